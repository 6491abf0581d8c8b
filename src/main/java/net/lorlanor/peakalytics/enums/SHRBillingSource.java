/*
 * Names the places a billing screen is opened from, each with a fixed int code; fromValue turns a
 * code back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRBillingSource {
  /**
   * Codes go from 0 here to 37 at the last constant, one step per line, so each value equals its
   * ordinal; a constant inserted mid-list would shift that.
   */
  SHRBillingSourceUndefined(0),
  SHRBillingSourceAccount(1),
  SHRBillingSourceAchievementCard(2),
  SHRBillingSourceAdFreeCard(3),
  SHRBillingSourceAdvancedInsight(4),
  SHRBillingSourceComeBackTomorrowTile(5),
  SHRBillingSourceD0Workout(6),
  SHRBillingSourceD0WorkoutGame1(7),
  SHRBillingSourceExternalCall(8),
  SHRBillingSourceFTUE(9),
  SHRBillingSourceGamesFloatingButton(10),
  SHRBillingSourceGamesList(11),
  SHRBillingSourceHistoryPeriodSelection(12),
  SHRBillingSourceHomescreenTimedTrigger(13),
  SHRBillingSourceInActivity(14),
  SHRBillingSourceInterstitialOptIn(15),
  SHRBillingSourceLaunchCampaignTile(16),
  SHRBillingSourceLimitedDailyWorkoutCompleted(17),
  SHRBillingSourcePreGame(18),
  SHRBillingSourceProGameTrial(19),
  SHRBillingSourceReplayLockPostGame(20),
  SHRBillingSourceReplayLockPreGame(21),
  SHRBillingSourceReplayLockVideoReward(22),
  SHRBillingSourceStat(23),
  SHRBillingSourceStatLockBrainmapAgeCompare(24),
  SHRBillingSourceStatLockGameScores(25),
  SHRBillingSourceStatLockHistory(26),
  SHRBillingSourceUpsellOrRVContinueWorkout(27),
  SHRBillingSourceUpsellOrRVGameOfTheDay(28),
  SHRBillingSourceUpsellOrRVPlayGame(29),
  SHRBillingSourceUpsellOrRVReplay(30),
  SHRBillingSourceUpsellOrRVRestart(31),
  SHRBillingSourceUpsellOrRVStats(32),
  SHRBillingSourceUpsellOrRVSwitch(33),
  SHRBillingSourceUpsellOrRVWorkoutSummary(34),
  SHRBillingSourceWorkout(35),
  SHRBillingSourceWorkoutLockedGame(36),
  SHRBillingSourceWorkoutSelection(37);

  /**
   * The code stored for each constant, which fromValue reverses.
   */
  public final int value;
  SHRBillingSource(int val) { this.value = val; }

  /** Values that no constant declares decode to Undefined. */
  public static SHRBillingSource fromValue(int i) {
    // Linear scan over a fresh values() array; the first constant with a matching code wins, e.g.
    // 11 gives SHRBillingSourceGamesList.
    for (SHRBillingSource source : SHRBillingSource.values()) {
      if (source.value == i) { return source; }
    }

    // Reached for any code outside 0 to 37, such as -1 or 38.
    return SHRBillingSourceUndefined;
  }
}
