/*
 * Builds the Snowplow event for starting a new challenge, recording the challenge id, a screen
 * source and a role; getSnowplowProperties copies these into a new map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.enums.SHRMessageBLKScreenSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKStartNewChallenge implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKScreenSource source;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKStartNewChallenge(String challenge_id, SHRMessageBLKScreenSource source, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.source = source;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_start_new_challenge";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_start_new_challenge";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Keys match the open-peak event's; source and role are unwrapped to their value field, so
        // a null for either throws NullPointerException, and a null challenge_id is stored as a
        // null value.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("source", source.value);
        return map;
    }
}
