/*
 * Records closing the connect flow tutorial screen as a Snowplow-only event. It carries the
 * integer step at which the screen was closed, copied into a fresh map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When the tutorial screen is closed
 */
public final class SHREventConnectFlowTutorialQuit implements ISnowplowAnalyticsEvent {

    private int step;

    public SHREventConnectFlowTutorialQuit(int pStep) {
        step = pStep;
    }

    @Override
    public String getName() {
        return "pk_connect_flow_tutorial_quit";
    }

    @Override
    public String getSnowplowName() {
        return "pk_connect_flow_tutorial_quit";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // Boxed to Integer unchanged, so quitting with step 2 reports step=2.
        properties.put("step", step);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
