/*
 * Records an experiment, its variation and a variation style as an event exposed under one shared
 * name through the ISnowplowAnalyticsEvent and IAmplitudeAnalyticsEvent contracts. Both property
 * getters return new three-key maps that hold the strings as given, and the fields are set only in
 * the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRAndroidEventABTestExecuted implements ISnowplowAnalyticsEvent,
        IAmplitudeAnalyticsEvent {

    private String experiment;
    private String variation;
    private String variation_style;

    public SHRAndroidEventABTestExecuted(String experiment, String variation, String variation_style) {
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
        // A null argument is stored as a null value under its key, since HashMap accepts null
        // values, so the key is kept rather than skipped.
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
        // Built anew on each call, so a caller that changes the returned map does not affect later
        // calls.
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
