/*
 * A data-free event reported through the Snowplow contract as "pk_greenlantern_popup". Its
 * properties are null rather than an empty map, so readers must check for null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGreenLanternPopup implements
        ISnowplowAnalyticsEvent {

  @Override
  public String getName() {
    return "pk_greenlantern_popup";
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
    return null;
  }
}
