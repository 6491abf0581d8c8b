/*
 * Two constants coded 1 and 2, and fromValue turns a code back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRReplaysLockingDialogButton {
    SHRReplaysLockingDialogButtonNotNow         (1),
    SHRReplaysLockingDialogButtonBuyNow         (2);
    public final int value;
    SHRReplaysLockingDialogButton(int value){
        this.value = value;
    }
    public static SHRReplaysLockingDialogButton fromValue(int value){
        for (SHRReplaysLockingDialogButton e : SHRReplaysLockingDialogButton.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any other code, such as 0, returns SHRReplaysLockingDialogButtonNotNow, so the result
        // alone cannot show that a code was unknown.
        return SHRReplaysLockingDialogButtonNotNow;
    }
}
