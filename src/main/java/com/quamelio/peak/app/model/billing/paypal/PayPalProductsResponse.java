/*
 * Jackson wrapper for a product list response, whose "data" array becomes a list of
 * PayPalProductInfo entries.
 */
package com.quamelio.peak.app.model.billing.paypal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class PayPalProductsResponse {
    /**
     * The empty list is kept only with the no-argument constructor; the other constructor and
     * setData store whatever list they get.
     */
    public List<PayPalProductInfo> data = new ArrayList<>();

    public PayPalProductsResponse() {
    }

    public void setData(List<PayPalProductInfo> data) {
        this.data = data;
    }

    @JsonCreator
    public PayPalProductsResponse(@JsonProperty("data") List<PayPalProductInfo> data) {
        this.data = data;
    }
}
