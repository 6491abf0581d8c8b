/*
 * Builds the Snowplow event for a click on an in-app message, holding a campaign id, a message
 * source and a button id; its name uses the pk_ prefix rather than the imess_blk_ one.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRInAppMessageSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInAppMessageClick implements ISnowplowAnalyticsEvent {

    private String campaign_id;
    private SHRInAppMessageSource source;
    /**
     * Any int is accepted and autoboxed into the map unchanged.
     */
    private int button_id;

    public SHREventInAppMessageClick(String campaign_id, SHRInAppMessageSource source, int button_id) {
        this.campaign_id = campaign_id;
        this.source = source;
        this.button_id = button_id;
    }

    @Override
    public String getName() {
        return "pk_in_app_message_click";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_in_app_message_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("button_id", button_id);
        // source is read through its value field, so a null source throws NullPointerException;
        // campaign_id may be null and is stored as such.
        map.put("source", source.value);
        map.put("campaign_id", campaign_id);
        return map;
    }
}
