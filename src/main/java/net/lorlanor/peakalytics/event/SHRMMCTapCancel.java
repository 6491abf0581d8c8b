package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user tapped cancel on a screen within MMC.
 */
public final class SHRMMCTapCancel implements ISnowplowAnalyticsEvent {
  /**
   * May be null; it is still put under "screen", since HashMap allows null values.
   */
  private String screen;

  /**
   * Construct an instance of the event.
   *
   * @param screen The screen marker
   */
  public SHRMMCTapCancel(String screen) {
    this.screen = screen;
  }

  @Override
  public String getName() {
    // Same string as getSnowplowName; edit both together.
    return "mmc_tap_cancel";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_tap_cancel";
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
