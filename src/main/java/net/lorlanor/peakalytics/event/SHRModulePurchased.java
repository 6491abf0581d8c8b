package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;

/**
 * A user has purchased a module.
 */
public final class SHRModulePurchased implements IFirebaseAnalyticsEvent {
  private String sku;
  /**
   * Same ten fields and same map as the trial start event; only the event name differs.
   */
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
   * Construct an instance of the event.
   *
   * @param sku The SKU
   * @param amount The amount
   * @param currency The currency
   * @param revenue_type The revenue_type
   * @param is_trial The is_trial
   * @param platform The platform
   * @param discount The discount
   * @param is_family The is_family
   * @param media_source The media_source
   * @param day_since_install The day_since_install
   */
  public SHRModulePurchased(String sku, double amount, String currency, String revenue_type,
                            int is_trial, String platform, double discount, int is_family,
                            String media_source, int day_since_install) {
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
    return "pk_module_purchase";
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    // New map per call; HashMap order ignores the order of the puts.
    Map<String, Object> e = new HashMap<>();
    e.put("amount", this.amount);
    // Only media_source is skipped when null; other null strings are still put.
    if (this.media_source != null) {
      e.put("media_source", this.media_source);
    }
    e.put("day_since_install", this.day_since_install);
    e.put("revenue_type", this.revenue_type);
    // Flags stay ints: is_trial 1 goes in as Integer 1, not true; amount and discount go in as
    // Double.
    e.put("is_family", this.is_family);
    e.put("discount", this.discount);
    e.put("currency", this.currency);
    e.put("sku", this.sku);
    e.put("is_trial", this.is_trial);
    e.put("platform", this.platform);
    return e;
  }

  @Override
  public String getName() {
    // Matches getFirebaseName by value only; edit both together.
    return "pk_module_purchase";
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }
}
