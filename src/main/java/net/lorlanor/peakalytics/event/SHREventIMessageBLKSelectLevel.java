/*
 * Builds the Snowplow event for choosing a level in a challenge; the level and role enums and the
 * challenge id are fixed at construction and turned into a new property map on request.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKLevel;
import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKSelectLevel implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKLevel level;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKSelectLevel(String challenge_id, SHRMessageBLKLevel level, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.level = level;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_select_level";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_select_level";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // level and role are reduced to their value fields, so either being null throws
        // NullPointerException; the enum objects themselves never enter the map.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("level", level.value);
        return map;
    }
}
