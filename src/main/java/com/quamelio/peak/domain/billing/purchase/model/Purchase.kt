/*
 * A purchase in one billing module, with an optional subscription.
 */
package com.quamelio.peak.domain.billing.purchase.model

data class Purchase(val billingModule: BillingModule,
                    val bbUid: String,
                    val subscription: Subscription?
)
