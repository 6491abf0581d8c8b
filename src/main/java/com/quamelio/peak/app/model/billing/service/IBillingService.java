/*
 * Contract for billing operations: two pro-status checks that report to a CheckProStatusListener,
 * one named as synchronous, along with updating premium status from a billing response and storing
 * a default payment method string.
 */
package com.quamelio.peak.app.model.billing.service;

import android.content.Context;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.peak.app.flowcontroller.billing.CheckProStatusListener;

public interface IBillingService {

    void checkUserProStatus(CheckProStatusListener listener);

    void checkUserProStatusSynchronously(CheckProStatusListener listener);

    void updatePremiumStatus(UserModuleBillingResponse message);

    void storeDevDefaultPaymentMethod(Context context, String message);
}
