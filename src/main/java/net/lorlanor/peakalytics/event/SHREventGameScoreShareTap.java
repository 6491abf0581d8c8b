/*
 * Reports where a score-share tap happened, through the Snowplow contract only, under
 * "pk_gamescore_share_tap" at version "1-0-0".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGameScoreShareSourceTap;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameScoreShareTap implements
        ISnowplowAnalyticsEvent {

  private SHRGameScoreShareSourceTap source;

  /*
  source: Where the share was tapped
   */
  public SHREventGameScoreShareTap(SHRGameScoreShareSourceTap source) {
    this.source = source;
  }

  @Override
  public String getName() {
    return "pk_gamescore_share_tap";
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
    // The map receives the enum's value field rather than the constant itself. A null source makes
    // this line throw NullPointerException when the map is built.
    map.put("source", source.value);
    return map;
  }
}
