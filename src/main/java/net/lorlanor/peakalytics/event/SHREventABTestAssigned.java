/*
 * Records an experiment and the variation assigned to it as an ISnowplowAnalyticsEvent-only event.
 * Each call builds a new two-key map from strings set in the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventABTestAssigned implements ISnowplowAnalyticsEvent {

    private String experiment;
    private String variation;

    public SHREventABTestAssigned(String experiment, String variation) {
        this.experiment = experiment;
        this.variation = variation;
    }

    @Override
    public String getName() {
        return "pk_abtest_assigned";
    }

    @Override
    public String getSnowplowName() {
        return "pk_abtest_assigned";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A null argument remains as a key with a null value. Unlike SHREventABTestExecuted, there
        // is no variation_style key.
        Map<String, Object> props = new HashMap<>();
        props.put("experiment", experiment);
        props.put("variation", variation);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
