/*
 * Reports a view of a Platform training info screen, identified by a module ID and an optional
 * source, to five back ends. Snowplow, Amplitude, Firebase, Apptimize and getName all use
 * pk_platform_individual_training_info_view, and the three Object-valued maps share one shape;
 * Appboy instead gets the name view_platform and a string map with only the module ID. Each
 * property call builds a fresh map from the two fields.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has viewed a Platform training info screen.
 */
public final class SHRPlatformEventIndividualTrainingInfoView implements
    ISnowplowAnalyticsEvent,
    IApptimizeAnalyticsEvent,
    IAppboyAnalyticsEvent,
    IFirebaseAnalyticsEvent,
    IAmplitudeAnalyticsEvent {
  private String moduleID;
  /**
   * May be null; every map that uses it then omits the source key.
   */
  private SHRModuleSource source;

  /**
   * Construct an instance of the event.
   *
   * @param moduleID The module id
   * @param source The source
   */
  public SHRPlatformEventIndividualTrainingInfoView(String moduleID, SHRModuleSource source) {
    this.moduleID = moduleID;
    this.source = source;
  }

  @Override
  public String getAmplitudeName() {
    return "pk_platform_individual_training_info_view";
  }

  @Override
  public Map<String, Object> getAmplitudeProperties() {
    Map<String, Object> e = new HashMap<>();
    // Skipping the key on null keeps a null entry out of the map; for source null and moduleID m1
    // the result is just {moduleID=m1}.
    if (this.source != null) {
      e.put("source", this.source.value);
    }
    e.put("moduleID", this.moduleID);
    return e;
  }

  @Override
  public String getAppboyName() {
    return "view_platform";
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    // Uses the key module_id, not moduleID, and leaves out the source, unlike the other three
    // maps.
    Map<String, String> e = new HashMap<>();
    e.put("module_id", this.moduleID);
    return e;
  }

  @Override
  public String getApptimizeName() {
    return "pk_platform_individual_training_info_view";
  }

  @Override
  public String getFirebaseName() {
    return "pk_platform_individual_training_info_view";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    Map<String, Object> e = new HashMap<>();
    if (this.source != null) {
      e.put("source", this.source.value);
    }
    e.put("moduleID", this.moduleID);
    return e;
  }

  @Override
  public String getName() {
    return "pk_platform_individual_training_info_view";
  }

  @Override
  public String getSnowplowName() {
    return "pk_platform_individual_training_info_view";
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
