/*
 * Enumerates taps and scrolls recorded during the first-time user experience, each with a unique
 * code from 1 to 41 that runs in declaration order. fromValue turns a code back into its constant
 * by scanning values(), which builds a fresh array on every call, and falls back to the banner tap
 * when nothing matches.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRFTUEInteractionType {

    SHRFTUEInteractionTypeBannerTapped(1),
    SHRFTUEInteractionTypeCloseTapped(2),
    SHRFTUEInteractionTypeTabBarTodayTapped(3),
    SHRFTUEInteractionTypeTabBarGamesTapped(4),
    SHRFTUEInteractionTypeTabBarStatsTapped(5),
    SHRFTUEInteractionTypeTabBarMeTapped(6),
    SHRFTUEInteractionTypeAssessmentTapped(7),
    SHRFTUEInteractionTypeGameOfTheDayPreviewTapped(8),
    SHRFTUEInteractionTypeWorkoutTapped(9),
    SHRFTUEInteractionTypeShowMoreWorkoutsTapped(10),
    SHRFTUEInteractionTypeLockedGameTapped(11),
    SHRFTUEInteractionTypeWordFreshTapped(12),
    SHRFTUEInteractionTypeLowPopTapped(13),
    SHRFTUEInteractionTypePerilousPathTapped(14),
    SHRFTUEInteractionTypeMustSortTapped(15),
    /**
     * The eight scroll codes 16 to 23 line up one to one with the taps 24 to 31, offset by 8: 16
     * for peak objectives pairs with 24, and 23 for coordination pairs with 31.
     */
    SHRFTUEInteractionTypeScrollToPeakObjectives(16),
    SHRFTUEInteractionTypeScrollToLanguage(17),
    SHRFTUEInteractionTypeScrollToProblemSolving(18),
    SHRFTUEInteractionTypeScrollToMemory(19),
    SHRFTUEInteractionTypeScrollToFocus(20),
    SHRFTUEInteractionTypeScrollToMentalAgility(21),
    SHRFTUEInteractionTypeScrollToEmotion(22),
    SHRFTUEInteractionTypeScrollToCoordination(23),
    SHRFTUEInteractionTypePeakObjectiveTapped(24),
    SHRFTUEInteractionTypeLanguageAchievementTapped(25),
    SHRFTUEInteractionTypeProblemSolvingAchievementTapped(26),
    SHRFTUEInteractionTypeMemoryAchievementTapped(27),
    SHRFTUEInteractionTypeFocusAchievementTapped(28),
    SHRFTUEInteractionTypeMentalAgilityAchievementTapped(29),
    SHRFTUEInteractionTypeEmotionAchievementTapped(30),
    SHRFTUEInteractionTypeCoordinationAchievementTapped(31),
    /**
     * Settings interactions take codes 32 to 41, and a new constant needs a code not already used,
     * because fromValue returns the first match in declaration order.
     */
    SHRFTUEInteractionTypeSettingsTapped(32),
    SHRFTUEInteractionTypeSettingsRateUsTapped(33),
    SHRFTUEInteractionTypeSettingsTwitterTapped(34),
    SHRFTUEInteractionTypeSettingsFacebookTapped(35),
    SHRFTUEInteractionTypeSettingsEditTapped(36),
    SHRFTUEInteractionTypeSettingsDeleteAccountTapped(37),
    SHRFTUEInteractionTypeSettingsScienceOfPeakTapped(38),
    SHRFTUEInteractionTypeSettingsPeakBlogTapped(39),
    SHRFTUEInteractionTypeSettingsHelpTapped(40),
    SHRFTUEInteractionTypeSettingsLogoutTapped(41),
    /**
     * The lone semicolon ends the constant list after the trailing comma, so constants can be
     * added above it without editing the line before.
     */
    ;


    public final int value;
    private SHRFTUEInteractionType(int v) { value = v; }

    public static SHRFTUEInteractionType fromValue(int v) {
        for (SHRFTUEInteractionType s : SHRFTUEInteractionType.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // An unknown code, such as 0 or 42, is reported as a banner tap, which cannot be told
        // apart from a real code 1.
        return SHRFTUEInteractionTypeBannerTapped;
    }
}
