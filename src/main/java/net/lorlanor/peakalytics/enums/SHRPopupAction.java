/*
 * Three constants hold the codes 1 to 3, and fromValue returns the constant with the given code.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRPopupAction {
    SHRPopupActionClose             (1),
    SHRPopupActionContinue          (2),
    SHRPopupActionPurchase          (3);
    public final int value;
    SHRPopupAction(int value){
        this.value = value;
    }
    public static SHRPopupAction fromValue(int value){
        for (SHRPopupAction e : SHRPopupAction.values()){
            if (e.value == value){
                return e;
            }
        }
        // A missing code such as 0 yields SHRPopupActionClose, which is also the result for code
        // 1.
        return SHRPopupActionClose;
    }
}
