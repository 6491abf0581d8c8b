/*
 * Marks a completed challenge as a Snowplow-only event with no payload; getName and
 * getSnowplowName return the same constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRWHUXChallengeComplete implements ISnowplowAnalyticsEvent {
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
        // Returns null, not an empty map, because the event carries no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
