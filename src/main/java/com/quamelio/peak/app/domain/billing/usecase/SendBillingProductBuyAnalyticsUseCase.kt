/*
 * Handles a product purchase attempt only by writing its SKU, payment method, billing source and
 * game source to the debug log; nothing is sent to analytics.
 */
package com.quamelio.peak.app.domain.billing.usecase

import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

class SendBillingProductBuyAnalyticsUseCase @Inject constructor() {

    /**
     * Callers may omit source and gameSource: source defaults to SHRBillingSourceExternalCall, and
     * the empty gameSource shows as "gameSource=" with nothing after it.
     */
    fun execute(
        productSku: String,
        paymentMethodId: String,
        source: SHRBillingSource = SHRBillingSource.SHRBillingSourceExternalCall,
        gameSource: String = ""
    ) {
        PeakLog.debug(
            TAG,
            message = "Billing product buy analytics disabled: " +
                "sku=$productSku, " +
                "paymentMethodId=$paymentMethodId, " +
                "source=$source, " +
                "gameSource=$gameSource"
        )
    }

    private companion object {
        const val TAG = "SendBillingProductBuyAnalyticsUseCase"
    }
}
