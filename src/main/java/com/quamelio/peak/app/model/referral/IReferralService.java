/*
 * Declares the referral operations the app calls: capturing referral data when an activity opens,
 * redeeming a referral or pro-offer code with the outcome sent to a listener, saving, reading and
 * clearing stored referral values, and building the offer intent and welcome dialog.
 */
package com.quamelio.peak.app.model.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.quamelio.peak.app.ui.referral.IReferralRedeemListener;

import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRPeakProOffer;

public interface IReferralService {

    void handleReferralSource(Activity activity);

    /**
     * Takes explicit referral values, while the two-argument overload below takes none.
     */
    void redeemReferralCode(Context context, IReferralRedeemListener listenerTarget, String referralCode, String limit, String inviteeSessionID);

    void redeemReferralCode(Context context, IReferralRedeemListener redeemListener);

    void redeemProOffer(Context context, IReferralRedeemListener redeemListener, String proOfferCode);

    void storeReferralPreferences(Context context, String inviteeSessionID, String referralCode, String limit);

    Map<String, String> retrieveReferralPreferencesParams(Context context);

    void removeReferralPreferences(Context context);

    Intent getProOfferIntent(Context context, SHRPeakProOffer offerType);

    void showWelcomeToProDialog(FragmentManager fm, int numberOfDays, String userName, SHRPeakProOffer offerType);
}
