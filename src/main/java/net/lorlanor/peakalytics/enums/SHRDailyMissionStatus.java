/*
 * Lists daily mission states with integer codes 1 to 4 and turns a stored code back into a state
 * through fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRDailyMissionStatus {

    SHRDailyMissionStatusAvailable(1),
    SHRDailyMissionStatusStarted(2),
    SHRDailyMissionStatusFailed(3),
    SHRDailyMissionStatusCompleted(4);

    public final int value;

    SHRDailyMissionStatus(int v) {
        value = v;
    }

    public static SHRDailyMissionStatus fromValue(int i) {

        for(SHRDailyMissionStatus status : SHRDailyMissionStatus.values()) {
            if(status.value == i) {
                return status;
            }
        }

        // Any code outside 1 to 4, including 0, is read as available rather than raising an error.
        return SHRDailyMissionStatusAvailable;
    }
}
