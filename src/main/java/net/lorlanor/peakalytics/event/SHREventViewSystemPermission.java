/*
 * Describes a Snowplow-only event carrying the permission identifier of a system permission
 * prompt. The identifier is copied into a new one-entry map per call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewSystemPermission implements ISnowplowAnalyticsEvent {

    private String permission_id;

    public SHREventViewSystemPermission(String permission_id) {
        this.permission_id = permission_id;
    }

    @Override
    public String getName() {
        return "pk_view_system_permission";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_system_permission";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // A null permission_id is stored as a null value under the key, not skipped.
        properties.put("permission_id", permission_id);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
