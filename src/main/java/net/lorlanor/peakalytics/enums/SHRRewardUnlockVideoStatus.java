/*
 * Three constants coded 1 to 3, with a lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRRewardUnlockVideoStatus {
    SHRRewardUnlockVideoStatusSuccess               (1),
    SHRRewardUnlockVideoStatusFailedLoading         (2),
    SHRRewardUnlockVideoStatusCancelled             (3);
    public final int value;
    SHRRewardUnlockVideoStatus(int value){
        this.value = value;
    }
    public static SHRRewardUnlockVideoStatus fromValue(int value){
        for (SHRRewardUnlockVideoStatus e : SHRRewardUnlockVideoStatus.values()){
            if (e.value == value){
                return e;
            }
        }
        // A code that matches none, such as 0, returns SHRRewardUnlockVideoStatusSuccess, the same
        // result as code 1, so an unknown code reads as the first constant.
        return SHRRewardUnlockVideoStatusSuccess;
    }
}
