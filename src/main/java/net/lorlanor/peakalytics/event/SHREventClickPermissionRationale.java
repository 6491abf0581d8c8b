/*
 * Records a click in the permission rationale dialog as a Snowplow-only event. The permission id
 * and an integer answer, both passed at construction, are copied into a new map on every property
 * call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On click in the permission rationale dialog
 */
public final class SHREventClickPermissionRationale implements ISnowplowAnalyticsEvent {

    private String permission_id;

    /**
     * An integer code chosen by callers. No range is checked, and it is boxed to Integer under the
     * answer key.
     */
    private int answer;

    public SHREventClickPermissionRationale(String pPermission_id, int pAnswer) {
        permission_id = pPermission_id;
        answer = pAnswer;
    }

    @Override
    public String getName() {
        return "pk_click_permission_rationale";
    }

    @Override
    public String getSnowplowName() {
        return "pk_click_permission_rationale";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("answer", answer);
        properties.put("permission_id", permission_id);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
