/*
 * Developer screen for inspecting and changing the ad consent state. onCreate inflates the layout,
 * styles the toolbar, registers this activity as the one click listener for all six buttons and
 * fills the output text. onClick picks an action by the clicked view's id and calls into the
 * consent service, the dev console controller or AdmobConsentHelper. Most actions end in
 * updateOutputText, which reads three flags from AdmobConsentHelper and rewrites the text view, so
 * the panel shows the state after each change.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.util.advertising.AdmobConsentHelper
import com.quamelio.peak.common.util.log.debug
import com.quamelio.peak.common.util.log.error
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.ump.UserMessagingPlatform
import javax.inject.Inject

class DevGoogleConsentAdsUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {


    companion object {
        private const val TAG = "DevGoogleConsentAdsUtilsActivity"

        fun getIntent(context: Context) = Intent(context, DevGoogleConsentAdsUtilsActivity::class.java)
    }

    @JvmField
    @BindView(R.id.dev_button_show_consent_popup)
    var btnShowPrivatePolicy: Button? = null

    @JvmField
    @BindView(R.id.dev_button_update_consent_info)
    var btnUpdateConsentInfo: Button? = null

    @JvmField
    @BindView(R.id.dev_button_reset_consent_info)
    var btnResetConsentInfo: Button? = null

    @JvmField
    @BindView(R.id.dev_button_test_adwatch)
    var btnTestAdWatch: Button? = null

    @JvmField
    @BindView(R.id.dev_button_test_action)
    var btnTestAction: Button? = null

    @JvmField
    @BindView(R.id.dev_output_text)
    var txtOutputText: TextView? = null

    @JvmField
    @BindView(R.id.dev_button_refresh_output)
    var btnRefreshOutput: Button? = null

    @Inject
    lateinit var devConsoleController: IDevConsoleController

    @Inject
    lateinit var adConsentService: SHRAdConsentService

    /**
     * Built once from the runtime class's simple name and passed to the open and close analytics
     * calls and to updateConsent, so events from this screen share one source value.
     */
    private val input =
        SendAdsConsentAnalyticsUseCase.Input(javaClass.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_google_consent_ads_utils_activity)

        setupToolbar()
        setupActions()
        updateOutputText()
    }


    private fun setupToolbar() {
        val toolbar = this.findViewById<Toolbar>(R.id.dev_toolbar)
        if (toolbar != null) {
            val actionBarTextColor = ContextCompat.getColor(
                this,
                R.color.peak_blue_default
            )
            ActionBarUtils.setRegularTextActionBar(
                this,
                toolbar,
                this.resources.getString(R.string.developer_console_google_consent_ads_utils),
                actionBarTextColor
            )
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        btnShowPrivatePolicy?.setOnClickListener(this)
        btnUpdateConsentInfo?.setOnClickListener(this)
        btnResetConsentInfo?.setOnClickListener(this)
        btnTestAdWatch?.setOnClickListener(this)
        btnTestAction?.setOnClickListener(this)
        btnRefreshOutput?.setOnClickListener(this)
    }

    /**
     * Branches are tried in order and the first id match wins; the null checks skip buttons that
     * were never bound.
     */
    override fun onClick(v: View) {

        val id = v.id

        if (btnShowPrivatePolicy != null && id == btnShowPrivatePolicy!!.id) {
            // When privacy options are not required, the button falls back to the consent update
            // flow, which refreshes the output through its callback.
            if (adConsentService.isPrivacyOptionsRequired()) {
                showConsentPopup()
            }else {
                updateConsent()
            }
        } else if (btnUpdateConsentInfo != null && id == btnUpdateConsentInfo!!.id) {
            updateConsent()
        } else if (btnResetConsentInfo != null && id == btnResetConsentInfo!!.id) {
            // The output is refreshed right after the reset so the panel shows the reset state.
            devConsoleController.resetConsentInfo(this)
            updateOutputText()
        } else if (btnTestAdWatch != null && id == btnTestAdWatch!!.id) {
            // Unlike the other actions, this one does not refresh the output text.
            devConsoleController.testAdWatch(this)
        } else if (btnTestAction != null && id == btnTestAction!!.id) {
            AdmobConsentHelper.cheat(this)
            updateOutputText()
        } else if (btnRefreshOutput != null && id == btnRefreshOutput!!.id) {
            updateOutputText()
        }
    }

    private fun showConsentPopup() {
        // The open event records the status before the form is shown; the close event is sent only
        // when the form returns no error and records the status at that later point.
        adConsentService.sendAdsConsentAnalyticsUseCase.executeOpen(input,adConsentService.getConsentStatus())
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            if (formError != null){
                error(TAG, message = formError.message)
            }else{
                adConsentService.sendAdsConsentAnalyticsUseCase.executeClose(input,adConsentService.getConsentStatus())
            }
            // Runs on both the error and the success path, so the panel is refreshed whenever the
            // form callback fires.
            updateOutputText()
            debug(TAG, message = "[step] closed consent popup")
        }
    }


    private fun updateConsent() {
        // The lambda refreshes the text once the service invokes it; null is passed as the third
        // argument.
        adConsentService.updateConsent(input,this, null){
            updateOutputText()
        }
    }

    private fun updateOutputText() {
        // Each flag becomes one line; for example, with GDPR true the first line reads "isGDPR:
        // true " with a space before the newline.
        val canShowAds = AdmobConsentHelper.canShowAds(this)
        val gdpr = AdmobConsentHelper.isGDPR(this)
        val canShowPersonalizedAds = AdmobConsentHelper.canShowPersonalizedAds(this)
        var msg = ""
        msg += "isGDPR: $gdpr \n"
        msg += "canShow Personalized Ads: $canShowPersonalizedAds\n"
        msg += "canShow Non-Personalized Ads: $canShowAds\n"
        txtOutputText?.text = msg
    }


}
