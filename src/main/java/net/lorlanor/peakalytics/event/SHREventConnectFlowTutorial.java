/*
 * Records each step of the connect flow tutorial as a Snowplow-only event. The integer step passed
 * at construction is put into a fresh map on every call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Every step in the connect flow tutorial
 */
public final class SHREventConnectFlowTutorial implements ISnowplowAnalyticsEvent {

    /**
     * No range is checked, so any int, zero and negatives included, is boxed to Integer under
     * step.
     */
    private int step;

    public SHREventConnectFlowTutorial(int pStep) {
        step = pStep;
    }

    @Override
    public String getName() {
        return "pk_connect_flow_tutorial";
    }

    @Override
    public String getSnowplowName() {
        return "pk_connect_flow_tutorial";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("step", step);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
