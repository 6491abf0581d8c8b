/*
 * Models the pk_dpp_slight_increase_target event. It gives Snowplow and Apptimize the same name
 * and gives Snowplow a single int target property.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDPPSlightIncreaseTarget  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {

    private int target;

    /**
     * The target is a primitive int and cannot be null, so getSnowplowProperties always has a
     * value to put.
     */
    public SHREventDPPSlightIncreaseTarget(int target) {
        this.target = target;
    }

    @Override
    public String getApptimizeName() {
        return "pk_dpp_slight_increase_target";
    }

    @Override
    public String getName() {
        return "pk_dpp_slight_increase_target";
    }

    @Override
    public String getSnowplowName() {
        return "pk_dpp_slight_increase_target";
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
