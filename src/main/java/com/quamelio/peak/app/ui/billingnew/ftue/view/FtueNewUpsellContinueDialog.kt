/*
 * Shows a non-cancelable FTUE upsell dialog whose content DynamicFtueScreenInterpreter renders
 * from a screen definition. That definition is resolved from a one-shot definition given to the
 * factory, then the limited popup in the current screen config, then a bundled fallback.
 * onCreateDialog builds the UI and logs a page view; when an SKU id argument is present, it loads
 * the product family in a coroutine and passes the product matching the preferred duration to the
 * interpreter. Interpreter callbacks route to purchase, close and dismiss handlers, which log a
 * user action and notify the Listener resolved in onAttach. On dismiss, an offer tag chosen by the
 * navigatedFrom argument is written to or removed from the SKU and sale preferences.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.ScreenSection
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class FtueNewUpsellContinueDialog : SHRBaseDialogFragment() {

    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var skuConfigProvider: SkuConfigProvider

    @Inject
    lateinit var getProductFamily: GetProductFamilyUseCase

    @Inject
    lateinit var getBuyableProductsUseCase: GetBuyableProductsUseCase

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    lateinit var tutorialStepTracker: TutorialStepTracker

    @Inject
    lateinit var screenGroupAnalytics: ScreenGroupAnalytics

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    /**
     * Set in onAttach from the parent fragment or host context and cleared in onDetach; every
     * callback uses a safe call, so after detach nothing is notified.
     */
    private var listener: Listener? = null
    /**
     * Read from arguments in onCreateDialog and used only in onDismiss to pick which config offer
     * tag to store; null or unknown values lead to the tag being removed.
     */
    private var navigatedFrom: String? = null
    /**
     * Stays null when no definition could be resolved; all uses go through safe calls, so the
     * dialog then shows an empty container.
     */
    private var dynamicInterpreter: DynamicFtueScreenInterpreter? = null
    private var screenDefinition: DynamicScreenDefinition? = null
    private var screenVariantName: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_continue_ftue_dynamic, null)
        val dynamicDialogContainer = dialogView.findViewById<ConstraintLayout>(R.id.dynamic_dialog_container)

        // Build the dynamic UI from the resolved screen definition
        setupDynamicUI(dynamicDialogContainer)

        // Must run after setupDynamicUI because it reads screenDefinition; called earlier, every
        // analytics field would take its default.
        logPageView()

        // Extract ID key from arguments and load corresponding product
        val skuId = arguments?.getString(INDEPENDENT_SKU_ID)
        navigatedFrom = arguments?.getString(NAVIGATED_FROM)

        // The CTA loading state is turned on before launching and turned off in finally, so it
        // clears on success, early return or exception alike.
        if (skuId != null) {
            (dynamicInterpreter as? DynamicFtueScreenInterpreter)?.showCtaLoading(true)
            lifecycleScope.launch {
                try {
                    var productFamily = getProductFamily(skuId, PaymentProvider.GOOGLE)

                    if (productFamily == null) {
                        // Fallback family id used when the given SKU id has no family; if this
                        // also returns null, no product is shown and only the loading state is
                        // cleared.
                        productFamily = getProductFamily("synaptic_new_user_fallback_plans", PaymentProvider.GOOGLE)
                    }

                    val family = productFamily
                    if (family != null) {
                        val buyableProducts = getBuyableProductsUseCase.execute(
                            family,
                            PaymentProvider.GOOGLE,
                        )
                        // Re-checked after the suspending calls because the fragment may have been
                        // detached or the dialog dismissed while products were loading.
                        if (!this@FtueNewUpsellContinueDialog.isAdded ||
                            this@FtueNewUpsellContinueDialog.context == null ||
                            dialog?.isShowing != true
                        ) {
                            return@launch
                        }
                        // targetDays may be null at any step of the chain;
                        // selectProductForPreferredDays decides what that means, and a null result
                        // means onProduct is never called.
                        val targetDays = skuConfigProvider.getScreenConfig()?.ftueScreen
                            ?.limitedPopup?.resolve()?.preferredSKUDurationDays
                        val productToDisplay =
                            PreferredSkuUtils.selectProductForPreferredDays(buyableProducts, targetDays)
                        if (productToDisplay != null) {
                            (dynamicInterpreter as? DynamicFtueScreenInterpreter)?.onProduct(productToDisplay)
                        }
                    }
                } finally {
                    (dynamicInterpreter as? DynamicFtueScreenInterpreter)?.showCtaLoading(false)
                }
            }
        }

        // Build dialog
        val builder = AlertDialog.Builder(dialogView.context, R.style.DialogWithRoundedCorners)
            .setView(dialogView)

        // The visit analytics event is sent only for users eligible for a free trial.
        if (billingController.isEligibleForFreeTrial) {
            trackVisit()
        }

        // Together with setCanceledOnTouchOutside(false), back presses and outside taps do not
        // close the dialog; only the close, reject and link callbacks act on it.
        isCancelable = false

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun setupDynamicUI(dynamicDialogContainer: ConstraintLayout) {
        // Returning early leaves screenDefinition, screenVariantName and dynamicInterpreter null.
        val resolvedDefinition = resolveDefinition() ?: return
        screenDefinition = resolvedDefinition
        // An empty variant name is normalized to null.
        screenVariantName = resolvedDefinition.screenVariantName?.takeIf { it.isNotEmpty() }

        dynamicInterpreter = DynamicFtueScreenInterpreter(
            root = dynamicDialogContainer,
            definition = resolvedDefinition,
            onNavigatePlans = {
                // No follow-up actions expected
            },
            onClose = ::onCloseAction,
            onPurchase = ::onPurchaseAction,
            onDismiss = ::onDismissAction,
            onLinkClick = ::onLinkClicked,
            testingDispatcher = testingDispatcher,
        )
        dynamicInterpreter?.render()

        // Let the last child wrap its content instead of a fixed height
        (dynamicDialogContainer.getChildAt(dynamicDialogContainer.childCount - 1)?.layoutParams as? ConstraintLayout.LayoutParams)?.let { lParams ->
            lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning layoutParams makes the child pick up the new height; with no children,
            // getChildAt(-1) returns null and the let block is skipped.
            dynamicDialogContainer.getChildAt(dynamicDialogContainer.childCount - 1)!!.layoutParams = lParams
        }
    }

    /**
     * Resolution order matters: a factory-supplied definition wins over remote config, which wins
     * over the bundled fallback UI. Each candidate is accepted only if its dynamicUI is non-null.
     */
    private fun resolveDefinition(): DynamicScreenDefinition? {
        // 1. Prefer the definition passed through the factory method; it is consumed once.
        val pendingDefinition = dynamicDefinition
        // Cleared before the dynamicUI check, so the pending definition is consumed even when it
        // is rejected, and a later dialog instance cannot pick it up again.
        dynamicDefinition = null
        pendingDefinition?.takeIf { it.dynamicUI != null }?.let { return it }

        // 2. Use the limited popup from the current screen config.
        dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
            ?.takeIf { it.dynamicUI != null }
            ?.let { return it }

        // 3. Bundled fallback UI.
        return dynamicScreenConfigProvider.loadFallbackDynamicUi(ScreenSection.FTUE, "limitedPopup")
            ?.let { dui -> DynamicScreenDefinition("fallback_ftueScreen_limitedPopup", null).apply { dynamicUI = dui } }
    }

    /**
     * Stores the billing source name before notifying the listener; this handler does not dismiss
     * the dialog itself.
     */
    internal fun onPurchaseAction(product: Product) {
        logUserAction("purchase_cta_tap")
        context?.let { BillingSourceNamePreferences.setSourceName(it, "ftue_popUp_inSituOffer") }
        listener?.onStartFreeTrialInstead()
    }

    /**
     * Unlike onDismissAction, closing also removes the stored independent_offer_tag from the SKU
     * and sale preferences.
     */
    internal fun onCloseAction() {
        logUserAction("closed")
        listener?.onContinueFtue()
        dismissAllowingStateLoss()

        context?.let { ctx ->
            AppPreferences.getSkuAndSalePreferences(ctx).edit().apply {
                remove("independent_offer_tag")
                apply()
            }
        }
    }

    internal fun onDismissAction() {
        logUserAction("reject_cta_tap")
        listener?.onContinueFtue()
        dismissAllowingStateLoss()
    }

    /**
     * Absolute http or https URLs open through Util.openUrl; any other string goes to
     * urlTagHandler. Nothing happens once the fragment has no context.
     */
    internal fun onLinkClicked(url: String) {
        context?.let { ctx ->
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Util.openUrl(ctx, url)
            } else {
                urlTagHandler.openUrl(ctx, url)
            }
        }
    }

    private fun trackVisit() {
        // Reports the free-account popup as nested screen 0 within the ordered FTUE revamp
        // screens.
        sendFtueAnalyticsUseCase.execute(
            SendFtueAnalyticsUseCase.Input(
                nestedScreenIndex = 0,
                screenName = FtueScreenName.FREE_ACCOUNT_POPUP,
                orderedScreens = FtueRevampFlowConfig.orderedScreens()
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Posted to the decor view so the width is applied on a later main-thread pass rather than
        // inside onStart.
        dialog?.window?.decorView?.post { applyDialogWidth() }
    }

    // Reapply dialog width when the configuration changes.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.window?.decorView?.post { applyDialogWidth() }
    }

    /**
     * Width is a fraction of either the constrained tablet content width or the full display
     * width; for example, a 1080 px display gives (1080 × 0.92).toInt() = 993 px, while the height
     * wraps content.
     */
    private fun applyDialogWidth() {
        val activity = activity ?: return
        val window = dialog?.window ?: return
        val baseWidth = if (TabletLayout.isConstrainedLandscape(activity)) {
            TabletLayout.contentWidthPx(activity)
        } else {
            resources.displayMetrics.widthPixels
        }
        val dialogWidth = (baseWidth * DIALOG_WIDTH_FRACTION).toInt()
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing Listener takes priority over the host context; if neither
        // implements it, attaching throws ClassCastException.
        when (val parent = parentFragment) {
            is Listener -> listener = parent
            else -> {
                if (context is Listener) {
                    listener = context
                } else {
                    throw ClassCastException("$context must implement $TAG.Listener")
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val context = this.context ?: return
        val prefsEditor = AppPreferences.getSkuAndSalePreferences(context).edit()
        var tag: String? = null
        // For example, navigatedFrom "getProExpScreen" stores the resolved getFullProExperience
        // offerTag, while any other value, or a null or blank tag, removes the key instead.
        when (navigatedFrom) {
            GET_PRO_EXP_SCREEN ->
                tag = skuConfigProvider.getScreenConfig()?.ftueScreen?.getFullProExperience?.resolve()?.offerTag
            SEE_ALL_PLANS_SCREEN ->
                tag = skuConfigProvider.getScreenConfig()?.ftueScreen?.seeOtherPlans?.resolve()?.offerTag
        }
        if (!tag.isNullOrBlank()) {
            prefsEditor.putString("independent_offer_tag", tag)
        } else {
            prefsEditor.remove("independent_offer_tag")
        }
        // apply() commits the edit asynchronously, so no disk write blocks the main thread during
        // dismissal.
        prefsEditor.apply()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Each field prefers the definition's own analytics values, then what parseScreenVariant
     * extracts from the variant name, then fixed defaults. A page type of "optional" is passed to
     * the tutorial step tracker as true.
     */
    private fun logPageView() {
        val parsed = ScreenGroupAnalytics.parseScreenVariant(screenDefinition?.screenVariantName)
        val pageType = screenDefinition?.resolvePageType() ?: "mandatory"
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = screenDefinition?.resolveItemType() ?: parsed.resolveItemType(),
                itemName = screenDefinition?.analyticsItemName
                    ?: parsed.itemName.takeIf { it.isNotEmpty() } ?: "ftue_popUp_inSituOffer",
                placement = screenDefinition?.analyticsPlacement ?: "ftue",
                itemVariantName = screenDefinition?.analyticsItemVariantName ?: parsed.itemVariantName,
                pageType = pageType
            )
        )
        tutorialStepTracker.step(
            GROUP_KEY_UPSELL,
            screenGroupAnalytics.getCurrentGroupName(),
            screenGroupAnalytics.getCurrentGroupVariant(),
            screenDefinition?.tutorialStepName ?: STEP_NAME_IN_SITU_POPUP,
            pageType == "optional",
        )
    }

    /**
     * Builds the same fields as logPageView with userAction added, but records no tutorial step.
     */
    private fun logUserAction(action: String) {
        val parsed = ScreenGroupAnalytics.parseScreenVariant(screenDefinition?.screenVariantName)
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = screenDefinition?.resolveItemType() ?: parsed.resolveItemType(),
                itemName = screenDefinition?.analyticsItemName
                    ?: parsed.itemName.takeIf { it.isNotEmpty() } ?: "ftue_popUp_inSituOffer",
                placement = screenDefinition?.analyticsPlacement ?: "ftue",
                itemVariantName = screenDefinition?.analyticsItemVariantName ?: parsed.itemVariantName,
                pageType = screenDefinition?.resolvePageType() ?: "mandatory",
                userAction = action
            )
        )
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "FtueNewUpsellContinueDialog"
        const val INDEPENDENT_SKU_ID = "IndependentSkuId"
        const val NAVIGATED_FROM = "navigatedFrom"
        const val GET_PRO_EXP_SCREEN = "getProExpScreen"
        const val SEE_ALL_PLANS_SCREEN = "seeAllPlansScreen"

        // Fraction of screen width for the upsell dialog.
        private const val DIALOG_WIDTH_FRACTION = 0.92

        private const val GROUP_KEY_UPSELL = "upsell"
        private const val STEP_NAME_IN_SITU_POPUP = "inSituOffer"

        // Single-use override for dynamic definition.
        private var dynamicDefinition: DynamicScreenDefinition? = null

        /**
         * Stores the definition in the companion object for the next resolveDefinition call;
         * calling this factory twice before a dialog is created overwrites the earlier definition.
         */
        @JvmStatic
        fun createFtueNewUpsellContinueDialog(
            arg: Bundle? = null,
            definition: DynamicScreenDefinition? = null,
        ): FtueNewUpsellContinueDialog {
            dynamicDefinition = definition
            return FtueNewUpsellContinueDialog().apply {
                // Arguments are set only when a bundle is given, so without one the dialog skips
                // product loading and navigatedFrom stays null.
                arg?.let { arguments = it }
            }
        }
    }

    interface Listener {
        fun onContinueFtue()

        fun onStartFreeTrialInstead()
    }
}
