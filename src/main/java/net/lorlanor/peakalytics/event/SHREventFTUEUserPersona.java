/*
 * Sends a persona_choice string and an answer_position int as "pk_ftue_user_persona" to Snowplow,
 * Appboy and Firebase. Each property call builds a new map with the same two keys. The channels
 * differ only in the value types they receive.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFTUEUserPersona implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent,
    IFirebaseAnalyticsEvent {

  private String persona_choice;
  private int answer_position;

  public SHREventFTUEUserPersona(String persona_choice, int answer_position) {
    this.persona_choice = persona_choice;
    this.answer_position = answer_position;
  }

  @Override
  public String getAppboyName() {
    return "pk_ftue_user_persona";
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    // Appboy's map is typed String to String, so the int is converted to text: answer_position 2
    // becomes "2" here, while Firebase and Snowplow receive Integer 2.
    Map<String, String> object = new HashMap<>();

    // A null persona_choice is stored as a null value, since HashMap allows it.
    object.put("persona_choice", persona_choice);
    object.put("answer_position", String.valueOf(answer_position));
    return object;
  }

  @Override
  public String getFirebaseName() {
    return "pk_ftue_user_persona";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    Map<String, Object> object = new HashMap<>();

    object.put("persona_choice", persona_choice);
    object.put("answer_position", answer_position);
    return object;
  }

  @Override
  public String getName() {
    return "pk_ftue_user_persona";
  }

  @Override
  public String getSnowplowName() {
    return "pk_ftue_user_persona";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> object = new HashMap<>();

    object.put("persona_choice", persona_choice);
    object.put("answer_position", answer_position);
    return object;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }

}
