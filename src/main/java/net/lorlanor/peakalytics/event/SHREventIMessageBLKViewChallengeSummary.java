/*
 * Builds the Snowplow event for viewing a challenge summary from a challenge id and a role given
 * to the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKViewChallengeSummary implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKViewChallengeSummary(String challenge_id, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_view_challenge_summary";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_view_challenge_summary";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // A fresh two-entry map per call, so callers may alter it without changing this event; the
        // role's value field is read, so role must be non-null.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        return map;
    }
}
