/*
 * Builds the Snowplow event for receiving an in-app message from a campaign id and an accept
 * string, both put into the map exactly as given.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInAppMessageReceive implements ISnowplowAnalyticsEvent {

    private String campaign_id;
    /**
     * A String, not an enum or boolean, so no value is checked; since nothing here is
     * dereferenced, getSnowplowProperties never throws on null inputs.
     */
    private String accept;

    public SHREventInAppMessageReceive(String campaign_id, String accept) {
        this.campaign_id = campaign_id;
        this.accept = accept;
    }

    @Override
    public String getName() {
        return "pk_in_app_message_receive";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_in_app_message_receive";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("campaign_id", campaign_id);
        map.put("accept", accept);
        return map;
    }
}
