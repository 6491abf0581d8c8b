/*
 * Six constants hold consecutive codes 1 to 6, and fromValue converts a code back to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRStatSource {
    SHRStatSourceHome               (1),
    SHRStatSourcePostGame           (2),
    SHRStatSourceSideBar            (3),
    SHRStatSourceExternalCall       (4),
    SHRStatSourceWorkoutSummary     (5),
    SHRStatSourceTabBar             (6);
    public final int value;
    SHRStatSource(int value){
        this.value = value;
    }
    public static SHRStatSource fromValue(int value){
        for (SHRStatSource e : SHRStatSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // A code outside 1–6, such as 0 or 7, returns SHRStatSourceHome, the code-1 constant.
        return SHRStatSourceHome;
    }
}
