/*
 * Describes a parameterless Snowplow event for a completed challenge; every getter returns a
 * constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWHUXChallengeComplete implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_whux_challenge_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_challenge_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null means no properties accompany the event name.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
