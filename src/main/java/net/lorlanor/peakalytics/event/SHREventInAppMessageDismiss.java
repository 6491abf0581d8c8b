/*
 * Builds the Snowplow event for dismissing an in-app message, carrying a campaign id and a message
 * source fixed by the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRInAppMessageSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInAppMessageDismiss implements ISnowplowAnalyticsEvent {

    private String campaign_id;
    private SHRInAppMessageSource source;

    public SHREventInAppMessageDismiss(String campaign_id, SHRInAppMessageSource source) {
        this.campaign_id = campaign_id;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_in_app_message_dismiss";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_in_app_message_dismiss";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same two keys as the view event; a fresh map is built per call, with source
        // unwrapped to its value field so it must be non-null, while campaign_id may be null.
        map.put("source", source.value);
        map.put("campaign_id", campaign_id);
        return map;
    }
}
