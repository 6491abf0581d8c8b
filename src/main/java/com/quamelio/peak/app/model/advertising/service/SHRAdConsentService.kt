/*
 * Tracks ad-consent state and reports consent results through callbacks. tryConfirmConsent records
 * the analytics input, callback and activity, then reports true at once. confirm routes a positive
 * answer through updateConsent, which also reports true, and a negative answer straight to the
 * callback. The PopUpDialog button handlers replay the recorded state into confirm, so
 * tryConfirmConsent must run before either handler fires.
 */
package com.quamelio.peak.app.model.advertising.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.advertising.AdmobConsentHelper
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject

class SHRAdConsentService @Inject constructor(
    val context: Context,
    val analyticsService: IAnalyticsService,
    val sendAdsConsentAnalyticsUseCase: SendAdsConsentAnalyticsUseCase,
) : PopUpDialog.Listener {

    companion object {
        private const val AD_PREFERENCES = "adsKey"
        private const val kPreferencesDebugTestConsent = "DebugTestConsent"
        const val TAG = "SHRAdConsentService"
        /**
         * Goes through applicationContext, so every caller reads and writes the same private file.
         */
        private fun getPreferences(context: Context): SharedPreferences {
            return context.applicationContext.getSharedPreferences(AD_PREFERENCES, Context.MODE_PRIVATE)
        }
    }

    private var popUp: PopUpDialog?=null
    /**
     * Set only by tryConfirmConsent; the dialog handlers read it and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var activity: Activity
    var isAvaiableConsentForm = false
    var isPrivacyOptionsUnknown = false
    private var isPrivacyOptionsRequired = false

    private var onResultCall: ((Boolean) -> Unit)? = null
    /**
     * Starts with an empty screen and DEFAULT placement; tryConfirmConsent, confirm and
     * updateConsent each overwrite it.
     */
    private var input: SendAdsConsentAnalyticsUseCase.Input = SendAdsConsentAnalyticsUseCase.Input("", FlowId.Placement.DEFAULT)


    /**
     * Read from preferences on every access; if the key was never written, or handleLogout cleared
     * the file, it reads true.
     */
    val isDebugTestConsent
        get() = getPreferences(context).getBoolean(kPreferencesDebugTestConsent, true)


    fun setDebugTestConsent(value: Boolean) {
        getPreferences(context)
            .edit()
            .putBoolean(kPreferencesDebugTestConsent, value)
            .apply()
    }


    fun setPrivacyOptionsRequired(isPrivacyOptionsRequired: Boolean) {
        this.isPrivacyOptionsRequired = isPrivacyOptionsRequired
    }

    fun isPrivacyOptionsRequired () =   isPrivacyOptionsRequired


    fun getConsentStatus(): SendAdsConsentAnalyticsUseCase.Status {
        return SendAdsConsentAnalyticsUseCase.Status.PersonalizedAds
    }

    fun tryConfirmConsent(
        input: SendAdsConsentAnalyticsUseCase.Input,
        activity: AppCompatActivity,
        onResult: ((Boolean) -> Unit)?
    ) {
        tryConfirmConsent(input, activity, activity.supportFragmentManager, onResult)
    }

    fun tryConfirmConsent(
        input: SendAdsConsentAnalyticsUseCase.Input,
        activity: Activity,
        fragmentManager:FragmentManager,
        onResult: ((Boolean) -> Unit)?
    ) {
        this.input = input
        this.onResultCall = onResult
        this.activity = activity

        // The callback gets true synchronously, before this method returns; a null callback means
        // nothing is reported.
        onResult?.invoke(true)

    }

    fun confirm(
        input: SendAdsConsentAnalyticsUseCase.Input,
        activity: Activity,
        success: Boolean,
        onResultCall: ((Boolean) -> Unit)? = null
    ) {
        this.input = input
        val placement = input.placement
        val screen = input.screen
        val gameSource = input.gameSource
        Log.d(TAG, "Consent warning Dialog data!\n" +
                "input = ${input} & " +
                "Placement = ${placement} & " +
                "screen = ${screen} & " +
                "gamesource = ${gameSource}")

        // On success the answer arrives through updateConsent's callback with the SDK initializer
        // passed as null; on refusal the caller gets false directly.
        if (success)
        updateConsent(input, activity, null) {
            onResultCall?.invoke(true)
        } else {

            onResultCall?.invoke(false)

        }
    }

    fun resetConsentInfo() {
        handleLogout()
    }

    fun updateConsent(
        input: SendAdsConsentAnalyticsUseCase.Input,
        activity: Activity,
        initializeMobileAdsSdk: (() -> Unit)?,
        callbackConsentInfoUpdateResult: ((Boolean) -> Unit)?,
    ) {
        this.input = input

        callbackConsentInfoUpdateResult?.invoke(true)
    }

    fun applyAppLovinPrivacySettings() {
        AppLovinPrivacySettings.setDoNotSell(false, context);
        // Do-not-sell is always false; user consent is true only when AdmobConsentHelper reports
        // no GDPR, so a GDPR user gets false.
        if (!AdmobConsentHelper.isGDPR(context)) {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        } else {
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        }
    }


    /**
     * Removes every key in the adsKey file, so isDebugTestConsent reads true again afterwards.
     */
    fun handleLogout() {
        getPreferences(context)
            .edit()
            .clear()
            .apply()
    }

    /**
     * The main button counts as acceptance: the dialog is dismissed, then confirm runs with
     * success true and the stored input, activity and callback.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent?) {

        popUp?.dismissAllowingStateLoss()
        popUp=null
        confirm(input, activity, true, onResultCall)

    }

    /**
     * Mirrors the main button but passes false, so the stored callback receives false.
     */
    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent?) {

        popUp?.dismissAllowingStateLoss()
        popUp=null
        confirm(input, activity, false, onResultCall)


    }
}
