/*
 * Eight constants take the codes 0 through 7, equal to their ordinals, and fromValue maps a code
 * back to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRRewardUnlockSource {
    SHRRewardUnlockSourceUndefined                      (0),
    SHRRewardUnlockSourceGameList                       (1),
    SHRRewardUnlockSourceGameSummary                    (2),
    SHRRewardUnlockSourceGameReward                     (3),
    SHRRewardUnlockSourceWorkoutFlow                    (4),
    SHRRewardUnlockSourceWorkoutOverview                (5),
    SHRRewardUnlockSourceGameOfTheDay                   (6),
    SHRRewardUnlockSourceTournamentReminder             (7);
    public final int value;
    SHRRewardUnlockSource(int value){
        this.value = value;
    }
    /**
     * The scan compares the stored code, not the ordinal, so the lookup keeps working even if a
     * constant's code stops matching its position.
     */
    public static SHRRewardUnlockSource fromValue(int value){
        for (SHRRewardUnlockSource e : SHRRewardUnlockSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any code outside 0–7 returns SHRRewardUnlockSourceUndefined, the code-0 constant.
        return SHRRewardUnlockSourceUndefined;
    }
}
