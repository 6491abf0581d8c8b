/*
 * Builds a workout-summary view event holding one integer connectivity value fixed at
 * construction. Both property getters produce the same one-entry map, built fresh on each call.
 * The payload is therefore identical whether it is read through getFirebaseProperties or
 * getSnowplowProperties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutSummaryView implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent {
    /**
     * The value is stored as given. No range is enforced here, so any int reaches the payload.
     */
    private int connectivity;
    public SHREventWorkoutSummaryView(int connectivity) {
        this.connectivity = connectivity;
    }
    @Override
    public String getApptimizeName() { return "pk_workout_summary_view"; }
    @Override
    public String getFirebaseName() { return "pk_workout_summary_view"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // The value is autoboxed to Integer; for example, connectivity 2 yields {connectivity=2}.
        mapped.put("connectivity", connectivity);
        return mapped;
    }
    @Override
    public String getName() { return "pk_workout_summary_view"; }
    @Override
    public String getSnowplowName() { return "pk_workout_summary_view"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // Keep this entry matching the Firebase map so both contracts report the same value.
        mapped.put("connectivity", connectivity);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
