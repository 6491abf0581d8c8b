/*
 * Maps the places a guest enters user details to codes 1 to 5, which fromValue resolves back.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRGuestLoginUserDetailsSource {
    SHRGuestLoginUserDetailsSourceFtue(1),
    SHRGuestLoginUserDetailsSourceProfile(2),
    SHRGuestLoginUserDetailsSourceStats(3),
    SHRGuestLoginUserDetailsSourceUnknown(4), // DAU on server
    SHRGuestLoginUserDetailsSourceNA(5); // DAU not on server

    public final int value;

    SHRGuestLoginUserDetailsSource(int v) { value = v; }

    public static SHRGuestLoginUserDetailsSource fromValue(int v) {

        for(SHRGuestLoginUserDetailsSource s : SHRGuestLoginUserDetailsSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // Unmatched codes, for example 9, return the FTUE source rather than the Unknown constant
        // with code 4.
        return SHRGuestLoginUserDetailsSourceFtue;

    }
}
