/*
 * Describes the pk_social_email_search_cancel event, sent only through Snowplow. It has no fields,
 * and getSnowplowProperties returns null instead of a map, leaving only the name and the 1-0-0
 * version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialEmailSearchCancel implements ISnowplowAnalyticsEvent {


    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_social_email_search_cancel";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_email_search_cancel";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
