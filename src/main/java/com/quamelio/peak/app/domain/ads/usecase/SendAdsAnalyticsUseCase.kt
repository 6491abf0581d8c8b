/*
 * Callers build an Input for one ad event and pass it to execute. Execute writes every field into
 * one debug log line under the class tag. Nothing is returned or kept, so calls can come in any
 * order.
 */
package com.quamelio.peak.app.domain.ads.usecase

import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject

/**
 * Ads analytics is disabled, so this use case only logs the event data.
 */
class SendAdsAnalyticsUseCase
@Inject constructor() {

    private companion object {
        const val TAG = "SendAdsAnalyticsUseCase"
    }

    data class Input(
        val action: Action,
        val screen: String,
        val placement: FlowId.Placement,
        val type: AdUnitType,
        val gameSource: String
    )

    enum class Action {
        STARTED,
        CANCELLED,
        COMPLETED
    }

    fun execute(input: Input) {
        val action = input.action
        val screen = input.screen
        val placement = input.placement
        val type = input.type
        val gameSource = input.gameSource

        // For example, a STARTED action logs as "action=STARTED", with the other fields shown in
        // their string form.
        PeakLog.debug(TAG, message = "Ads analytics disabled: action=$action, screen=$screen, placement=$placement, type=$type, gameSource=$gameSource")
    }
}
