/*
 * Seven constants take the codes 1 to 5, then 9 and 99, and fromValue maps a code back with a
 * default for misses.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRSocialConnectSource {
    SHRSocialConnectSourcePreGame                 (1),
    SHRSocialConnectSourcePostGame             (2),
    SHRSocialConnectSourceSettings              (3),
    SHRSocialConnectSourceSocial               (4),
    SHRSocialConnectSourceStats               (5),
    /**
     * The codes skip from 5 to 9 and then to 99, so codes 6 to 8 and 10 to 98 have no constant.
     */
    SHRSocialConnectSourceWhatsNewPopup      (9),
    SHRSocialConnectSourceWhatsDeepLink      (99);
    public final int value;
    SHRSocialConnectSource(int value){
        this.value = value;
    }
    public static SHRSocialConnectSource fromValue(int value){
        for (SHRSocialConnectSource e : SHRSocialConnectSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Those gap codes, such as 7, resolve to SHRSocialConnectSourcePreGame.
        return SHRSocialConnectSourcePreGame;
    }
}
