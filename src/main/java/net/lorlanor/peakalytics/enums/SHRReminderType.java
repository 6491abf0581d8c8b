/*
 * Four constants coded 1 to 4, with a reverse lookup from code.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRReminderType {
    SHRReminderTypeDaily            (1),
    SHRReminderTypeSignUp           (2),
    SHRReminderTypeAssessment       (3),
    SHRReminderTypeExtraWorkout     (4);
    public final int value;
    SHRReminderType(int value){
        this.value = value;
    }
    /**
     * The loop returns on the first matching code, and since the codes are distinct at most one
     * can match.
     */
    public static SHRReminderType fromValue(int value){
        for (SHRReminderType e : SHRReminderType.values()){
            if (e.value == value){
                return e;
            }
        }
        // A code such as 0 or 5 gives SHRReminderTypeDaily.
        return SHRReminderTypeDaily;
    }
}
