/*
 * Builds a first family subscription purchase event exposed only through IFirebaseAnalyticsEvent.
 * Ten values are captured once in the constructor's positional order, and getFirebaseProperties
 * copies them into a fresh map on every call. media_source is the one key that can be absent. The
 * remaining nine are always written, with numeric fields boxed to Double or Integer.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

public final class SHRFamilySubscriptionFirstPurchased implements IFirebaseAnalyticsEvent {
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
    /**
     * Five String and two double parameters sit side by side. A caller that swaps two of the same
     * type compiles without error, so the order here is the contract.
     */
    public SHRFamilySubscriptionFirstPurchased(String sku, double amount, String currency, String revenue_type, int is_trial, String platform, double discount, int is_family, String media_source, int day_since_install) {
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
    public String getFirebaseName() { return "pk_family_subscription_first_purchase"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("amount", amount);
        // media_source is dropped when null, so the map has nine entries. sku, currency,
        // revenue_type and platform are stored even if null.
        if (media_source != null) {
            mapped.put("media_source", media_source);
        }
        mapped.put("day_since_install", day_since_install);
        mapped.put("revenue_type", revenue_type);
        mapped.put("is_family", is_family);
        mapped.put("discount", discount);
        mapped.put("currency", currency);
        mapped.put("sku", sku);
        mapped.put("is_trial", is_trial);
        mapped.put("platform", platform);
        return mapped;
    }
    @Override
    public String getName() { return "pk_family_subscription_first_purchase"; }

    @Override
    public String getVersion() { return "1-0-0"; }
}
