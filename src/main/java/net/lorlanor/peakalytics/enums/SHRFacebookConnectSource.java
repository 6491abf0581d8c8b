/*
 * Uses the same codes 1 to 5 and the same screen names as SHRExternalConnectSource, applied to
 * Facebook connection, and fromValue maps a code back.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRFacebookConnectSource {

    SHRFacebookConnectSourceLogin(1),
    SHRFacebookConnectSourceSettings(2),
    SHRFacebookConnectSourceBrainmap(3),
    SHRFacebookConnectSourceChallenges(4),
    SHRFacebookConnectSourceSocial(5);

    public final int value;
    private SHRFacebookConnectSource(int v) { value = v; }

    public static SHRFacebookConnectSource fromValue(int v) {
        for (SHRFacebookConnectSource s : SHRFacebookConnectSource.values()) {
            if (s.value == v) {
                return s;
            }
        }
        // Unmatched codes, for example 0, return the login source, so fromValue never returns
        // null.
        return SHRFacebookConnectSourceLogin;
    }
}
