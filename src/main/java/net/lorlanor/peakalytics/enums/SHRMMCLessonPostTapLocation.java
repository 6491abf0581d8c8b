/*
 * Two constants coded 1 and 2, with a lookup from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRMMCLessonPostTapLocation {
    SHRMMCLessonPostTapLocationPractice     (1),
    SHRMMCLessonPostTapLocationDashboard    (2);
    public final int value;
    /**
     * The code is fixed per constant and does not follow the ordinal, since Practice has ordinal 0
     * but code 1.
     */
    SHRMMCLessonPostTapLocation(int value){
        this.value = value;
    }
    public static SHRMMCLessonPostTapLocation fromValue(int value){
        for (SHRMMCLessonPostTapLocation e : SHRMMCLessonPostTapLocation.values()){
            if (e.value == value){
                return e;
            }
        }
        // Unknown codes such as 0 resolve to SHRMMCLessonPostTapLocationPractice, the same result
        // as code 1.
        return SHRMMCLessonPostTapLocationPractice;
    }
}
