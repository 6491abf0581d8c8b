/*
 * Four constants take the codes 1 to 4, and fromValue turns a code back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRSetGoalSource {
    SHRSetGoalSourceFirstTime               (1),
    SHRSetGoalSourceStats                   (2),
    SHRSetGoalSourceAchievedReset           (3),
    SHRSetGoalSourceNotAchievedReset        (4);
    public final int value;
    SHRSetGoalSource(int value){
        this.value = value;
    }
    public static SHRSetGoalSource fromValue(int value){
        for (SHRSetGoalSource e : SHRSetGoalSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Other codes, such as 0 or 5, fall through the loop and return SHRSetGoalSourceFirstTime,
        // the code-1 constant.
        return SHRSetGoalSourceFirstTime;
    }
}
