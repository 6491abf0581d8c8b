/*
 * Reports a response-time measurement to Snowplow as "pk_tech_response_time", pairing a free-form
 * type string with an int time.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventResponseTime
        implements ISnowplowAnalyticsEvent {

    private String type;
    /**
     * Stored and sent as-is: no conversion or range check happens here, so a zero or negative
     * value is reported unchanged.
     */
    private int response_time;

    public SHREventResponseTime(String type, int response_time) {
        this.type = type;
        this.response_time = response_time;
    }

    @Override
    public String getName() {
        return "pk_tech_response_time";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tech_response_time";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("response_time", response_time);
        map.put("type", type);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
