package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSetGoalSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has set a goal target for a category.
 */
public final class SHRGoalTargetSet implements ISnowplowAnalyticsEvent {
  private String category;
  private int current_score;
  private int target_score;
  private int recommended_score;
  /**
   * May be null; it is then left out of the properties map.
   */
  private SHRSetGoalSource source;

  /**
   * Construct an instance of the event.
   *
   * @param category The category
   * @param current_score The current_score
   * @param target_score The target_score
   * @param recommended_score The recommended_score
   * @param source The source
   */
  public SHRGoalTargetSet(String category, int current_score, int target_score,
                          int recommended_score, SHRSetGoalSource source) {
    this.category = category;
    this.current_score = current_score;
    this.target_score = target_score;
    this.recommended_score = recommended_score;
    this.source = source;
  }

  @Override
  public String getName() {
    return "pk_goal_target_set";
  }

  @Override
  public String getSnowplowName() {
    return "pk_goal_target_set";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    // A new map per call, so callers may change it without touching the event.
    Map<String, Object> e = new HashMap<>();
    // Scores are put as Integer; nothing checks target against current or recommended, so any ints
    // pass through.
    e.put("recommended_score", this.recommended_score);
    e.put("current_score", this.current_score);
    e.put("target_score", this.target_score);
    if (this.source != null) {
      e.put("source", this.source.value);
    }
    // category is put even when null, unlike source.
    e.put("category", this.category);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-1";
  }
}
