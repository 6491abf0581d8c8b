/*
 * Gives each screen that starts an external account connection a code from 1 to 5, and fromValue
 * reverses the mapping.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRExternalConnectSource {

    SHRExternalConnectSourceLogin(1),
    SHRExternalConnectSourceSettings(2),
    SHRExternalConnectSourceBrainmap(3),
    SHRExternalConnectSourceChallenges(4),
    SHRExternalConnectSourceSocial(5);

    public final int value;
    private SHRExternalConnectSource(int v) { value = v; }

    public static SHRExternalConnectSource fromValue(int v) {
        for (SHRExternalConnectSource s : SHRExternalConnectSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // A code with no matching constant, such as 6, returns the login source rather than null.
        return SHRExternalConnectSourceLogin;
    }

}
