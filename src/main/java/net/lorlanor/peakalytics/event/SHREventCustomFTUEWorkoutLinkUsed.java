/*
 * Records use of a custom FTUE workout link as a Snowplow and Firebase event, carrying the games
 * list string passed at construction. Both property getters return a fresh map with that string
 * under games_list. All three name getters return pk_custom_ftue_workout_link_used.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When a custom FTUE workout link is used
 */
public final class SHREventCustomFTUEWorkoutLinkUsed implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Stored unparsed. Whatever the caller passes, including null, appears as the games_list value
     * on both platforms.
     */
    private String games_list;

    public SHREventCustomFTUEWorkoutLinkUsed(String pGames_list) {
        games_list = pGames_list;
    }

    @Override
    public String getFirebaseName() {
        return "pk_custom_ftue_workout_link_used";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("games_list", games_list);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_custom_ftue_workout_link_used";
    }

    @Override
    public String getSnowplowName() {
        return "pk_custom_ftue_workout_link_used";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("games_list", games_list);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
