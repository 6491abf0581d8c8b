/*
 * Reports the hide-feed switch position as one int under "pk_hide_feed_switch" at version "1-0-0",
 * to the Snowplow, Appboy and Amplitude contracts. Every properties method builds a new one-key
 * map. Snowplow and Amplitude get the boxed Integer, while Appboy, whose contract is typed
 * Map<String, String>, gets its string form.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventHideFeedSwitch implements
    ISnowplowAnalyticsEvent,
    IAppboyAnalyticsEvent,
    IAmplitudeAnalyticsEvent {

  /**
   * Any int is accepted; no check restricts it to particular switch values.
   */
  private int hidden;

  /*
  hidden: int - The switch position
   */
  public SHREventHideFeedSwitch(int hidden) {
    this.hidden = hidden;
  }

  @Override
  public String getName() {
    return "pk_hide_feed_switch";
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
    // This line and the Amplitude map store the same boxed value, so both must change together.
    map.put("hidden", hidden);
    return map;
  }

  @Override
  public String getAppboyName() {
    return getName();
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    HashMap<String, String> map = new HashMap<>();
    // String.valueOf converts the int, so a hidden value of 1 is sent as "1".
    map.put("hidden", String.valueOf(hidden));
    return map;
  }

  @Override
  public String getAmplitudeName() {
    return getName();
  }

  @Override
  public Map<String, Object> getAmplitudeProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("hidden", hidden);
    return map;
  }
}
