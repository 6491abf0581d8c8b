/*
 * Snowplow events add their own name and an Object-valued property map.
 */
package net.lorlanor.peakalytics.event.type;

import java.util.Map;

public interface ISnowplowAnalyticsEvent extends IAnalyticsEvent {
  String getSnowplowName();

  Map<String, Object> getSnowplowProperties();
}
