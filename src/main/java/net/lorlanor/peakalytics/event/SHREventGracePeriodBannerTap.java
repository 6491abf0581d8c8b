/*
 * Marks a grace period banner tap as a data-free event sent to the Snowplow, Apptimize and
 * Firebase contracts under "pk_grace_period_banner_tap". Both properties methods return null
 * instead of an empty map, and Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGracePeriodBannerTap implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

  @Override
  public String getName() {
    return "pk_grace_period_banner_tap";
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
    // Any code that reads these properties must check for null first; iterating the result
    // directly throws NullPointerException.
    return null;
  }

  @Override
  public String getFirebaseName() {
    return getName();
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    return null;
  }

  @Override
  public String getApptimizeName() {
    return getName();
  }
}
