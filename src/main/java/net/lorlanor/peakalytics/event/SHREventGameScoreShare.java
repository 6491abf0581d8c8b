/*
 * Records which channel a game's score was shared to and sends it under "pk_gamescore_share" at
 * version "1-0-0", through the Snowplow contract only. Each properties call builds a new two-key
 * map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameScoreShare implements
        ISnowplowAnalyticsEvent {

  private String channel;
  private String game;

  /*
  channel: str - The channel the score was shared to
  game: str - The game whose score was shared
   */
  public SHREventGameScoreShare(String channel, String game) {
    this.channel = channel;
    this.game = game;
  }

  @Override
  public String getName() {
    return "pk_gamescore_share";
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }

  @Override
  public String getSnowplowName() {
    return getName();
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    HashMap<String, Object> map = new HashMap<>();
    // Null values are stored as null under their keys rather than being dropped.
    map.put("game", game);
    map.put("channel", channel);
    return map;
  }
}
