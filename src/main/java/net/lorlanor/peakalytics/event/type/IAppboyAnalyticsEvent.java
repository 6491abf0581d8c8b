/*
 * Appboy events give a name and, unlike the other providers, String-only properties.
 */
package net.lorlanor.peakalytics.event.type;

import java.util.Map;

public interface IAppboyAnalyticsEvent extends IAnalyticsEvent {
  String getAppboyName();

  Map<String, String> getAppboyProperties();
}
