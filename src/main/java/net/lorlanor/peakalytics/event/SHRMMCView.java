package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user saw a screen within MMC.
 */
public final class SHRMMCView implements ISnowplowAnalyticsEvent {
  /**
   * May be null; "screen" is then put with a null value, not left out.
   */
  private String screen;

  /**
   * Construct an instance of the event.
   *
   * @param screen The screen marker
   */
  public SHRMMCView(String screen) {
    this.screen = screen;
  }

  @Override
  public String getName() {
    // Same string as getSnowplowName; edit both together.
    return "mmc_view";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_view";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    e.put("screen", this.screen);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
