/*
 * Turns Play Billing's purchase-update callback into a coroutine Flow. Each callback's result and
 * purchase list are wrapped in UpdatePurchase and sent on an unbounded channel from the injected
 * scope, and observe exposes that channel to a collector. After closeChannel, later sends throw
 * and the catch only prints the message.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class DefaultPurchaseUpdatedListener @Inject constructor(
    @param:Named("CoroutineScopeForClass") private val scope: CoroutineScope
) : PurchasesUpdatedListener {

    data class UpdatePurchase(val billingResult: BillingResult, val purchases: List<Purchase>?)

    /**
     * With UNLIMITED capacity, send never waits for space, so updates queue until someone collects
     * them.
     */
    private val purchasesUpdatedChannel = Channel<UpdatePurchase>(Channel.UNLIMITED)

    /**
     * receiveAsFlow reads from one shared channel, so with several collectors each update reaches
     * only one of them.
     */
    fun observe(): Flow<UpdatePurchase> = purchasesUpdatedChannel.receiveAsFlow()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        /**
         * Launching keeps the callback from blocking, because send is a suspend call.
         */
        scope.launch {
            try {
                purchasesUpdatedChannel.send(UpdatePurchase(billingResult, purchases))
            } catch (e: Exception) {
                println("Error sending purchase update: ${e.message}")
            }
        }
    }

    suspend fun closeChannel() {
        purchasesUpdatedChannel.close()
    }

}
