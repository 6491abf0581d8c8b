package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMMCGameID;
import net.lorlanor.peakalytics.enums.SHRMMCGamePostTapLocation;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user tapped somewhere on the post game page of MMC.
 */
public final class SHRMMCGamePostTap implements ISnowplowAnalyticsEvent {
  /**
   * Neither game nor tap may be null; both value fields are read with no check.
   */
  private SHRMMCGameID game;
  private SHRMMCGamePostTapLocation tap;

  /**
   * Construct an instance of the event.
   *
   * @param game The game
   * @param tap The tap location
   */
  public SHRMMCGamePostTap(SHRMMCGameID game, SHRMMCGamePostTapLocation tap) {
    this.game = game;
    this.tap = tap;
  }

  @Override
  public String getName() {
    return "mmc_game_post_tap";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_game_post_tap";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    // New map per call; the put order has no effect on HashMap order.
    Map<String, Object> e = new HashMap<>();
    e.put("game", this.game.value);
    e.put("tap", this.tap.value);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
