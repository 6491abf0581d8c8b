/*
 * Reports the Help screen view under "pk_view_help" at version "1-0-0" to three contracts. It
 * carries no fields: the Snowplow and Firebase properties are both null, and Apptimize gets only
 * the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/*
  This event is fired when the user lands on the Help screen.
 */
public final class SHREventHelpView implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

  @Override
  public String getName() {
    return "pk_view_help";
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
    // Callers must treat this null as an absent payload; calling a method on it throws
    // NullPointerException.
    return null;
  }

  @Override
  public String getApptimizeName() {
    // This class supplies IApptimizeAnalyticsEvent with only an event name and no properties.
    return getName();
  }

  @Override
  public String getFirebaseName() {
    return getName();
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    return null;
  }
}
