/*
 * Captures referral codes from Branch deep links, keeps them in a private shared-preferences file,
 * and redeems them through the billing manager for users who are not premium. handleReferralSource
 * reads the Branch session on the UI thread and passes any code it finds to
 * storeReferralPreferences. The redeem methods then use either values passed in or the stored
 * ones, and report each outcome to the IReferralRedeemListener. The sharedPreferences field is
 * reassigned by each store, read and remove call rather than opened once, and premium status is
 * read from the user service on every call.
 */
package com.quamelio.peak.app.model.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.SHRBillingManager;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.ui.general.SplashActivity;
import com.quamelio.peak.app.ui.referral.IReferralRedeemListener;
import com.quamelio.peak.app.ui.referral.dialog.WelcomePRODialogFragment;
import com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRPeakProOffer;
import net.lorlanor.peakalytics.event.SHREventReferralDeepLink;

import org.json.JSONException;
import org.json.JSONObject;

import toothpick.Lazy;

public class SHRReferralService implements IReferralService {

    private static final String TAG = "SHRReferralService";

    private static final String DEEPLINK_VALIDITY_DAYS_ID = "validityDays";
    private static final String DEEPLINK_REFERRAL_CODE_ID = "referralid";
    private static final String DEEPLINK_LIMIT_ID = "limit";
    private static final String DEEPLINK_INVITEE_SESSION_ID = "inviteeSessionID";

    /**
     * These three keys are used both to read the Branch referring params and as the
     * shared-preferences keys, so stored entries match the deep-link field names.
     */
    private static final String INVITEE_SESSION_ID = "inviteeSessionID";
    private static final String REFERRAL_ID = "referralid";
    private static final String LIMIT = "limit";

    /**
     * Passed to the listener by redeemProOffer when there is no internet connection.
     */
    private static final int NETWORK_ERROR_CODE = 668;

    private static final String REFERRAL_REDEEM_PREFERENCES = "PeakReferralRedeemPreferences";

    private Context context;
    private SHRSessionManager sessionManager;
    private IUserService userService;
    private SHRBillingManager billingManager;

    private IAnalyticsService analyticsService;

    /**
     * Shared by the store, read and remove methods, each of which opens the same preferences file
     * again before using it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The Lazy user service is resolved at once with get(), so the user service is created when
     * this service is built, not on first use.
     */
    @Inject public SHRReferralService(Context context, Lazy<IUserService> userService, SHRSessionManager sessionManager, SHRBillingManager billingManager, IAnalyticsService analyticsService) {
        this.context = context;
        this.userService = userService.get();
        this.sessionManager = sessionManager;
        this.billingManager = billingManager;
        this.analyticsService = analyticsService;
    }

