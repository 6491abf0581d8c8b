/*
 * Callback contract through which a screen group flow shows screens and loaders, hands off to
 * native groups, URLs or purchases, and ends.
 */
package com.quamelio.peak.app.ftuegrouping.flow

import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen

/**
 * Callbacks for FTUE screen group flow control.
 */
interface ScreenGroupFlowHost {
    fun renderScreen(screen: LoadedScreen, position: Int, total: Int)

    fun showLoader(screen: LoadedScreen?)

    fun hideLoader()

    fun runNativeGroup(groupKey: String)

    fun openUrl(url: String)

    fun startPurchase(productId: String?)

    fun finishFlow()
}
