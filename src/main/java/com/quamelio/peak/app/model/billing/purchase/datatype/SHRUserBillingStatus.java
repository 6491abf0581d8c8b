/*
 * Mutable holder pairing a user id, fixed at construction, with a billing-retry-period flag that
 * can change later.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

public class SHRUserBillingStatus {
    private String userId;
    /**
     * Stays false until setInBillingRetryPeriod sets it.
     */
    private boolean isInBillingRetryPeriod;

    public SHRUserBillingStatus(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isInBillingRetryPeriod() {
        return isInBillingRetryPeriod;
    }

    public void setInBillingRetryPeriod(boolean inBillingRetryPeriod) {
        isInBillingRetryPeriod = inBillingRetryPeriod;
    }
}
