/*
 * Reports a view of the billing page as an analytics event for two interfaces, which receive
 * different event names and payloads. getAppboyProperties returns a string-only map holding just
 * the source. getSnowplowProperties always includes the source and adds type, workout_id and
 * gamesource only when they are non-null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventBillingPricing implements
        ISnowplowAnalyticsEvent,
        IAppboyAnalyticsEvent {

    /**
     * Only source must be non-null before either property getter runs. Each of the three strings
     * may be null, and is then left out of the getSnowplowProperties map.
     */
    public SHREventBillingPricing(SHRBillingSource source, String type, String gamesource, String workout_id) {
        this.source = source;
        this.type = type;
        this.gamesource = gamesource;
        this.workout_id = workout_id;
    }

    // Set in constructor
    private SHRBillingSource source;
    private String type;
    private String gamesource;
    private String workout_id;

    @Override
    public String getAppboyName() {
        return "view_billing_page";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> dict = new HashMap<String, String>();

        // String.valueOf turns the source value into text because this map accepts only String
        // values.
        dict.put("source", String.valueOf(source.value));

        return dict;
    }

    @Override
    public String getName() {
        return "pk_view_billing_page";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_billing_page";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> dict = new HashMap<String, Object>();

        dict.put("source", source.value);
        // The null checks keep absent optional fields out of the map instead of storing null
        // entries. With only type set, the map has two keys: source and type.
        if (type != null) {
            dict.put("type", type);
        }
        if (workout_id != null) {
            dict.put("workout_id", workout_id);
        }
        if (gamesource != null) {
            dict.put("gamesource", gamesource);
        }

        return dict;
    }

    @Override
    public String getVersion() {
        return "1-0-2";
    }
}
