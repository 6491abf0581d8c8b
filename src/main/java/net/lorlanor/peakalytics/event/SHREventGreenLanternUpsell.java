/*
 * Reports the source of an upsell under "pk_greenlantern_upsell" at version "1-0-0", through the
 * Snowplow contract only. The single property comes from an enum field.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGreenLanternUpsell implements
        ISnowplowAnalyticsEvent {

  private SHRBillingSource source;

  /*
  source: Source identified for a Green Lantern upsell
  */
  public SHREventGreenLanternUpsell(SHRBillingSource source) {
    this.source = source;
  }

  @Override
  public String getName() {
    return "pk_greenlantern_upsell";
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
    // Only the enum's value field is stored. A null source throws NullPointerException here, each
    // time the map is built.
    map.put("source", source.value);
    return map;
  }
}
