/*
 * Holds the data of a subscription conversion and reports it only to Firebase, the single event
 * interface implemented here, under one fixed name that getName also returns. The constructor
 * stores ten values that never change afterwards. Each getFirebaseProperties call copies them into
 * a new HashMap, boxing amount and discount to Double and the int fields to Integer. A HashMap
 * does not keep insertion order, so the order of the put calls has no effect on the map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

public final class SHRRegularSubscriptionConverted
        implements
        IFirebaseAnalyticsEvent {

    private String sku;
    private double amount;
    private String currency;
    private String revenue_type;
    private int is_trial;
    private String platform;
    private double discount;
    private int is_family;
    private String media_source;
    private int day_since_install;

    public SHRRegularSubscriptionConverted(String sku,
                                           double amount,
                                           String currency,
                                           String revenue_type,
                                           int is_trial,
                                           String platform,
                                           double discount,
                                           int is_family,
                                           String media_source,
                                           int day_since_install) {
        this.sku = sku;
        this.amount = amount;
        this.currency = currency;
        this.revenue_type = revenue_type;
        this.is_trial = is_trial;
        this.platform = platform;
        this.discount = discount;
        this.is_family = is_family;
        this.media_source = media_source;
        this.day_since_install = day_since_install;
    }

    @Override
    public String getFirebaseName() {
        return "pk_regular_subscription_convert";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("amount", amount);
        // media_source is the only optional key and is skipped when null. The other Strings are
        // put unchecked, so a null sku or currency is stored as a null value.
        if(media_source != null) {
            m.put("media_source", media_source);
        }
        m.put("day_since_install", day_since_install);
        m.put("revenue_type", revenue_type);
        m.put("is_family", is_family);
        m.put("discount", discount);
        m.put("currency", currency);
        m.put("sku", sku);
        m.put("is_trial", is_trial);
        m.put("platform", platform);

        return m;
    }

    @Override
    public String getName() {
        return "pk_regular_subscription_convert";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
