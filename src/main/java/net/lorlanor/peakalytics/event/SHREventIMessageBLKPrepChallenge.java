/*
 * Builds the Snowplow event for preparing a challenge: an id, a picture flag, a filter string and
 * a role are stored by the constructor and mapped to same-named keys by getSnowplowProperties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKPrepChallenge implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    /**
     * An int, not a boolean, so the map carries an Integer; the constructor does no range check.
     */
    private int has_picture;
    private String filter;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKPrepChallenge(String challenge_id, int has_picture, String filter, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.has_picture = has_picture;
        this.filter = filter;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_prep_challenge";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_prep_challenge";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // filter and challenge_id may be null and are stored as null values; only role is
        // dereferenced, so it alone must be non-null.
        map.put("filter", filter);
        map.put("has_picture", has_picture);
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        return map;
    }
}
