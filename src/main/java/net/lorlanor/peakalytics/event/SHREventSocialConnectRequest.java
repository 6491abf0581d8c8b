/*
 * Describes the pk_social_connect_request event, sent only through Snowplow, with a plain source
 * string as its one property. Unlike SHREventSocialConnectView, the source here is a String rather
 * than an enum, so getSnowplowProperties stores it directly, null included, in a new single-entry
 * map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialConnectRequest implements ISnowplowAnalyticsEvent {

    private String source;

    public SHREventSocialConnectRequest(String source) {
        this.source = source;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", this.source);
        return map;
    }

    @Override
    public String getName() {
        return "pk_social_connect_request";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_connect_request";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
