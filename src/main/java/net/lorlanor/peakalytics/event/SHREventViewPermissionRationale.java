/*
 * Describes a Snowplow-only event carrying the permission identifier whose rationale was viewed.
 * The identifier is stored at construction and copied into a fresh one-entry map on each property
 * request.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewPermissionRationale implements ISnowplowAnalyticsEvent {

    private String permission_id;

    public SHREventViewPermissionRationale(String permission_id) {
        this.permission_id = permission_id;
    }

    @Override
    public String getName() {
        return "pk_view_permission_rationale";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_permission_rationale";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // HashMap accepts null values, so a null permission_id still yields the key, mapped to
        // null, instead of omitting it.
        properties.put("permission_id", permission_id);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
