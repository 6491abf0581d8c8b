/*
 * Tags each way a game can be launched with an integer code and turns a code back into its source
 * with a linear scan in fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRGamePlaySource {
  SHRGamePlaySourceDev(0),
  SHRGamePlaySourceWorkout(1),
  SHRGamePlaySourceGamesList(2),
  SHRGamePlaySourceGoal(3),
  SHRGamePlaySourceBrainTest(4),
  SHRGamePlaySourceWorkoutGame(5),
  SHRGamePlaySourceTrainingMode(6),
  SHRGamePlaySourceHomeCarousel(7),
  /**
   * Codes skip 8 and 9 here and later jump to 90, 98 and 99, so from this constant on value never
   * equals ordinal: DevPostGame has ordinal 8 but value 10.
   */
  SHRGamePlaySourceDevPostGame(10),
  SHRGamePlaySourceWFPCarousel(11),
  SHRGamePlaySourceTournamentReminder(12), // This is a campaign source
  SHRGamePlaySourceGameOfTheDay(13),
  SHRGamePlaySourceDailyMission(14),
  SHRGamePlaySourceTournamentTile(15), // This is a campaign source
  SHRGamePlaySourceExternal(90),
  SHRGamePlaySourceRestart(98),
  SHRGamePlaySourceReplay(99),
  SHRGamePlaySourceRewardsReplay(100),
  SHRGamePlaySourceRewardedVideoReplay(101),
  SHRGamePlaySourceLaunchCampaignTile(102),
  SHRGamePlaySourceMostPlayedGamesTile(103),
  SHRGamePlaySourceAchievementCard(104),
  SHRGamePlaySourceFavouritesSection(105),
  SHRGamePlaySourceSeasonalGame(106);

  public final int value;
  SHRGamePlaySource(int val) { this.value = val; }

  public static SHRGamePlaySource fromValue(int i) {
    for (SHRGamePlaySource source : SHRGamePlaySource.values()) {
      if (source.value == i) { return source; }
    }

    // An unlisted code, for example 8 or 107, resolves to the dev source, the same constant that
    // code 0 yields.
    return SHRGamePlaySourceDev;
  }
}
