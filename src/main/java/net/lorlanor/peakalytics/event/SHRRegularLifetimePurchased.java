/*
 * Carries the data of a lifetime purchase and hands it to Firebase as a name plus a property map;
 * Firebase is the only event interface this class implements. All ten fields are set once by the
 * constructor. They are copied into a new HashMap on each getFirebaseProperties call, with the
 * doubles boxed to Double and the ints to Integer. getName and getFirebaseName return the same
 * string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

public final class SHRRegularLifetimePurchased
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

    public SHRRegularLifetimePurchased(String sku,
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
        return "pk_regular_lifetime_purchase";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("amount", amount);
        // Only media_source is checked for null, and when it is null its key is left out. Any
        // other null String (sku, currency, revenue_type, platform) is still stored as a null
        // value.
        if(media_source != null) {
            m.put("media_source", media_source);
        }
        m.put("day_since_install", day_since_install);
        m.put("revenue_type", revenue_type);
        // is_trial and is_family are passed through as the ints given; nothing limits them to
        // particular values.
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
        return "pk_regular_lifetime_purchase";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
