/*
 * Runs upsell behaviour for a grouped FTUE screen. The first call to onScreenShown performs a
 * one-time setup. A dismiss request either shows the limited popup or dismisses the flow.
 * lifecycleScope and testingDispatcher are assigned after construction. If testingDispatcher is
 * null, experiment activation is skipped. If lifecycleScope is null, a dismiss with no cached
 * decision does nothing. Dismiss decisions come from the cached value first and are computed
 * asynchronously only when the cache is empty.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.ExamExperiment
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupOrigin
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.util.log.PeakLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Encapsulates upsell-specific logic for the grouped FTUE flow:
 * exam experiment activation, transaction info refresh, limited-popup decisions,
 * and dialog building.
 */
class GroupedFtueUpsellHelper(
    private val activity: FragmentActivity,
    private val flowController: ScreenGroupFlowController,
    private val skuConfigProvider: SkuConfigProvider,
    private val dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider,
    private val limitedPopupDecisionProvider: FtueLimitedPopupDecisionProvider
) {
    /**
     * Must be set before handleDismiss whenever no decision is cached. Otherwise the launch is
     * skipped and the dismiss is silently dropped.
     */
    var lifecycleScope: CoroutineScope? = null
    /**
     * If this is still null at the first onScreenShown, activation is skipped. Because setup runs
     * only once, setting it later does not retry.
     */
    var testingDispatcher: IABTestingDispatcher? = null

    private var setupDone = false

    fun onScreenShown() {
        if (!setupDone) {
            // The flag is set before any work, so setup is not repeated even if activation throws.
            setupDone = true
            testingDispatcher?.let { ExamExperiment.tryActivation(it) }
            // Every Throwable from the renewal is caught and logged as a warning, so a renewal
            // failure never interrupts showing the screen.
            @Suppress("TooGenericExceptionCaught")
            try {
                TransactionAnalyticsUtil(activity).renewTransactionInfoIfExpired()
            } catch (e: Throwable) {
                PeakLog.warning(TAG, null, "Transaction renewal failed: ${e.message}")
            }
        }
    }

    fun handleDismiss() {
        // A null cached value means no decision exists yet. True shows the popup and false
        // dismisses.
        val cached = limitedPopupDecisionProvider.getCached(
            FtueLimitedPopupOrigin.GET_PRO
        )
        if (cached != null) {
            if (cached) {
                showLimitedPopup(FtueLimitedPopupOrigin.GET_PRO)
            } else {
                flowController.onAction("dismiss", null)
            }
            return
        }

        // The computed decision is handled the same way as a cached one.
        lifecycleScope?.launch {
            val showPopup = limitedPopupDecisionProvider.getOrCompute(
                FtueLimitedPopupOrigin.GET_PRO
            )
            if (showPopup) {
                showLimitedPopup(FtueLimitedPopupOrigin.GET_PRO)
            } else {
                flowController.onAction("dismiss", null)
            }
        }
    }

    fun showLimitedPopup(origin: FtueLimitedPopupOrigin) {
        val ftueScreenConfig = skuConfigProvider.getScreenConfig()?.ftueScreen
        val limitedPopupScreen = ftueScreenConfig?.limitedPopup
        val skuId = limitedPopupScreen?.skuPackageName
        // If any link from the screen config to the SKU is missing, the popup is skipped and the
        // flow is dismissed instead.
        if (skuId == null) {
            flowController.onAction("dismiss", null)
            return
        }

        // For example, GET_PRO gives "getProExpScreen". Any other origin gives
        // "seeAllPlansScreen".
        val navigatedFrom = if (origin == FtueLimitedPopupOrigin.GET_PRO)
            "getProExpScreen" else "seeAllPlansScreen"
        val args = Bundle().apply {
            putString("IndependentSkuId", skuId)
            putString("navigatedFrom", navigatedFrom)
        }

        // The screen definition comes from a different provider than the SKU and may be null. It
        // is passed on as is.
        val screenDefinition = dynamicScreenConfigProvider.getScreenConfig()
            ?.ftueScreen?.limitedPopup

        val dialog = FtueNewUpsellContinueDialog.createFtueNewUpsellContinueDialog(args, screenDefinition)
        dialog.show(activity.supportFragmentManager)
    }

    companion object {
        private const val TAG = "GroupedFtueUpsell"
    }
}
