/*
 * Nine constants carry codes 1 through 9 in declaration order, and fromValue maps a code back to
 * its constant with a fallback for unknown codes.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRModuleSource {
    SHRModuleSourcePlatformHome                 (1),
    SHRModuleSourceSideBar                      (2),
    SHRModuleSourcePurchase                     (3),
    SHRModuleSourceGamesList                    (4),
    SHRModuleSourceExternalCall                 (5),
    SHRModuleSourceWorkoutSelection             (6),
    SHRModuleSourceWILUpsell                    (7),
    SHRModuleSourceWFPCarousel                  (8),
    SHRModuleSourceWFPGamesList                 (9);
    /**
     * No two constants share a code, so the scan in fromValue finds at most one match.
     */
    public final int value;
    SHRModuleSource(int value){
        this.value = value;
    }
    public static SHRModuleSource fromValue(int value){
        for (SHRModuleSource e : SHRModuleSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // For instance, fromValue(0) and fromValue(10) both return SHRModuleSourcePlatformHome,
        // the code-1 constant.
        return SHRModuleSourcePlatformHome;
    }
}
