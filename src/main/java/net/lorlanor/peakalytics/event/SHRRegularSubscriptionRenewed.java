/*
 * Represents a subscription renewal for Firebase, the only analytics interface it implements,
 * under the same fixed name that getName and getFirebaseName return. The ten constructor arguments
 * are kept unchanged in private fields. They are copied into a new HashMap on each
 * getFirebaseProperties call, so the map reflects exactly what was passed at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

public final class SHRRegularSubscriptionRenewed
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

    public SHRRegularSubscriptionRenewed(String sku,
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
        return "pk_regular_subscription_renew";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("amount", amount);
        // Only a null media_source is dropped. With every field set the map has ten entries; with
        // media_source null it has nine.
        if(media_source != null) {
            m.put("media_source", media_source);
        }
        m.put("day_since_install", day_since_install);
        // The other reference fields are not checked, so revenue_type, currency, sku or platform
        // may appear with a null value.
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
        return "pk_regular_subscription_renew";
    }

    @Override
    public String getVersion() {
        // A fixed version string that, like the event name, does not depend on any field.
        return "1-0-0";
    }
}
