/*
 * Builds the Snowplow event imess_blk_launch_extension from a challenge id and a role set once in
 * the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKLaunchExtension implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKLaunchExtension(String challenge_id, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_launch_extension";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_launch_extension";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Builds a fresh two-entry map per call; role contributes its value field, so a null role
        // throws NullPointerException, whereas a null challenge_id is stored as a null value.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        return map;
    }
}
