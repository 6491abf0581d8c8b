/*
 * Records an experiment, a variation and a variation style as an event that gives one shared name
 * and identical three-key maps through the ISnowplowAnalyticsEvent and IAmplitudeAnalyticsEvent
 * contracts. Its getters return the same names, version and keys as those of
 * SHRAndroidEventABTestExecuted.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventABTestExecuted implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private String experiment;
    private String variation;
    private String variation_style;

    public SHREventABTestExecuted(String experiment, String variation, String variation_style) {
        this.experiment = experiment;
        this.variation = variation;
        this.variation_style = variation_style;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_abtest_executed";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Each call makes a new map, and a null argument leaves its key present with a null value.
        Map<String, Object> props = new HashMap<>();
        props.put("experiment", experiment);
        props.put("variation", variation);
        props.put("variation_style", variation_style);
        return props;
    }

    @Override
    public String getName() {
        return "pk_abtest_executed";
    }

    @Override
    public String getSnowplowName() {
        return "pk_abtest_executed";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Holds the same three keys and values as getAmplitudeProperties, in a separate map
        // instance.
        Map<String, Object> props = new HashMap<>();
        props.put("experiment", experiment);
        props.put("variation", variation);
        props.put("variation_style", variation_style);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
