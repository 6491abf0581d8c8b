package com.quamelio.peak.app.ui.settings.profile.adapter

/**
 * Listener notified when a purchase restore should be triggered.
 */
interface IRestorePurchaseListener {
    /**
     * It takes no arguments and returns nothing, so the implementer must report any outcome of the
     * restore itself.
     */
    fun triggerRestorePurchase()
}
