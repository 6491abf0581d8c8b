/*
 * Models the pk_dpp_flat_d2_target event for Snowplow and Apptimize, carrying one int target. This
 * class supplies only a name for Apptimize, while Snowplow also receives the target as a property.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDPPFlatD2Target  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {

    private int target;

    public SHREventDPPFlatD2Target(int target) {
        this.target = target;
    }

    @Override
    public String getApptimizeName() {
        return "pk_dpp_flat_d2_target";
    }

    @Override
    public String getName() {
        return "pk_dpp_flat_d2_target";
    }

    @Override
    public String getSnowplowName() {
        return "pk_dpp_flat_d2_target";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        // The target is autoboxed into the map; for example, target 25 gives {target=25}.
        fields.put("target", target);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
