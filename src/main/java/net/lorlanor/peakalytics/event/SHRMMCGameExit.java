package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMMCGameID;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has exited an MMC game.
 */
public final class SHRMMCGameExit implements ISnowplowAnalyticsEvent {
  /**
   * Must not be null; getSnowplowProperties reads game.value with no check.
   */
  private SHRMMCGameID game;

  /**
   * Construct an instance of the event.
   *
   * @param game The game
   */
  public SHRMMCGameExit(SHRMMCGameID game) {
    this.game = game;
  }

  @Override
  public String getName() {
    return "mmc_game_exit";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_game_exit";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    // A new map per call holding only the game key.
    Map<String, Object> e = new HashMap<>();
    e.put("game", this.game.value);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
