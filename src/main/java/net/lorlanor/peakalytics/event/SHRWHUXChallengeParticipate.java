/*
 * Marks challenge participation for the Snowplow and Appboy sinks, with no fields and no
 * properties for either.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRWHUXChallengeParticipate implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {

    @Override
    public String getAppboyName() {
        // The Appboy name lacks the pk_ prefix that getName and getSnowplowName use, so the two
        // sinks receive different event names.
        return "whux_challenge_participate";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Returns null here and in getSnowplowProperties, not an empty map.
        return null;
    }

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
}
