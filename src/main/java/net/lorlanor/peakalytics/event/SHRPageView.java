package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

/**
 * A user has viewed a page.
 */
public final class SHRPageView implements IAmplitudeAnalyticsEvent {
  private String item_type;
  private String item_name;

  /**
   * Construct an instance of the event.
   *
   * @param item_type The item type
   * @param item_name The item name
   */
  public SHRPageView(String item_type, String item_name) {
    this.item_type = item_type;
    this.item_name = item_name;
  }

  @Override
  public String getAmplitudeName() {
    // Name has no pk_ prefix, unlike most events here; getName returns the same text.
    return "page_view";
  }

  @Override
  public Map<String, Object> getAmplitudeProperties() {
    // Both keys are put even when null; HashMap accepts null values.
    Map<String, Object> e = new HashMap<>();
    e.put("item_type", this.item_type);
    e.put("item_name", this.item_name);
    return e;
  }

  @Override
  public String getName() {
    return "page_view";
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
