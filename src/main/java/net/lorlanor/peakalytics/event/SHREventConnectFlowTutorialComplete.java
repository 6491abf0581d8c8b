/*
 * Records completion of the connect flow tutorial as a Snowplow-only event with no fields, so all
 * instances are identical.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When the connect flow tutorial is completed
 */
public final class SHREventConnectFlowTutorialComplete implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_connect_flow_tutorial_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_connect_flow_tutorial_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null rather than an empty map.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
