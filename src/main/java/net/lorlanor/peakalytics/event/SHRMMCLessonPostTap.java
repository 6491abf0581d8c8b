package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMMCLessonPostTapLocation;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user tapped somewhere on the MMC lesson post screen.
 */
public final class SHRMMCLessonPostTap implements ISnowplowAnalyticsEvent {
  private int lesson;
  /**
   * Must not be null: tap.value is read with no check. lesson is a plain int and never absent.
   */
  private SHRMMCLessonPostTapLocation tap;

  /**
   * Construct an instance of the event.
   *
   * @param lesson The lesson
   * @param tap The tap location
   */
  public SHRMMCLessonPostTap(int lesson, SHRMMCLessonPostTapLocation tap) {
    this.lesson = lesson;
    this.tap = tap;
  }

  @Override
  public String getName() {
    return "mmc_lesson_post_tap";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_lesson_post_tap";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    // New map per call; put order does not affect HashMap order.
    e.put("tap", this.tap.value);
    e.put("lesson", this.lesson);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
