/*
 * Describes a parameterless event sent to Snowplow and Appboy. The two destinations use different
 * names, and neither receives properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWHUXChallengeParticipate implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {
    @Override
    public String getName() {
        return "pk_whux_challenge_participate";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_challenge_participate";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getAppboyName() {
        // Unlike the Snowplow name, this one has no "pk_" prefix, so the two destinations record
        // different event names.
        return "whux_challenge_participate";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Appboy also receives null in place of a property map.
        return null;
    }
}
