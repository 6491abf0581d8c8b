/*
 * Defines the vocabulary of an upsell event (screen type, action and click detail) and bundles it
 * into Input. execute only writes part of that Input to the debug log.
 */
package com.quamelio.peak.app.domain.billing.usecase

import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

class SendUpsellAnalyticsUseCase @Inject constructor() {

    enum class ScreenType {
        UPSELL,
        POPUP
    }

    enum class Action {
        VIEW_SCREEN,
        CLICK,
        TRANSACTION_COMPLETED
    }

    enum class ClickDetail {
        MORE_PLANS,
        FINISH_WORKOUT,
        WATCH_AD,
        PURCHASE,
        DISMISS,
        NONE
    }

    /**
     * Only action, billingSource and screenType are required; for example, a view event can leave
     * clickDetail at NONE and leave screenName and sku empty.
     */
    data class Input(
        val action: Action,
        val billingSource: SHRBillingSource,
        val screenType: ScreenType,
        val screenName: String = "",
        val clickDetail: ClickDetail = ClickDetail.NONE,
        val sku: String = ""
    )

    /**
     * The log uses the fixed tag "UpsellFlowAnalyticsHelper", not this class's name, and includes
     * only billingSource, action and screenName, so screenType, clickDetail and sku never appear
     * in it.
     */
    fun execute(input: Input) {
        PeakLog.debug(
            tag = "UpsellFlowAnalyticsHelper",
            message = "sendEvent, billingSource: ${input.billingSource}, action: ${input.action}, screenName: ${input.screenName}"
        )
    }
}
