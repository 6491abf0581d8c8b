/*
 * Builds the Snowplow event imess_blk_open_peak for a challenge, recording a screen source and a
 * role taken in the constructor and copied into a fresh map by getSnowplowProperties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.enums.SHRMessageBLKScreenSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKOpenPeak implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private SHRMessageBLKScreenSource source;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKOpenPeak(String challenge_id, SHRMessageBLKScreenSource source, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.source = source;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_open_peak";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_open_peak";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Both enums are unwrapped to their value field, so a null source or role throws
        // NullPointerException while the map is built; HashMap iteration order does not follow
        // these put calls.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("source", source.value);
        return map;
    }
}
