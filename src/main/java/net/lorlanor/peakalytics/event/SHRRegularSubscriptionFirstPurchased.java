/*
 * Captures the first purchase of a subscription as one Firebase event, with a fixed name shared
 * with getName. Ten fields, assigned only by the constructor, are copied into a fresh HashMap each
 * time getFirebaseProperties runs. A caller that alters the returned map therefore does not affect
 * the event or later calls.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

public final class SHRRegularSubscriptionFirstPurchased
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

    public SHRRegularSubscriptionFirstPurchased(String sku,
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
        return "pk_regular_subscription_first_purchase";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // amount and discount are doubles stored as Double with no rounding or range check, so a
        // discount of 0.0 is still sent.
        m.put("amount", amount);
        // A null media_source leaves its key out, so the map then has nine entries instead of ten.
        if(media_source != null) {
            m.put("media_source", media_source);
        }
        // day_since_install, is_family and is_trial are ints passed through unchanged and boxed to
        // Integer.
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
        return "pk_regular_subscription_first_purchase";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
