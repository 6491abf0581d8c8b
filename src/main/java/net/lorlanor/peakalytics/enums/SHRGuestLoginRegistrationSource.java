/*
 * Codes from 1 to 12 identify where a guest login or registration began, and fromValue resolves a
 * stored code to its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRGuestLoginRegistrationSource {

    SHRGuestLoginSourceFtue(1),
    SHRGuestLoginSourceAfterConversion(2),
    SHRGuestLoginSourceUserProfile(3),
    SHRGuestLoginSourcePreGameSocialCard(4),
    /**
     * Unknown and NA are real codes 5 and 6, separate from the fallback that fromValue uses.
     */
    SHRGuestLoginSourceUnknown(5), // DAU on server
    SHRGuestLoginSourceNA(6), // DAU not on server
    SHRGuestLoginSourcePerformanceScreen(7),
    SHRGuestLoginSourceBrainMapTab(8),
    SHRGuestLoginSourceHistoryTab(9),
    SHRGuestLoginSourceWorkoutSummary(10),
    SHRGuestLoginSourceRegistrationReminder(11),
    SHRGuestLoginSourceUserProfileSocial(12);

    public final int value;

    SHRGuestLoginRegistrationSource(int v) { value = v; }

    public static SHRGuestLoginRegistrationSource fromValue(int v) {

        for(SHRGuestLoginRegistrationSource s : SHRGuestLoginRegistrationSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // Any code outside 1 to 12 returns the FTUE source, not Unknown or NA, so an unrecognised
        // code is reported as FTUE.
        return SHRGuestLoginSourceFtue;

    }
}
