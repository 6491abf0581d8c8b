/*
 * Jackson-bound record for one store product entry, holding its id, type, display price, price in
 * micros and currency code; it can be filled through the annotated constructor or by setting the
 * public fields after the empty constructor.
 */
package com.quamelio.peak.app.model.billing.paypal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PayPalProductInfo {
    public String productId;
    public String type;
    public String price;
    /**
     * Bound from the snake_case key "price_amount_micros", while productId and type use camelCase
     * keys, so the JSON must mix both styles.
     */
    public Long priceAmountMicros;
    public String priceCurrencyCode;

    public PayPalProductInfo() {
    }

    @JsonCreator
    public PayPalProductInfo(@JsonProperty("productId") String productId,
                             @JsonProperty("type") String type,
                             @JsonProperty("price") String price,
                             @JsonProperty("price_amount_micros") Long priceAmountMicros,
                             @JsonProperty("price_currency_code") String priceCurrencyCode) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
