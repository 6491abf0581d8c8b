/*
 * Reports that the extension was opened, with only a role attached, as a Snowplow event whose name
 * getName and getSnowplowName return identically.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKOpenExtension implements ISnowplowAnalyticsEvent {

    private SHRMessageBLKRole role;

    public SHREventIMessageBLKOpenExtension(SHRMessageBLKRole role) {
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_open_extension";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_open_extension";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // The map holds a single entry, the role's value field; a null role passed to the
        // constructor only fails here, with NullPointerException.
        map.put("role", role.value);
        return map;
    }
}
