/*
 * Describes one friend-profile view as an analytics event for three back ends, giving the same
 * name, pk_view_friend_profile, to Apptimize, Firebase, Snowplow and the generic getName. Its only
 * state is the source passed to the constructor, and each property call builds a new map holding
 * that source's value under the key source.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRFriendProfileSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has viewed another user's profile.
 */
public final class SHRFriendProfileView implements
    ISnowplowAnalyticsEvent,
    IApptimizeAnalyticsEvent,
    IFirebaseAnalyticsEvent {
  /**
   * Must be non-null by the time properties are built, since both property methods read its value
   * without a check.
   */
  private SHRFriendProfileSource source;

  /**
   * Construct an instance of the event.
   *
   * @param source The source
   */
  public SHRFriendProfileView(SHRFriendProfileSource source) {
    this.source = source;
  }

  @Override
  public String getApptimizeName() {
    return "pk_view_friend_profile";
  }

  @Override
  public String getFirebaseName() {
    return "pk_view_friend_profile";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    Map<String, Object> e = new HashMap<>();
    e.put("source", this.source.value);
    return e;
  }

  @Override
  public String getName() {
    return "pk_view_friend_profile";
  }

  @Override
  public String getSnowplowName() {
    return "pk_view_friend_profile";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    e.put("source", this.source.value);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
