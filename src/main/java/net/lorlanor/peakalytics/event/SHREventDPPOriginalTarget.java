/*
 * Models the pk_dpp_original_target event for Snowplow and Apptimize. It has the same shape as the
 * other target events in this package and differs from them only in its event name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDPPOriginalTarget  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {

    private int target;

    public SHREventDPPOriginalTarget(int target) {
        this.target = target;
    }

    @Override
    public String getApptimizeName() {
        return "pk_dpp_original_target";
    }

    @Override
    public String getName() {
        return "pk_dpp_original_target";
    }

    @Override
    public String getSnowplowName() {
        return "pk_dpp_original_target";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        // Example: new SHREventDPPOriginalTarget(40).getSnowplowProperties() returns {target=40},
        // with the value held as an Integer.
        fields.put("target", target);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
