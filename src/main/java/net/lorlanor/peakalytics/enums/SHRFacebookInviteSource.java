/*
 * Assigns codes 1 to 3 to the screens from which a Facebook invite starts, and resolves a code
 * back through fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRFacebookInviteSource {

    SHRFacebookInviteSourceBrainmap(1),
    SHRFacebookInviteSourceChallenges(2),
    SHRFacebookInviteSourceSocial(3);
    
    public final int value;
    private SHRFacebookInviteSource(int v) { value =  v; }

    public static SHRFacebookInviteSource fromValue(int v) {
        for(SHRFacebookInviteSource s : SHRFacebookInviteSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // Any other code, such as 4, falls back to the brain map source.
        return SHRFacebookInviteSourceBrainmap;
    }

}
