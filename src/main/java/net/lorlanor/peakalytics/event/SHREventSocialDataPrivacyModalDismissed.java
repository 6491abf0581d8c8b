/*
 * Describes the pk_social_data_privacy_modal_dismissed event, sent only through Snowplow and with
 * no fields. getSnowplowProperties returns null rather than a map, so the event consists only of
 * its name and its 1-0-0 version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialDataPrivacyModalDismissed implements ISnowplowAnalyticsEvent {


    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_social_data_privacy_modal_dismissed";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_data_privacy_modal_dismissed";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
