package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMMCGameDifficulty;
import net.lorlanor.peakalytics.enums.SHRMMCGameID;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has completed an MMC game.
 */
public final class SHRMMCGameComplete implements ISnowplowAnalyticsEvent {
  /**
   * game and difficulty must not be null: their value fields are read with no check.
   */
  private SHRMMCGameID game;
  private int score;
  private int total;
  private SHRMMCGameDifficulty difficulty;
  private String set;

  /**
   * Construct an instance of the event.
   *
   * @param game The game
   * @param score The score
   * @param total The total
   * @param difficulty The difficulty
   * @param set The set
   */
  public SHRMMCGameComplete(SHRMMCGameID game, int score, int total, SHRMMCGameDifficulty difficulty,
                            String set) {
    this.game = game;
    this.score = score;
    this.total = total;
    this.difficulty = difficulty;
    this.set = set;
  }

  @Override
  public String getName() {
    // Same string as getSnowplowName; edit both together.
    return "mmc_game_complete";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_game_complete";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    // set is put even when null; score and total go in as Integer with no check that score is
    // within total.
    e.put("difficulty", this.difficulty.value);
    e.put("score", this.score);
    e.put("game", this.game.value);
    e.put("total", this.total);
    e.put("set", this.set);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
