/*
 * Reports to Snowplow that a peak-points target was reached. The int target from the constructor
 * is the only data, sent under the key "target". It differs from the target-set event only in its
 * name, "pk_peakpoints_target_achieved".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPeakPointsAchieved implements ISnowplowAnalyticsEvent {
    private int target;

    /**
     * Peak Points Target Achieved Event
     */
    public SHREventPeakPointsAchieved(int target) {
        super();
        this.target = target;
    }

    @Override
    public String getName() {
        return "pk_peakpoints_target_achieved";
    }

    @Override
    public String getSnowplowName() {
        return "pk_peakpoints_target_achieved";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> list = new HashMap<>();
        // The int is autoboxed to Integer. Zero or a negative target is passed through unchanged,
        // because the constructor does not check the value.
        list.put("target", target);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
