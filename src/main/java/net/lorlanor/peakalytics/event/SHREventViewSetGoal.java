/*
 * Describes a set-goal view event sent to Snowplow, Apptimize and Amplitude. The source enum
 * supplied at construction is reduced to its value field. That value becomes the single "source"
 * property for both Snowplow and Amplitude. Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSetGoalSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewSetGoal implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * Read only through its value field, so a null source is stored without complaint and fails
     * when properties are built.
     */
    private SHRSetGoalSource source;

    public SHREventViewSetGoal(SHRSetGoalSource source) {
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_view_set_goal";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_set_goal";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Dereferencing source here throws NullPointerException if the constructor was given null.
        properties.put("source", source.value);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    /**
     * Apptimize sees just this name; the source is not forwarded there.
     */
    @Override
    public String getApptimizeName() {
        return "pk_view_set_goal";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_view_set_goal";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Built independently of the Snowplow map but holding the same single entry.
        properties.put("source", source.value);
        return properties;
    }
}
