/*
 * Marks a view of the Platform introductory screen for Snowplow, Apptimize and Firebase, naming it
 * pk_platform_intro_view everywhere; with no fields, it carries only that name and its version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has viewed the Platform introductory screen.
 */
public final class SHRPlatformEventIntroView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

  @Override
  public String getApptimizeName() {
    return "pk_platform_intro_view";
  }

  @Override
  public String getFirebaseName() {
    return "pk_platform_intro_view";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    // Null, not an empty map, is returned here and by getSnowplowProperties, as the event has no
    // properties.
    return null;
  }

  @Override
  public String getName() {
    return "pk_platform_intro_view";
  }

  @Override
  public String getSnowplowName() {
    return "pk_platform_intro_view";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    return null;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
