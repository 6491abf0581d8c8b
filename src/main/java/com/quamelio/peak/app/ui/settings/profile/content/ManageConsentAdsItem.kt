/*
 * A profile settings entry for ad consent. On tap it asks the consent service whether privacy
 * options are required. If they are, it logs an open event, shows the UMP privacy options form,
 * and logs a close event with the refreshed status once the form returns. Otherwise it hands off
 * to the service's consent update flow.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.app.Activity
import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.google.android.ump.UserMessagingPlatform

class ManageConsentAdsItem(context: Context, private val adConsentService: SHRAdConsentService) :
    SHRBaseProfileItem(R.drawable.icon_consent_option_colour) {
    private val context: Context = context

    /**
     * Built once per item, so every analytics event from this entry carries this class's simple
     * name and the profile placement.
     */
    private val input = SendAdsConsentAnalyticsUseCase.Input(this.javaClass.simpleName, FlowId.Placement.PROFILE)

    override fun getTitleResId(): Int {
        return R.string.home_drawer_menu_consent_ads
    }

    override fun getSubtitleResId(): Int {
        return 0
    }

    override fun executeOnClickAction() {
        if (adConsentService.isPrivacyOptionsRequired()) showConsentPopup() else updateConsent()
    }

    private fun showConsentPopup() {
        adConsentService.sendAdsConsentAnalyticsUseCase.executeOpen(
            input,
            adConsentService.getConsentStatus()
        )

        // The stored context must be an Activity, or this cast throws ClassCastException.
        UserMessagingPlatform.showPrivacyOptionsForm(context as Activity) { formError ->
            formError?.let {
                // A form error is rethrown inside the callback, so the close event is sent only
                // when the form finishes without error.
                throw IllegalStateException(formError.message)
            }
            adConsentService.sendAdsConsentAnalyticsUseCase.executeClose(
                input,
                adConsentService.getConsentStatus()
            )
        }
    }

    private fun updateConsent() {
        adConsentService.updateConsent(input, this.context as Activity, null) { isConsentUpdated ->
            // no-op
        }
    }
}
