/*
 * Reports an int flag under "pk_peak_user_has_rise_installed" at version "1-0-0" to the Snowplow
 * and Appboy contracts. Both maps carry the one key "installed" but in different types, and each
 * call builds a new map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventHasRiseInstalledOnDevice implements
        ISnowplowAnalyticsEvent,
        IAppboyAnalyticsEvent {

  private int installed;

  /*
  installed: int - Whether the user has Rise installed on the device
   */
  public SHREventHasRiseInstalledOnDevice(int installed) {
    this.installed = installed;
  }

  @Override
  public String getName() {
    return "pk_peak_user_has_rise_installed";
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
    HashMap<String, Object> map = new HashMap<>();
    // Snowplow receives the int boxed as Integer.
    map.put("installed", installed);
    return map;
  }

  @Override
  public String getAppboyName() {
    return getName();
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    HashMap<String, String> map = new HashMap<>();
    // The Appboy map is String-typed, so 1 becomes "1" and 0 becomes "0". The constructor accepts
    // any int, so other values pass through in decimal form, for example -1 becomes "-1".
    map.put("installed", String.valueOf(installed));
    return map;
  }
}
