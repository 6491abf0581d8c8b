/*
 * Adds the Appsflyer name and an Object-valued property map to the base event.
 */
package net.lorlanor.peakalytics.event.type;

import java.util.Map;

public interface IAppsflyerAnalyticsEvent extends IAnalyticsEvent {
  String getAppsflyerName();

  Map<String, Object> getAppsflyerProperties();
}