    @Override
    public void handleReferralSource(final Activity context) {
       if (context.getIntent() != null) {
           context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Branch branch = Branch.getInstance();

                    branch.initSession(new Branch.BranchReferralInitListener() {
                        @Override
                        public void onInitFinished(JSONObject referringParams, BranchError error) {
                            // When the callback gives no params, the latest referring params are
                            // used instead, and a non-null fallback clears the error so those
                            // params are still processed.
                            JSONObject params = referringParams;
                            if (params == null) {
                                params = Branch.getInstance().getLatestReferringParams();
                                if (params != null) {
                                    error = null;
                                }
                            }

                            if (error == null) {
                                // Params without a referral id are replaced by the latest
                                // referring params if those carry one, otherwise by the first
                                // referring params if those carry an invitee session id; if
                                // neither matches, the callback ends with nothing stored.
                                if (!params.has(REFERRAL_ID)) {
                                    if (branch.getLatestReferringParams().has(REFERRAL_ID)) {
                                        params = branch.getLatestReferringParams();
                                    } else if (branch.getFirstReferringParams().has(INVITEE_SESSION_ID)) {
                                        params = branch.getFirstReferringParams();
                                    } else {
                                        return;
                                    }
                                }

                                String referralCode = null;
                                String validityDays = null;
                                String limit = null;
                                String inviteeSessionID = null;

                                // A missing key makes get throw JSONException and stops the reads
                                // there, so earlier values stay set: with no "limit", referralCode
                                // and validityDays are filled while limit and inviteeSessionID
                                // stay null.
                                try {
                                    referralCode = params.getString("referralid");
                                    validityDays = (String) params.get("validityDays");
                                    limit = (String) params.get("limit");
                                    inviteeSessionID = (String) params.get("inviteeSessionID");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                PeakLog.debug(TAG, null, "code: " + referralCode);
                                // The analytics event is sent for any non-null code, but
                                // storeReferralPreferences writes nothing unless the invitee
                                // session id and limit are also non-null and the user is not
                                // premium.
                                if (referralCode != null) {
                                    analyticsService.sendEvent(new SHREventReferralDeepLink(referralCode));
                                    storeReferralPreferences(context, inviteeSessionID, referralCode, limit);
                                }

                            } else {
                                PeakLog.debug(TAG, null, error.getMessage());
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void redeemReferralCode(Context context, IReferralRedeemListener redeemListener, String referralCode, String limit, String inviteeSessionID) {
        if (sessionManager.checkInternetConnection()) {

            if((referralCode != null) && (limit != null)) {
                if (!userService.getUser().isPremium()){
                    billingManager.redeemReferralCodeByFriend(redeemListener, referralCode, limit);
                }
                else {
                    redeemListener.referralAlreadyPro();
                }
            } else if (!userService.getUser().isPremium()) {
                Map<String, String> referralRequestParams = retrieveReferralPreferencesParams(context);
                // The map is empty for premium users or when no keys are stored; because store
                // writes all three keys together, a non-empty map normally holds the referral id
                // and limit.
                if (!referralRequestParams.isEmpty()) {
                    billingManager.redeemReferralCodeByFriend(redeemListener, referralRequestParams.get(REFERRAL_ID), referralRequestParams.get(LIMIT));
                } else {
                    redeemListener.noReferralCodeToRedeem();
                }
            } else {
                redeemListener.noReferralCodeToRedeem();
            }
        } else {
            // Through the two-argument overload all values are null, so this store writes nothing.
            storeReferralPreferences(context, inviteeSessionID, referralCode, limit);
            redeemListener.noReferralCodeToRedeem();
        }
    }

    @Override
    public void redeemReferralCode(Context context, IReferralRedeemListener redeemListener) {
        // Passing nulls sends the call down the stored-preferences branch when online.
        redeemReferralCode(context, redeemListener, null, null, null);
    }

    @Override
    public void redeemProOffer(Context context, IReferralRedeemListener redeemListener, String proOfferCode) {
        if (sessionManager.checkInternetConnection()) {
            if(proOfferCode != null) {
                if (!userService.getUser().isPremium()){
                    billingManager.redeemReferralCodeByFriend(redeemListener, proOfferCode, null);
                }
                else {
                    redeemListener.referralAlreadyPro();
                }
            } else {
                redeemListener.noReferralCodeToRedeem();
            }
        } else {
            redeemListener.referralRedeemError(null, NETWORK_ERROR_CODE);
        }
    }

    @Override
    public void storeReferralPreferences(Context context, String inviteeSessionID, String referralCode, String limit) {
        // Writes only for non-premium users and only when all three values are non-null, so a
        // partial set never replaces stored values; apply() saves asynchronously.
        if (!userService.getUser().isPremium()) {
            if (inviteeSessionID != null && referralCode != null && limit != null) {
                sharedPreferences = context.getSharedPreferences(REFERRAL_REDEEM_PREFERENCES, Context.MODE_PRIVATE);
                sharedPreferences
                        .edit()
                        .putString(INVITEE_SESSION_ID, inviteeSessionID)
                        .putString(REFERRAL_ID, referralCode)
                        .putString(LIMIT, limit)
                        .apply();
            }
        }
    }

    @Override
    public Map<String, String> retrieveReferralPreferencesParams(Context context) {
        // A new map is returned on each call and is left empty for premium users, which makes
        // callers treat them as having no stored code.
        Map<String, String> requestParams = new HashMap<>();

        if (!userService.getUser().isPremium()) {
            sharedPreferences = context.getSharedPreferences(REFERRAL_REDEEM_PREFERENCES, Context.MODE_PRIVATE);

            if (sharedPreferences != null) {
                if (sharedPreferences.contains(INVITEE_SESSION_ID)) {
                    requestParams.put(INVITEE_SESSION_ID, sharedPreferences.getString(INVITEE_SESSION_ID, null));
                }
                if (sharedPreferences.contains(REFERRAL_ID)) {
                    requestParams.put(REFERRAL_ID, sharedPreferences.getString(REFERRAL_ID, null));
                }
                if (sharedPreferences.contains(LIMIT)) {
                    requestParams.put(LIMIT, sharedPreferences.getString(LIMIT, null));
                }
            }
        }

        return requestParams;
    }

    @Override
    public void removeReferralPreferences(Context context) {
        // Clears the three keys whether or not the user is premium.
        sharedPreferences = context.getSharedPreferences(REFERRAL_REDEEM_PREFERENCES, Context.MODE_PRIVATE);

        if (sharedPreferences != null) {
            sharedPreferences.edit()
                    .remove(INVITEE_SESSION_ID)
                    .remove(REFERRAL_ID)
                    .remove(LIMIT)
                    .apply();
        }
    }

    @Override
    public Intent getProOfferIntent(Context context, SHRPeakProOffer offerType) {
        Intent intent;
        // A null user or a premium user gets an intent for the splash screen instead of the offer
        // screen.
        if (userService.getUser() != null && !userService.getUser().isPremium()) {
            intent = SHRProOfferActivity.getIntent(context, offerType);
        }
        else {
            intent = new Intent(context, SplashActivity.class);
        }
        return intent;
    }

    @Override
    public void showWelcomeToProDialog(FragmentManager fm, int numberOfDays, String userName, SHRPeakProOffer offerType) {
        // Integer division drops partial weeks: 30 days gives 4 weeks, and 6 days gives 0.
        int numberOfWeeks = numberOfDays / 7;

        FragmentTransaction ft = fm.beginTransaction();

        WelcomePRODialogFragment welcomePRODialogFragment = new WelcomePRODialogFragment();
        welcomePRODialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);

        Bundle args = new Bundle();
        // The offer type is added only when non-null, so the dialog must handle a missing
        // "offerType" argument.
        if (offerType != null) {
            args.putSerializable("offerType", offerType);
        }
        args.putInt("duration", numberOfWeeks);
        args.putString("userName", userName);
        welcomePRODialogFragment.setArguments(args);

        // show() adds the fragment under this tag and commits the transaction.
        welcomePRODialogFragment.show(ft, "welcome_pro_dialog");
    }

    /**
     * Not part of IReferralService; clears stored referral values using the context given at
     * construction.
     */
    public void handleLogout () {
        PeakLog.debug("peak_logout", null, TAG);
        removeReferralPreferences(context);
    }
}
