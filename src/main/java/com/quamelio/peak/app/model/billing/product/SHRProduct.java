/*
 * Mutable holder for one store product's pricing and metadata. Besides plain accessors it derives
 * a few values: a rounded discount percentage, a per-month formatted price for yearly items, the
 * sku prefix used as a family key, a lifetime check and a title joined with the price text.
 */
package com.quamelio.peak.app.model.billing.product;

import com.quamelio.peak.common.android.util.extensions.CurrencyFormatter;
import com.quamelio.peak.data.fordomain.product.SkuMapping;

import java.util.List;

public class SHRProduct {
    public String currency;
    public int discount;
    public String displayPrice;
    public String introductoryPrice;
    public boolean standard;
    public int months;
    public float nonDiscountedPrice;
    public String nonDiscountedPriceWithCurrency;
    public float price;
    public String priceWithCurrency;
    /**
     * Exposed through getProductFamilyId and setProductFamilyId despite the field name.
     */
    public String productFamilyName;
    public String sku;
    public SkuDuration skuDuration;
    public List<SkuMapping> skuMapping;
    public String title;
    public String trialPeriod;
    public SkuType type;
    public String variation;


    public SHRProduct() {
    }

    /**
     * Leaves productFamilyName and variation null; callers set the family id afterwards with
     * setProductFamilyId.
     */
    public SHRProduct(String sku, String title, float price, SkuDuration skuDuration,
                      SkuType type, float nonDiscountedPrice, String priceWithCurrency,
                      String displayPrice, String nonDiscountedPriceWithCurrency,
                      String introductoryPrice, String trialPeriod, String currency, int discount,
                      boolean isStandard, int months, List<SkuMapping> skuMapping) {

        this.sku = sku;
        this.title = title;
        this.price = price;
        this.skuDuration = skuDuration;
        this.type = type;
        this.nonDiscountedPrice = nonDiscountedPrice;
        this.priceWithCurrency = priceWithCurrency;
        this.displayPrice = displayPrice;
        this.nonDiscountedPriceWithCurrency = nonDiscountedPriceWithCurrency;
        this.introductoryPrice = introductoryPrice;
        this.trialPeriod = trialPeriod;
        this.currency = currency;
        this.discount = discount;
        this.standard = isStandard;
        this.months = months;
        this.skuMapping = skuMapping;
    }

    /**
     * Percentage saved versus the non-discounted price, rounded: nonDiscountedPrice 10 and price
     * 7.5 give 25. With nonDiscountedPrice 0 the float division gives NaN (result 0) or an
     * infinity (result Integer.MAX_VALUE or MIN_VALUE).
     */
    public int computedDiscount() {
        return Math.round((((nonDiscountedPrice - price) / nonDiscountedPrice) * 100.0f));
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDiscount() {
        return this.discount;
    }

    /**
     * Yearly items are shown as a monthly figure: price 60 becomes 5. If the formatter throws
     * IllegalArgumentException the raw float text is returned instead, here "5.0".
     */
    public String getFormattedPrice() {
        float priceFloat = this.price;
        try {
            // A null skuDuration fails this check, so the price is formatted undivided.
            if (skuDuration == SkuDuration.SubscriptionYearly) {
                // To monthly price
                priceFloat /= 12.0f;
            }
            return CurrencyFormatter.INSTANCE.format(priceFloat, currency);
        } catch (IllegalArgumentException e) {
            return String.valueOf(priceFloat);
        }
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public int getMonths() {
        return this.months;
    }

    public float getNonDiscountedPrice() {
        return this.nonDiscountedPrice;
    }

    public String getNonDiscountedPriceWithCurrency() {
        return this.nonDiscountedPriceWithCurrency;
    }

    public float getPrice() {
        return this.price;
    }

    public String getPriceWithCurrency() {
        return this.priceWithCurrency;
    }

    public String getProductFamilyId() {
        return this.productFamilyName;
    }

    /**
     * Text before the last dot of the sku: "pro.monthly" gives "pro", and a sku with no dot is
     * returned whole. A null sku throws NullPointerException.
     */
    public String getProductsFamily() {
        int dotIndex = sku.lastIndexOf(".");
        if (dotIndex > -1) {

            return sku.substring(0, dotIndex);
        }
        return sku;
    }

    public String getSku() {
        return this.sku;
    }

    public SkuDuration getSkuDuration() {
        return skuDuration;
    }

    public List<SkuMapping> getSkuMapping() {
        return skuMapping;
    }

    /**
     * Returns the stored title joined with " - " and the price text, not the raw field; a null
     * priceWithCurrency yields a title ending in "null".
     */
    public String getTitle() {
        return this.title + " - " + getPriceWithCurrency();
    }

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public SkuType getType() {
        return this.type;
    }

    /**
     * Either the Lifetime duration or a months value of exactly 9999 counts as lifetime.
     */
    public boolean isLifetime() {
        return skuDuration == SkuDuration.Lifetime || months == 9999;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setIntroductoryPrice(String introductoryPrice) {
        this.introductoryPrice = introductoryPrice;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setNonDiscountedPrice(float nonDiscountedPrice) {
        this.nonDiscountedPrice = nonDiscountedPrice;
    }

    public void setNonDiscountedPriceWithCurrency(String nonDiscountedPriceWithCurrency) {
        this.nonDiscountedPriceWithCurrency = nonDiscountedPriceWithCurrency;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceWithCurrency(String priceWithCurrency) {
        this.priceWithCurrency = priceWithCurrency;
    }

    public void setProductFamilyId(String productFamilyName) {
        this.productFamilyName = productFamilyName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuDuration(SkuDuration skuDuration) {
        this.skuDuration = skuDuration;
    }

    public void setSkuMapping(List<SkuMapping> skuMapping) {
        this.skuMapping = skuMapping;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrialPeriod(String trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public void setType(SkuType type) {
        this.type = type;
    }
}
