/*
 * Represents a "pk_ftue" event for Snowplow, Apptimize and Firebase, carrying one step enum. Every
 * channel uses the same literal name. Firebase and Snowplow each build their own new map holding
 * only the step's value.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRFTUEStep;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFTUE implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Assigned only in the constructor and dereferenced only when a property map is built, so a
     * null step throws NullPointerException at that point.
     */
    private SHRFTUEStep step;

    public SHREventFTUE(SHRFTUEStep step) {
        this.step = step;
    }

    @Override
    public String getApptimizeName() {
        return "pk_ftue";
    }

    @Override
    public String getFirebaseName() {
        return "pk_ftue";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // A new HashMap is made per call, so a caller that edits the returned map does not change
        // later results.
        Map<String, Object> object = new HashMap<>();

        object.put("step", step.value);
        return object;
    }

    @Override
    public String getName() {
        return "pk_ftue";
    }

    @Override
    public String getSnowplowName() {
        return "pk_ftue";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("step", step.value);
        return object;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
