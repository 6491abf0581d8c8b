/*
 * A data-free event named "pk_view_helpcenter" for the Snowplow, Apptimize and Firebase contracts.
 * Both properties methods return null, not an empty map, so readers must check for null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventHelpCenterView implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

  @Override
  public String getName() {
    return "pk_view_helpcenter";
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
    // Null here stands for "no properties"; it is not an empty HashMap.
    return null;
  }

  @Override
  public String getApptimizeName() {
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
