/*
 * Records the action taken in the system permission dialog as a Snowplow-only event. The
 * permission id and an integer granted flag are copied into a new map on every property call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Tracks the action in the system permission dialog
 */
public final class SHREventClickSystemPermission implements ISnowplowAnalyticsEvent {

    private String permission_id;

    /**
     * An int rather than a boolean, so any integer passes through unchanged, boxed to Integer
     * under granted.
     */
    private int granted;

    public SHREventClickSystemPermission(String pPermission_id, int pGranted) {
        permission_id = pPermission_id;
        granted = pGranted;
    }

    @Override
    public String getName() {
        return "pk_click_system_permission";
    }

    @Override
    public String getSnowplowName() {
        return "pk_click_system_permission";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("permission_id", permission_id);
        properties.put("granted", granted);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
