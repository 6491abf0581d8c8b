/*
 * Records a completed goal by its int id and reports it only through the Snowplow contract, as
 * "pk_game_goal_complete" at version "1-0-0".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGoalComplete implements
        ISnowplowAnalyticsEvent {

  private int id;

  /*
  id: int - ID of the goal completed
   */
  public SHREventGoalComplete(int id) {
    this.id = id;
  }

  @Override
  public String getName() {
    return "pk_game_goal_complete";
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
    // The int is autoboxed to Integer, so the map carries a number rather than its string form.
    map.put("id", id);
    return map;
  }
}
