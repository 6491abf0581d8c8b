/*
 * Three product durations, each with an int code; fromValue maps a code back and falls back to
 * SubscriptionMonthly, so 7 gives SubscriptionMonthly.
 */
package com.quamelio.peak.app.model.billing.product;

public enum SkuDuration {
    SubscriptionMonthly(0),
    SubscriptionYearly(1),
    Lifetime(2);

    public int value;

    SkuDuration(int value) {
        this.value = value;
    }

    public static SkuDuration fromValue(int value) {
        for (SkuDuration duration : values()) {
            if (duration.value == value) {
                return duration;
            }
        }
        return SubscriptionMonthly;
    }
}
