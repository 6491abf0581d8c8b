package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has performed an action on the PBS info page.
 */
public final class SHRPBSInfoAction implements ISnowplowAnalyticsEvent {
  private String action;
  private String source;

  /**
   * Construct an instance of the event.
   *
   * @param action The action
   * @param source The source
   */
  public SHRPBSInfoAction(String action, String source) {
    this.action = action;
    this.source = source;
  }

  @Override
  public String getName() {
    // Same string as getSnowplowName; edit both together.
    return "pk_pbs_info_action";
  }

  @Override
  public String getSnowplowName() {
    return "pk_pbs_info_action";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    // action is always put, even when null; only source is left out when null.
    e.put("action", this.action);
    if (this.source != null) {
      e.put("source", this.source);
    }
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-1";
  }
}
