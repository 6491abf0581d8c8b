/*
 * Builds a Snowplow-only onboarding reward event that holds one step id. The id is set in the
 * constructor and copied into a fresh single-key map each time getSnowplowProperties is called.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRRewardOnboarding
        implements
        ISnowplowAnalyticsEvent {

    private String step_id;

    public SHRRewardOnboarding(String step_id) {
        this.step_id = step_id;
    }

    @Override
    public String getName() {
        return "pk_reward_onboarding";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_onboarding";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        // A null step_id is stored as a null value under "step_id" rather than being left out.
        m.put("step_id", step_id);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
