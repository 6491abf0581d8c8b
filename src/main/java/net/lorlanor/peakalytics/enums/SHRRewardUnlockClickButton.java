/*
 * Five constants hold the codes 0 to 4, which match their ordinals, with a lookup from code to
 * constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRRewardUnlockClickButton {
    SHRRewardUnlockClickButtonNone          (0),
    SHRRewardUnlockClickButtonBuyPro        (1),
    SHRRewardUnlockClickButtonWatchVideo    (2),
    SHRRewardUnlockClickButtonDismiss       (3),
    SHRRewardUnlockClickButtonContinue      (4);
    public final int value;
    SHRRewardUnlockClickButton(int value){
        this.value = value;
    }
    public static SHRRewardUnlockClickButton fromValue(int value){
        for (SHRRewardUnlockClickButton e : SHRRewardUnlockClickButton.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unmatched codes such as 5 or -1 return SHRRewardUnlockClickButtonNone, the same constant
        // as code 0.
        return SHRRewardUnlockClickButtonNone;
    }
}
