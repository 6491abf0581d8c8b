/*
 * Models the pk_dpp_flat_target event, with the same name for Snowplow, Apptimize and getName.
 * Only the Snowplow side gets the int target, as a one-entry map built fresh on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDPPFlatTarget  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {

    private int target;

    /**
     * The target is stored unchecked, so zero or negative values reach the map unchanged.
     */
    public SHREventDPPFlatTarget(int target) {
        this.target = target;
    }

    @Override
    public String getApptimizeName() {
        return "pk_dpp_flat_target";
    }

    @Override
    public String getName() {
        return "pk_dpp_flat_target";
    }

    @Override
    public String getSnowplowName() {
        return "pk_dpp_flat_target";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("target", target);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
