/*
 * Adds the Firebase event name and its Object-valued properties to the base event.
 */
package net.lorlanor.peakalytics.event.type;

import java.util.Map;

public interface IFirebaseAnalyticsEvent extends IAnalyticsEvent {
  String getFirebaseName();

  Map<String, Object> getFirebaseProperties();
}
