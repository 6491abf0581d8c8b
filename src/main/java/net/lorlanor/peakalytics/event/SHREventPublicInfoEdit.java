/*
 * Marks an edit of public profile information for Snowplow. It carries no fields, so only the name
 * "pk_public_info_edit" and the version are reported.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPublicInfoEdit implements ISnowplowAnalyticsEvent {

    public SHREventPublicInfoEdit() {
        // empty constructor
    }

    @Override
    public String getName() {
        return "pk_public_info_edit";
    }

    @Override
    public String getSnowplowName() {
        return "pk_public_info_edit";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null, not an empty map, because the event has no data.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
