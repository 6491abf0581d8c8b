/*
 * Builds the Snowplow event for viewing a challenge, carrying a challenge id, a role and an int
 * completed value, all set in the constructor and returned in a new map by getSnowplowProperties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKViewChallenge implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKRole role;
    /**
     * An int rather than a boolean; whatever number the caller passes is autoboxed to Integer in
     * the map without checks.
     */
    private int completed;

    public SHREventIMessageBLKViewChallenge(String challenge_id, SHRMessageBLKRole role, int completed) {
        this.challenge_id = challenge_id;
        this.role = role;
        this.completed = completed;
    }

    @Override
    public String getName() {
        return "imess_blk_view_challenge";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_view_challenge";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("completed", completed);
        return map;
    }
}
