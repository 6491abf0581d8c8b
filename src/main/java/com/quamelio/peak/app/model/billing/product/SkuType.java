/*
 * Two product kinds with int codes 1 and 2; fromValue returns Subscription for any other code,
 * such as 0.
 */
package com.quamelio.peak.app.model.billing.product;

public enum SkuType {
    Subscription(1),
    InAppPurchase(2);

    public int value;

    SkuType(int value) {
        this.value = value;
    }

    public static SkuType fromValue(int value) {
        for (SkuType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Subscription;
    }
}
