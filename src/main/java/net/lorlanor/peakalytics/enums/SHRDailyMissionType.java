/*
 * Gives each daily mission kind an integer code from 1 to 4 and looks codes up again with
 * fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRDailyMissionType {

    SHRDailyMissionTypeScorer(1),
    SHRDailyMissionTypePerfect(2),
    SHRDailyMissionTypeBeatBestScore(3),
    SHRDailyMissionTypeAchievement(4);

    public final int value;

    SHRDailyMissionType(int v) {
        value = v;
    }

    public static SHRDailyMissionType fromValue(int i) {

        for(SHRDailyMissionType type : SHRDailyMissionType.values()) {
            if(type.value == i) {
                return type;
            }
        }

        // Codes with no match, such as 5, resolve to the scorer type instead of null.
        return SHRDailyMissionTypeScorer;
    }
}
