/*
 * Builds the Snowplow event imess_blk_sent_challenge from a challenge id and a role given to the
 * constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKSentChallenge implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKSentChallenge(String challenge_id, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_sent_challenge";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_sent_challenge";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same two keys as the launch-extension and summary events; a fresh map is built
        // per call, role is read through its value field and must be non-null, while a null id
        // becomes a null value.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        return map;
    }
}
