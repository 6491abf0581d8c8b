/*
 * Wraps four integer counters, taken at construction, into an event that reports one shared name
 * and the same four-key property map through both the ISnowplowAnalyticsEvent and
 * IAmplitudeAnalyticsEvent contracts. The name getters return one literal, and each property
 * getter builds a fresh map on every call from fields that are set only in the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class INTEventWeeklyFeedback implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private int mascots;
    private int minutes;
    private int goals_for;
    private int goals_against;

    public INTEventWeeklyFeedback(
            int mascots,
            int minutes,
            int goals_for,
            int goals_against
    ) {
        this.mascots = mascots;
        this.minutes = minutes;
        this.goals_for = goals_for;
        this.goals_against = goals_against;
    }


    @Override
    public String getAmplitudeName() {
        return "int_weekly_feedback";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Each int is boxed to Integer. The put order has no effect, because a HashMap keeps no
        // insertion order, so the keys may come out in any sequence.
        Map<String, Object> props = new HashMap<>();
        props.put("goals_against", goals_against);
        props.put("minutes", minutes);
        props.put("mascots", mascots);
        props.put("goals_for", goals_for);
        return props;
    }

    @Override
    public String getName() {
        return "int_weekly_feedback";
    }

    @Override
    public String getSnowplowName() {
        return "int_weekly_feedback";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Holds the same keys and values as getAmplitudeProperties, but is built separately so the
        // two results never share one map instance.
        Map<String, Object> props = new HashMap<>();
        props.put("goals_against", goals_against);
        props.put("minutes", minutes);
        props.put("mascots", mascots);
        props.put("goals_for", goals_for);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
