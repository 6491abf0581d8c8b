/*
 * Six constants coded 1 to 5 plus 99, with a lookup from code to constant and a default.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRRateUsSource {
    SHRRateUsSourceHomeScreen                   (1),
    SHRRateUsSourceComeBackTomorrow             (2),
    SHRRateUsSourcePostGame                     (3),
    SHRRateUsSourceWorkoutSummary               (4),
    SHRRateUsSourceProfileScreen                (5),
    /**
     * The last code jumps to 99, so codes 6 through 98 have no constant.
     */
    SHRRateUsSourceOther                        (99);
    public final int value;
    SHRRateUsSource(int value){
        this.value = value;
    }
    public static SHRRateUsSource fromValue(int value){
        for (SHRRateUsSource e : SHRRateUsSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Those gap codes, such as 6, fall back to SHRRateUsSourceHomeScreen, not to
        // SHRRateUsSourceOther.
        return SHRRateUsSourceHomeScreen;
    }
}
