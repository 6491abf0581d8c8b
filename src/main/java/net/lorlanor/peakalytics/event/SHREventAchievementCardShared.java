/*
 * Gathers an achievement card id, a user id, a count of achievement types and a channel into an
 * event exposed under one name through ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and
 * IAmplitudeAnalyticsEvent. getAmplitudeProperties and getSnowplowProperties each build a new
 * four-key map from fields set only in the constructor, and IApptimizeAnalyticsEvent gets only the
 * name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAchievementCardShared implements ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private String achievement_card_id;
    private String user_id;
    /**
     * A plain int with no check, so zero or a negative count is reported as given. In the maps it
     * is boxed to Integer.
     */
    private int number_of_achievement_types;
    private String channel;

    public SHREventAchievementCardShared(String achievement_card_id, String user_id,
                                         int number_of_achievement_types, String channel) {
        this.achievement_card_id = achievement_card_id;
        this.user_id = user_id;
        this.number_of_achievement_types = number_of_achievement_types;
        this.channel = channel;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_achievement_card_shared";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // The three strings go in as given, nulls included. The put order does not matter, because
        // HashMap does not preserve it.
        Map<String, Object> props = new HashMap<>();
        props.put("number_of_achievement_types", number_of_achievement_types);
        props.put("achievement_card_id", achievement_card_id);
        props.put("user_id", user_id);
        props.put("channel", channel);
        return props;
    }

    @Override
    public String getApptimizeName() {
        return "pk_achievement_card_shared";
    }

    @Override
    public String getName() {
        return "pk_achievement_card_shared";
    }

    @Override
    public String getSnowplowName() {
        return "pk_achievement_card_shared";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("number_of_achievement_types", number_of_achievement_types);
        props.put("achievement_card_id", achievement_card_id);
        props.put("user_id", user_id);
        props.put("channel", channel);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
