/*
 * Records a purchase restore, for Snowplow only, under "pk_restore_purchase". The class holds no
 * state, so every instance reports the same values.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRestorePurchase
        implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_restore_purchase";
    }

    @Override
    public String getSnowplowName() {
        return "pk_restore_purchase";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // The event has no properties, so this returns null rather than an empty map.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
