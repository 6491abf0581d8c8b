/*
 * Reports a finished challenge to Snowplow: the constructor stores a challenge id, a role and an
 * outcome, and getSnowplowProperties copies them into a new map under their wire keys.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKOutcome;
import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKChallengeCompleted implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKRole role;
    private SHRMessageBLKOutcome outcome;

    public SHREventIMessageBLKChallengeCompleted(String challenge_id, SHRMessageBLKRole role, SHRMessageBLKOutcome outcome) {
        this.challenge_id = challenge_id;
        this.role = role;
        this.outcome = outcome;
    }

    @Override
    public String getName() {
        return "imess_blk_challenge_completed";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_challenge_completed";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Both enums contribute their value field, so a null role or outcome throws
        // NullPointerException here; a null challenge_id is kept as a null map value, which
        // HashMap accepts.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("outcome", outcome.value);
        return map;
    }
}
