/*
 * Adds the Amplitude event name and an Object-valued property map.
 */
package net.lorlanor.peakalytics.event.type;

import java.util.Map;

public interface IAmplitudeAnalyticsEvent extends IAnalyticsEvent {
  String getAmplitudeName();

  Map<String, Object> getAmplitudeProperties();
}
