/*
 * Holds game-play source constants, each with an integer code, and maps a code back to its
 * constant via fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHREventABTestAssigned {
  SHRGamePlaySourceDev(0),
  SHRGamePlaySourceWorkout(1),
  SHRGamePlaySourceGamesList(2),
  SHRGamePlaySourceGoal(3),
  SHRGamePlaySourceBrainTest(4),
  SHRGamePlaySourceWorkoutGame(5),
  SHRGamePlaySourceTrainingMode(6),
  SHRGamePlaySourceHomeCarousel(7),
  /**
   * Codes jump from 7 to 10 and later to 90 and 98, so value differs from ordinal:
   * SHRGamePlaySourceDevPostGame has ordinal 8 but value 10.
   */
  SHRGamePlaySourceDevPostGame(10),
  SHRGamePlaySourceWFPCarousel(11),
  SHRGamePlaySourceTournamentReminder(12), // This is a campaign source
  SHRGamePlaySourceGameOfTheDay(13),
  SHRGamePlaySourceDailyMission(14),
  SHRGamePlaySourceTournamentTile(15),  // This is a campaign source
  SHRGamePlaySourceExternal(90),
  SHRGamePlaySourceRestart(98),
  SHRGamePlaySourceReplay(99),
  SHRGamePlaySourceRewardsReplay(100),
  SHRGamePlaySourceRewardedVideoReplay(101),
	SHRGamePlaySourceLaunchCampaignTile(102),
	SHRGamePlaySourceMostPlayedGamesTile(103);
	
  public final int value;
  SHREventABTestAssigned(int val) { this.value = val; }

  public static SHREventABTestAssigned fromValue(int i) {
    for (SHREventABTestAssigned source : SHREventABTestAssigned.values()) {
      if (source.value == i) { return source; }
    }

    // Codes 104 to 106, which SHRGamePlaySource knows, find no match here and return the dev
    // source, as any other unlisted code does.
    return SHRGamePlaySourceDev;
  }
}
