package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has completed an MMC lesson.
 */
public final class SHRMMCLessonComplete implements ISnowplowAnalyticsEvent {
  /**
   * Plain ints, so there is no null case; they go into the map as Integer.
   */
  private int lesson;
  private int correct;

  /**
   * Construct an instance of the event.
   *
   * @param lesson The lesson
   * @param correct The correct
   */
  public SHRMMCLessonComplete(int lesson, int correct) {
    this.lesson = lesson;
    this.correct = correct;
  }

  @Override
  public String getName() {
    return "mmc_lesson_complete";
  }

  @Override
  public String getSnowplowName() {
    return "mmc_lesson_complete";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    // Nothing checks correct against any total; any int, negative included, passes through.
    e.put("correct", this.correct);
    e.put("lesson", this.lesson);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
