/*
 * Describes one user action as an analytics event that carries a single "action" string and is
 * reported under the name "pk_action". Each public constant is an action identifier whose value is
 * spelled exactly like its own name, so the string that reaches the property map matches the
 * identifier. The constructor does not compare its argument with these constants: any string, null
 * included, is accepted and later copied into the properties unchanged.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAction implements ISnowplowAnalyticsEvent {
    /**
     * Each of these is a compile-time constant string, so calling classes inline the value.
     * Changing a value alters what gets recorded only in callers that are recompiled afterwards.
     */
    public static final String PKEventActionDidJumpDECVideo = "PKEventActionDidJumpDECVideo";
    public static final String PKEventActionDidPlayDECVideoToEndTime = "PKEventActionDidPlayDECVideoToEndTime";
    public static final String PKEventActionTapTournamentPreEventRemindMe = "PKEventActionTapTournamentPreEventRemindMe";
    public static final String PKEventActionTapUpsellPrivacyPolicy = "PKEventActionTapUpsellPrivacyPolicy";
    public static final String PKEventActionTapFreeAccountPopupContinue = "PKEventActionTapFreeAccountPopupContinue";
    public static final String PKEventActionTapTournamentPreEventUpgradeToPro = "PKEventActionTapTournamentPreEventUpgradeToPro";
    public static final String PKEventActionTapCSFromParentalConsent = "PKEventActionTapCSFromParentalConsent";
    public static final String PKEventActionTapReminderBanner = "PKEventActionTapReminderBanner";
    public static final String PKEventActionTapWHUXAllGamesCard = "PKEventActionTapWHUXAllGamesCard";
    public static final String PKEventActionTapEarlierUpsellBasicCard = "PKEventActionTapEarlierUpsellBasicCard";
    public static final String PKEventActionTapEarlierUpsellProCard = "PKEventActionTapEarlierUpsellProCard";
    public static final String PKEventActionTapComeBackTomorrowTile = "PKEventActionTapComeBackTomorrowTile";
    public static final String PKEventActionTapPBSLearnMore = "PKEventActionTapPBSLearnMore";

    public static final String PKEventActionTapUpsellSeeOtherPlans = "PKEventActionTapUpsellSeeOtherPlans";
    public static final String PKEventActionTapUpsellTermsAndConditions = "PKEventActionTapUpsellTermsAndConditions";

    public static final String PKEventActionTapChurnResubscribe = "PKEventActionTapChurnResubscribe";
    public static final String PKEventActionTapFreeAccountPopupClose = "PKEventActionTapFreeAccountPopupClose";

    public static final String PKEventActionTapGoalSetMyGoal = "PKEventActionTapGoalSetMyGoal";
    public static final String PKEventActionTapGoalDismiss = "PKEventActionTapGoalDismiss";

    public static final String PKEventActionTapPerformanceProBanner = "PKEventActionTapPerformanceProBanner";
    public static final String PKEventActionTapReplayWholeWorkout = "PKEventActionTapReplayWholeWorkout";
    public static final String PKEventActionTapStatsPBSExplanation = "PKEventActionTapStatsPBSExplanation";

    public static final String PKEventActionTapInstructionsUpgradeToPro = "PKEventActionTapInstructionsUpgradeToPro";
    public static final String PKEventActionTapGracePeriodUpdateDetails = "PKEventActionTapGracePeriodUpdateDetails";
    public static final String PKEventActionTapGracePeriodNotNow = "PKEventActionTapGracePeriodNotNow";

    public static final String PKEventActionTapDeleteAccount = "PKEventActionTapDeleteAccount";

    public static final String PKEventActionTapEditProfile = "PKEventActionTapEditProfile";
    public static final String PKEventActionTapResetProgress = "PKEventActionTapResetProgress";
    public static final String PKEventActionTapContactSupport = "PKEventActionTapContactSupport";

    public static final String PKEventActionTapCompetitionLeaderboard = "PKEventActionTapCompetitionLeaderboard";

    public static final String PKEventActionTapEditGoalDismiss = "PKEventActionTapEditGoalDismiss";
    public static final String PKEventActionTapEditGoalSave = "PKEventActionTapEditGoalSave";

    public static final String PKEventActionTapGotItBanner = "PKEventActionTapGotItBanner";

    public static final String PKEventActionTapTournamentRulesEnterTournament = "PKEventActionTapTournamentRulesEnterTournament";
    public static final String PKEventActionTapTournamentPostGameContinue = "PKEventActionTapTournamentPostGameContinue";
    public static final String PKEventActionTapTournamentPostGameReplay = "PKEventActionTapTournamentPostGameReplay";
    public static final String PKEventActionTapTournamentLeaderboardRefresh = "PKEventActionTapTournamentLeaderboardRefresh";
    public static final String PKEventActionTapTournamentRemindMe = "PKEventActionTapTournamentRemindMe";
    public static final String PKEventActionTapTournamentPreviewLeaderboard = "PKEventActionTapTournamentPreviewLeaderboard";
    public static final String PKEventActionTapSocialTutorialDismiss = "PKEventActionTapSocialTutorialDismiss";
    public static final String PKEventActionTapSocialTutorialSelect = "PKEventActionTapSocialTutorialSelect";
    public static final String PKEventActionTapSocialDeprecationSoundsGood = "PKEventActionTapSocialDeprecationSoundsGood";
    public static final String PKEventActionTapRewardVideoTooltip = "PKEventActionTapRewardVideoTooltip";
    public static final String PKEventActionTapGoalPBSInfo = "PKEventActionTapGoalPBSInfo";

    public static final String PKEventActionTapPauseMenuResume = "PKEventActionTapPauseMenuResume";
    public static final String PKEventActionTapPauseMenuRestart = "PKEventActionTapPauseMenuRestart";

    /**
     * These four lack the "Tap" segment that most identifiers here carry. The recorded string is
     * the identifier itself, so grouping actions by prefix would treat them separately.
     */
    public static final String PKEventActionHeaderCalendar = "PKEventActionHeaderCalendar";
    public static final String PKEventActionHeaderPBS = "PKEventActionHeaderPBS";
    public static final String PKEventActionHeaderStreak = "PKEventActionHeaderStreak";
    public static final String PKEventActionHeaderProfileImage = "PKEventActionHeaderProfileImage";

    public static final String PKEventActionTapPlayDECScienceVideo = "PKEventActionTapPlayDECScienceVideo";
    public static final String PKEventActionTapPregameDECMoreInfo = "PKEventActionTapPregameDECMoreInfo";

    public static final String PKEventActionTapPreGameIcon = "PKEventActionTapPreGameIcon";

    public static final String PKEventActionTapPreGameUpgradeToPro = "PKEventActionTapPreGameUpgradeToPro";
    public static final String PKEventActionTapPreGameWatchVideo = "PKEventActionTapPreGameWatchVideo";

    public static final String PKEventActionTapQuizLearnMore = "PKEventActionTapQuizLearnMore";

    public static final String PKEventActionTapPregameScoreCard = "PKEventActionTapPregameScoreCard";

    /**
     * The event's only payload. It is set once in the constructor and never reassigned, because
     * the class has no setter.
     */
    private String action;

    /**
     * Stores the action as given. No check against the constants above happens here or in any
     * other method of the class.
     */
    public SHREventAction(String action) {
        this.action = action;
    }

    @Override
    public String getName() {
        return "pk_action";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action", action);

        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_action";
    }
}
