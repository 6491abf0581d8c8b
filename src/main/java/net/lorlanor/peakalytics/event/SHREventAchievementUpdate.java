/*
 * Pairs an integer level with a string identifier in an event exposed under one shared name
 * through ISnowplowAnalyticsEvent and IFirebaseAnalyticsEvent. Both property getters return a new
 * two-key map holding the values set in the constructor, with level boxed to Integer, matching the
 * numeric level in the class comment's example.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAchievementUpdate implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Example:
     * {
     * "level": 3,
     * "identifier": "aab0a26d-0489-4c6c-b40c-7d8ae7d31049"
     * }
     */

    private int level;
    /**
     * Passed through unchanged, since nothing checks its format against the example, so any
     * string, or null, is stored.
     */
    private String identifier;

    public SHREventAchievementUpdate(int level, String identifier) {
        this.level = level;
        this.identifier = identifier;
    }

    @Override
    public String getFirebaseName() {
        return "pk_achief_update";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("identifier", identifier);
        props.put("level", level);
        return props;
    }

    @Override
    public String getName() {
        return "pk_achief_update";
    }

    @Override
    public String getSnowplowName() {
        return "pk_achief_update";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Holds the same two entries as getFirebaseProperties, in a new map built on each call.
        Map<String, Object> props = new HashMap<>();
        props.put("identifier", identifier);
        props.put("level", level);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
