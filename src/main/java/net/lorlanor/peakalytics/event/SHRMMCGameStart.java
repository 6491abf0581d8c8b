package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMMCGameDifficulty;
import net.lorlanor.peakalytics.enums.SHRMMCGameID;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has started an MMC game.
 */
public final class SHRMMCGameStart implements ISnowplowAnalyticsEvent {
  /**
   * Both fields must be non-null; getSnowplowProperties reads their value fields directly.
   */
  private SHRMMCGameID game;
  private SHRMMCGameDifficulty difficulty;

  /**
   * Construct an instance of the event.
   *
   * @param game The game
   * @param difficulty The difficulty
   */
  public SHRMMCGameStart(SHRMMCGameID game, SHRMMCGameDifficulty difficulty) {
    this.game = game;
    this.difficulty = difficulty;
  }

  @Override
  public String getName() {
    return "mmc_game_start";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_game_start";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    // Unlike the complete event, this carries no score, total or set; only difficulty and game.
    Map<String, Object> e = new HashMap<>();
    e.put("difficulty", this.difficulty.value);
    e.put("game", this.game.value);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
