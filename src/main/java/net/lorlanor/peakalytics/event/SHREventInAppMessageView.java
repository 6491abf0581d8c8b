/*
 * Builds the Snowplow event for viewing an in-app message from a campaign id and a message source
 * set once in the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRInAppMessageSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInAppMessageView implements ISnowplowAnalyticsEvent {

    private String campaign_id;
    private SHRInAppMessageSource source;

    public SHREventInAppMessageView(String campaign_id, SHRInAppMessageSource source) {
        this.campaign_id = campaign_id;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_in_app_message_view";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_in_app_message_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // source contributes its value field and so must be non-null, or NullPointerException is
        // thrown; the new map built per call holds exactly two entries.
        map.put("source", source.value);
        map.put("campaign_id", campaign_id);
        return map;
    }
}
