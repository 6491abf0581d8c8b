/*
 * Records a Platform training plan purchase for Snowplow and Firebase, both named
 * pk_platform_training_plan_purchase, as is getName. The module ID and optional source set in the
 * constructor are the only state, and both property methods turn them into maps of the same shape.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has purchased a Platform training plan.
 */
public final class SHRPlatformEventTrainingPlanPurchase implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {
  private String moduleID;
  /**
   * Optional: when null, neither map gets a source key.
   */
  private SHRModuleSource source;

  /**
   * Construct an instance of the event.
   *
   * @param moduleID The module ID
   * @param source The source
   */
  public SHRPlatformEventTrainingPlanPurchase(String moduleID, SHRModuleSource source) {
    this.moduleID = moduleID;
    this.source = source;
  }

  @Override
  public String getFirebaseName() {
    return "pk_platform_training_plan_purchase";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    Map<String, Object> e = new HashMap<>();
    // Only a present source adds its value, so with source null and moduleID m1 the map is
    // {moduleID=m1}; the Snowplow map follows the same rule.
    if (this.source != null) {
      e.put("source", this.source.value);
    }
    e.put("moduleID", this.moduleID);
    return e;
  }

  @Override
  public String getName() {
    return "pk_platform_training_plan_purchase";
  }

  @Override
  public String getSnowplowName() {
    return "pk_platform_training_plan_purchase";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    if (this.source != null) {
      e.put("source", this.source.value);
    }
    e.put("moduleID", this.moduleID);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-1";
  }
}
