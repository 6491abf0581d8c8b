/*
 * Hands pro-status checks to the billing manager, whose answer reaches the given listener. It also
 * passes a billing response to the user service for a premium upgrade and keeps a developer
 * default payment method in its own preferences file.
 */
package com.quamelio.peak.app.model.billing.service;

import android.content.Context;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.peak.app.flowcontroller.billing.CheckProStatusListener;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.SHRBillingManager;
import com.quamelio.peak.domain.billing.purchase.usecase.GetAllPurchasesUseCase;

/**
 * The billing service that SHRBillingController hands pro-status checks to: the billing server
 * answers them through SHRBillingManager, and a premium answer upgrades the user.
 */
public class SHRBillingService implements IBillingService {

    /**
     * A preferences file kept apart from the ad and other stores. The code here writes to it only
     * under the key below.
     */
    private static final String DEV_PREFERENCES = "SHRBillingServiceDev";
    private static final String KEY_DEV_DEFAULT_PAYMENT_METHOD = "devDefaultPaymentMethod";

    private final Context context;
    private final SHRBillingManager billingManager;
    private final IUserService userService;
    private final GetAllPurchasesUseCase getAllPurchasesUseCase;

    public SHRBillingService(Context context, SHRBillingManager billingManager, IUserService userService,
                             GetAllPurchasesUseCase getAllPurchasesUseCase) {
        this.context = context;
        this.billingManager = billingManager;
        this.userService = userService;
        this.getAllPurchasesUseCase = getAllPurchasesUseCase;
    }

    @Override
    public void checkUserProStatus(CheckProStatusListener listener) {
        // The check runs through the manager, and its outcome goes to the listener instead of
        // being returned.
        billingManager.checkUserProStatus(listener);
    }

    @Override
    public void checkUserProStatusSynchronously(CheckProStatusListener listener) {
        // Runs the same check through the manager's synchronous path, and the listener still
        // receives the outcome.
        billingManager.checkUserProStatusSynchronously(listener);
    }

    @Override
    public void updatePremiumStatus(UserModuleBillingResponse message) {
        // The whole billing response goes to the user service, which performs the upgrade.
        userService.upgradeToPremium(message);
    }

    @Override
    public void storeDevDefaultPaymentMethod(Context context, String message) {
        // Uses the context passed in, not the field. apply updates memory at once and writes to
        // disk in the background, replacing any earlier value, and a null message removes the key.
        context.getSharedPreferences(DEV_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_DEV_DEFAULT_PAYMENT_METHOD, message).apply();
    }
}
