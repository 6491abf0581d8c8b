/*
 * Locks content unless the module named by moduleId, or any of its linked modules, has been
 * purchased.
 */
package com.quamelio.peak.app.model.billing.locker

import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.usecase.HasModulePurchaseUseCase

class AdvTrainingLocker(
    private val moduleId: String,
    private val linkedModuleIDs: List<String>?,
    private val hasModulePurchase: HasModulePurchaseUseCase
) : ILocker {

    override fun isLocked(): Boolean {
        var hasModulePurchased = hasModulePurchase.invoke(BillingModule.fromIdentifier(moduleId))
        // Linked modules are checked only when the main one is unbought; a null or empty list
        // means only the main module counts.
        if (!hasModulePurchased && !linkedModuleIDs.isNullOrEmpty()) {
            linkedModuleIDs.forEach {
                // Once one linked module is owned, || skips further purchase lookups; e.g. linked
                // [a, b] with only b bought ends unlocked.
                hasModulePurchased = hasModulePurchased ||
                        hasModulePurchase.invoke(BillingModule.fromIdentifier(it))
            }
        }
        return !hasModulePurchased
    }

}
