/*
 * Finds the newest stored billing response for a product name, loading all responses from the DAO
 * on the first lookup and reusing that list on every later call.
 */
package com.quamelio.peak.app.model.billing.purchase.service

import com.quamelio.billing.message.response.BillingModuleResponse
import com.quamelio.peak.app.model.billing.purchase.dao.SHRPurchaseDAO
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRPurchaseService @Inject
constructor(
        private val dao: SHRPurchaseDAO
) {
    private val productMonths by lazy {
        hashMapOf(
                "onemonth" to 1,
                "twelvemonths" to 12,
                "lifetime" to 12 * 100
        )
    }

    private var cachedResponses: List<BillingModuleResponse>? = null

    fun findLatestResponse(name: String?): BillingModuleResponse? {
        if (cachedResponses == null) {
            val list = dao.load()
            // A null load is kept as an empty list, so the DAO is not queried again.
            cachedResponses = list ?: arrayListOf()
        }

        var result: BillingModuleResponse? = null
        // Among matches, a later one wins only if it starts after the current one's subscription;
        // with starts 100 then 200 the second wins, and on a tie the first stays.
        cachedResponses?.forEach {
            // A match without a subscription is never replaced
            if (it.name == name && (result == null || result!!.subscription.let { subscription ->
                        subscription != null && subscription.startTime < (it.subscription?.startTime ?: 0L)
                    })) {
                result = it
            }
        }
        return result
    }
}
