/*
 * Reports a peak-points target to Snowplow as "pk_peakpoints_target". The only property is the int
 * passed to the constructor, which is autoboxed into a fresh map on every call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPeakPointsTarget implements ISnowplowAnalyticsEvent {
    private int target;

    /**
     * Peak Points Target Event
     */
    public SHREventPeakPointsTarget(int target) {
        super();
        this.target = target;
    }

    @Override
    public String getName() {
        return "pk_peakpoints_target";
    }

    @Override
    public String getSnowplowName() {
        return "pk_peakpoints_target";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> list = new HashMap<>();
        // The value is not checked, so a target of 0 is sent as 0 under "target".
        list.put("target", target);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
