package com.quamelio.peak.app.domain.ads.usecase

import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject

/**
 * Logs consent popup open/close steps and updates the analytics service
 * with the current user.
 */
class SendAdsConsentAnalyticsUseCase
@Inject constructor(
    private val analyticsService:IAnalyticsService,
    private val userService:IUserService
) {

    // Set by every open and cleared by the first close after it, so repeated opens still allow
    // just one handled close.
    private var popupOpened = false

    enum class Status {
        None, // Default state.
        PersonalizedAds, // Consented to the ads with personalization.
        NonPsersonalizedAds, // Consented to the ads without personalization.
        NonConsent        // Didn't consent.
    }

    data class Input(
        val screen: String,
        val placement: FlowId.Placement = FlowId.Placement.DEFAULT,
        val gameSource: String = ""
    )

    // Always marks the popup as open, even if it is already open.
    fun executeOpen(
        input: Input,
        status: Status,
        result: (() -> Unit)? = null
    ) {
        popupOpened = true

        PeakLog.debug("SHRAdConsentService", message = "[step] executeOpen: $status")

        /**
         * The callback runs before the analytics service is refreshed with the current user.
         */
        result?.invoke()

        analyticsService.update(userService.getUser())
    }

    fun executeClose(
        input: Input,
        status: Status,
        result: (() -> Unit)? = null
    ) {
        // Only handle a close that follows an open.
        if (popupOpened) {
            // Reset here so a second close without a new open is ignored, skipping its log,
            // callback and analytics update.
            popupOpened = false
        } else {
            return
        }

        PeakLog.debug("SHRAdConsentService", message = "[step] executeClose: $status")

        result?.invoke()

        analyticsService.update(userService.getUser())
    }
}
