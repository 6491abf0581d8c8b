/*
 * Sends the user's string choice under "pk_guest_login_register_later" at version "1-0-0", through
 * the Snowplow contract only, as a one-key map built on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGuestLoginRegisterLater implements
        ISnowplowAnalyticsEvent {

  private String user_choice;

  /*
  user_choice: str - User choice
   */
  public SHREventGuestLoginRegisterLater(String user_choice) {
    this.user_choice = user_choice;
  }

  @Override
  public String getName() {
    return "pk_guest_login_register_later";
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
    // The string goes out as given: nothing limits it to known choices, and a null is stored as a
    // null value.
    map.put("user_choice", user_choice);
    return map;
  }
}
