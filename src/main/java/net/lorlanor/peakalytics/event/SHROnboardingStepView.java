package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A user has viewed an onboarding step.
 */
public final class SHROnboardingStepView implements ISnowplowAnalyticsEvent {
  /**
   * May be null; "step_id" is then put with a null value, not left out.
   */
  private String step_id;

  /**
   * Construct an instance of the event.
   *
   * @param step_id The step ID
   */
  public SHROnboardingStepView(String step_id) {
    this.step_id = step_id;
  }

  @Override
  public String getName() {
    // Same string as getSnowplowName; edit both together.
    return "pk_onboarding_step_view";
  }

  @Override
  public String getSnowplowName() {
    return "pk_onboarding_step_view";
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    Map<String, Object> e = new HashMap<>();
    e.put("step_id", this.step_id);
    return e;
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
