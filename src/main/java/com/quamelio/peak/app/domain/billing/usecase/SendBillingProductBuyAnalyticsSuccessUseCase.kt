/*
 * Handles a successful product purchase only by writing a debug log line with the product's SKU,
 * source and game source; no analytics event is sent.
 */
package com.quamelio.peak.app.domain.billing.usecase

import com.quamelio.peak.app.flowcontroller.billing.ProductSource
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject

class SendBillingProductBuyAnalyticsSuccessUseCase @Inject constructor() {

    /**
     * When productSource.product is null, the safe call yields null, so the message reads
     * "sku=null" rather than throwing.
     */
    fun execute(productSource: ProductSource) {
        PeakLog.debug(
            TAG,
            message = "Billing product buy success analytics disabled: " +
                "sku=${productSource.product?.sku}, " +
                "source=${productSource.source}, " +
                "gameSource=${productSource.gameSource}"
        )
    }

    companion object {
        private const val TAG = "SendBillingProductBuyAnalyticsSuccessUseCase"
        const val PLAN_PREFIX = "com.android.peak."
    }
}
