/*
 * Records weekly feedback figures for the Snowplow and Amplitude sinks: artifacts, time and
 * streak, set once by the constructor. Every name getter returns the same constant, and both
 * property getters build equal three-key maps.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class WIZEventWeeklyFeedback implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {
    
    private int artifacts;
    private int time;
    private int streak;

    /**
     * Parameter order is artifacts, time, streak, and all three are ints, so swapping two at a
     * call site still compiles but mislabels the values.
     */
    public WIZEventWeeklyFeedback(int artifacts, int time, int streak) {
        this.artifacts = artifacts;
        this.time = time;
        this.streak = streak;
    }

    @Override
    public String getAmplitudeName() {
        return "wiz_weekly_feedback";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // A new map is built on each call, and put order does not matter because HashMap keeps
        // none; for example, (2, 30, 5) gives artifacts=2, time=30, streak=5.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("time", time);
        properties.put("streak", streak);
        properties.put("artifacts", artifacts);
        return properties;
    }

    @Override
    public String getName() {
        return "wiz_weekly_feedback";
    }

    @Override
    public String getSnowplowName() {
        return "wiz_weekly_feedback";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("time", time);
        properties.put("streak", streak);
        properties.put("artifacts", artifacts);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
