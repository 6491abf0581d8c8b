/*
 * Reports one interaction with a home screen card under "pk_homescreen_interaction" at version
 * "1-0-0". Snowplow gets the card, position and interaction type in a new map on each call, and
 * Apptimize gets only the event name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRHomescreenInteraction;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventHomescreenInteraction implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent {

  private String card;
  /**
   * position is held as a String, so any numeric position must be converted by the caller before
   * construction.
   */
  private String position;
  private SHRHomescreenInteraction type;

  /*
  card: str - The type of card engaged with
  position: str - The position of the card engaged with
  type: The kind of interaction
   */
  public SHREventHomescreenInteraction(String card, String position, SHRHomescreenInteraction type) {
    this.card = card;
    this.position = position;
    this.type = type;
  }

  @Override
  public String getName() {
    return "pk_homescreen_interaction";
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
    map.put("position", position);
    // Only the enum's value field is sent. A null type throws NullPointerException here, while a
    // null card or position is stored as null.
    map.put("type", type.value);
    map.put("card", card);
    return map;
  }

  @Override
  public String getApptimizeName() {
    // Apptimize receives the same name as Snowplow, with no properties from this class.
    return getName();
  }
}
