/*
 * Maps integer payment method codes to enum constants; getPaymentType falls back to GooglePlay for
 * any unmatched code, such as 5.
 */
package com.quamelio.peak.app.ui.billing.upsell.types;

public enum PaymentMethod {
    GooglePlay(0),
    PayPal(1);

    private int value;

    PaymentMethod(int value) {
        this.value = value;
    }

    public static PaymentMethod getPaymentType(int value) {
        for (PaymentMethod type : PaymentMethod.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return PaymentMethod.GooglePlay;
    }

    public int getValue() {
        return value;
    }
}
