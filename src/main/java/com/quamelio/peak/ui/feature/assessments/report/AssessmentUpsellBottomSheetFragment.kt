/*
 * Shows a bottom-sheet paywall for unlocking one assessment's report. On view creation it picks a
 * screen definition, either from remote config or a bundled fallback. It also resolves a SKU
 * package and an optional offer tag, loads plans into UpsellViewModel and renders them through
 * UpsellSduiHost. View-model state drives plan rendering and the blocking dialogs, while one-shot
 * events drive the purchase flow, the welcome screen and the fragment result sent under
 * REQUEST_KEY. The offer-tag preference that onCreateView overwrites is put back in onDestroy, and
 * cancelling or closing the sheet finishes the host activity.
 */
package com.quamelio.peak.ui.feature.assessments.report

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.AnalyticsParam
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.flowcontroller.billing.BillingSourceName
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.ScreenSection
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.unlockReportConfig
import com.quamelio.peak.app.model.dynamicScreen.unlockReportScreen
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.UpsellSduiHost
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.bottomsheets.RoundedBottomSheetDialogFragment
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import net.lorlanor.peakalytics.enums.SHRBillingSource

import toothpick.Toothpick

/**
 * Bottom-sheet variant of the Unlock Report upsell.
 *
 * Content comes from the SDUI definition loaded by
 * [AndroidDynamicScreenConfigProvider].
 *
 * Result is delivered via fragment result API using [REQUEST_KEY].
 */
class AssessmentUpsellBottomSheetFragment : RoundedBottomSheetDialogFragment() {

    /**
     * Set in onCreateView from the arguments. logPageView and handleUpsellEvent read it, so they
     * throw if they run before the view is created.
     */
    private lateinit var assessmentType: AssessmentType
    /**
     * Taken from the resolved definition and sent as itemVariantName in every page view. It is
     * null when no definition was found.
     */
    private var screenVariantName: String? = null
    /**
     * Holds the value of "independent_offer_tag" from before this sheet overwrote it. onDestroy
     * treats null as "remove the key".
     */
    private var previousOfferTag: String? = null
    /**
     * Set only by createSduiView. When the sheet has no dynamic UI it stays null, and the
     * tile-guard resets in handleUpsellEvent are skipped.
     */
    private var sduiHost: UpsellSduiHost? = null

    /**
     * Filled by Toothpick in onAttach, together with the other injected fields.
     */
    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    lateinit var skuConfigProvider: SkuConfigProvider

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    /**
     * Created in onCreateView. The launcher callback and the event handler assume it already
     * exists.
     */
    private lateinit var upsellViewModel: UpsellViewModel

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val welcomeToProLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches the view model. Any other result code, including cancel,
            // reports purchase_successful = true and closes the sheet.
            upsellViewModel.onPurchaseConfirmationShown()
        } else {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_PURCHASE_SUCCESSFUL to true))
            dismiss()
        }
    }

    /**
     * Tracks only the connectivity dialog. The purchase progress dialog is found again by its tag
     * instead.
     */
    private var progressDialog: SHRLoadingDialog? = null
    private var productToPurchase: Product? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opens the nested scopes application → activity → this fragment before injecting. The
        // fragment scope is closed in onDestroy.
        Toothpick.inject(this, Toothpick.openScopes(requireActivity().application, requireActivity(), this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment, using the factory from
        // the application scope.
        upsellViewModel = ViewModelProvider(this, Toothpick.openScope(requireActivity().application)
            .getInstance(PeakViewModelFactory::class.java)).get(UpsellViewModel::class.java)

        // requireNotNull throws IllegalArgumentException if the fragment was created without the
        // argument that newInstance supplies.
        assessmentType = AssessmentType.from(
            requireNotNull(arguments?.getString(ARG_ASSESSMENT_TYPE))
        )

        // Resolved before the page view is logged so that screenVariantName is already set for it.
        val definition = resolveDefinition()
        screenVariantName = definition?.screenVariantName

        // Resolve SKU package from the postFTUEScreen entry of skuConfigProvider.
        val screenConfig = skuConfigProvider.getScreenConfig()
        val postFTUEScreen = screenConfig?.postFTUEScreen
        // With no postFTUEScreen there is no report config. The sheet then uses the fallback
        // package, no offer tag and no preferred duration.
        val unlockReportConfig = when {
            postFTUEScreen != null -> postFTUEScreen.unlockReportConfig(assessmentType)
            else -> null
        }

        // Example: when no SKU config is loaded, this yields
        // load("synaptic_new_user_fallback_plans", preferredHighlightDays = null).
        val skuPackageName = unlockReportConfig?.skuPackageName ?: "synaptic_new_user_fallback_plans"
        val offerTag: String? = unlockReportConfig?.offerTag

        // Override the independent offer tag; the previous value is restored in onDestroy.
        if (offerTag != null) {
            val offerPrefs = AppPreferences.getSkuAndSalePreferences(requireContext())
            // Read before the write below, so onDestroy can put the old value back.
            previousOfferTag = offerPrefs.getString("independent_offer_tag", null)
            offerPrefs.edit().putString("independent_offer_tag", offerTag).apply()
        }

        // Plans load even when there is no dynamic UI, although no host then exists to render
        // them.
        upsellViewModel.load(skuPackageName, preferredHighlightDays = unlockReportConfig?.preferredSKUDurationDays)
        // A page view with a null userAction records that the sheet was shown.
        logPageView()

        // resolveDefinition returns either null or a definition whose dynamicUI is set, so this
        // check amounts to definition != null.
        return if (definition?.dynamicUI != null) {
            createSduiView(inflater, container, definition)
        } else {
            // No dynamic UI available for this assessmentType: leave the dialog view empty.
            View(requireContext())
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps no longer cancel the sheet. Back still cancels it and goes through
        // onCancel.
        dialog?.setCanceledOnTouchOutside(false)
        (dialog as? BottomSheetDialog)?.run {
            behavior.run {
                // Together with the expanded state, this makes the sheet open at full height, and
                // dragging down hides it instead of stopping at a peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Clips the content to the sheet's rounded outline and removes the default padding.
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                clipToOutline = true
                setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling logs "closed" and finishes the host activity without setting any fragment
        // result.
        logPageView(userAction = "closed")
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restore previous independent offer tag
        context?.let { ctx ->
            val offerPrefs = AppPreferences.getSkuAndSalePreferences(ctx)
            // A null previous value removes the key, so a key that was absent before stays absent.
            if (previousOfferTag != null) {
                offerPrefs.edit().putString("independent_offer_tag", previousOfferTag).apply()
            } else {
                offerPrefs.edit().remove("independent_offer_tag").apply()
            }
        }
        // Closes the fragment scope opened in onAttach.
        Toothpick.closeScope(this)
    }

    // ---- Dynamic screen resolution ----

    private fun resolveDefinition(): DynamicScreenDefinition? {
        val loadedConfig = dynamicScreenConfigProvider.getScreenConfig()
        val definition = when {
            // The remote definition is used only when the config and its postFTUEScreen are both
            // loaded.
            loadedConfig != null && loadedConfig.postFTUEScreen != null ->
                loadedConfig.postFTUEScreen.unlockReportScreen(assessmentType)
            else -> null
        }
        // Falls back when there is no remote definition or it lacks dynamic UI. Example: DEMENTIA
        // loads the bundled POST_FTUE JSON for "dementiaUnlockReportScreen" and gets the variant
        // name "fallback_postFTUEScreen_dementiaUnlockReportScreen". Without that JSON the method
        // returns null.
        if (definition == null || definition.dynamicUI == null) {
            val screenKey = screenKeyForType(assessmentType)
            val fallbackJson = dynamicScreenConfigProvider.loadFallbackDynamicUi(ScreenSection.POST_FTUE, screenKey)
                ?: return null
            return DynamicScreenDefinition("fallback_postFTUEScreen_$screenKey", null).also {
                it.dynamicUI = fallbackJson
            }
        }
        return definition
    }

    /**
     * This when has no else branch, so a new AssessmentType value fails to compile until it is
     * given a key here.
     */
    private fun screenKeyForType(type: AssessmentType): String = when (type) {
        AssessmentType.IQTEST -> "iqtestUnlockReportScreen"
        AssessmentType.ATTENTIONCONTROL -> "attentioncontrolUnlockReportScreen"
        AssessmentType.GENERALIQTEST -> "generaliqtestUnlockReportScreen"
        AssessmentType.DEMENTIA -> "dementiaUnlockReportScreen"
        AssessmentType.BURNOUT -> "burnoutUnlockReportScreen"
        AssessmentType.COGNITIVETEST -> "cognitivetestUnlockReportScreen"
    }

    // ---- SDUI view creation ----

    private fun createSduiView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        definition: DynamicScreenDefinition
    ): View {
        val view = inflater.inflate(R.layout.fragment_ftue_new_upsell, container, false)
        val mainContainer = view.findViewById<ConstraintLayout>(R.id.main_container)

        // Purchase taps go to onPlanCardClick, and the outcome comes back as events to
        // handleUpsellEvent. The dismiss callback goes through onDismiss, which logs, dismisses
        // and finishes the activity.
        val host = UpsellSduiHost(
            root = mainContainer,
            definition = definition,
            onDismiss = { onDismiss() },
            onPurchase = { product -> upsellViewModel.onPlanCardClick(product) },
            onLinkClick = { url -> context?.let { Util.openUrl(it, url) } },
            testingDispatcher = testingDispatcher
        )
        sduiHost = host
        // Rendering fills mainContainer first, so the last child looked up below is one the host
        // created.
        host.render()

        // Let the last child (bottom nav bar) wrap its content so the sheet fits its content.
        val bottomNavContainer = mainContainer.getChildAt(mainContainer.childCount - 1)
        (bottomNavContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            bottomNavContainer.layoutParams = params
        }

        // Observe ViewModel state
        var lastRenderedPlans = emptyList<Plan>()
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts false, so an initial non-loading state does nothing. Only changes between
            // loading and not loading show or hide the dialog.
            var wasLoading = false
            upsellViewModel.state.collect { state ->
                if (state.plans.isNotEmpty() && state.plans !== lastRenderedPlans) {
                    lastRenderedPlans = state.plans
                    host.onPlans(state.plans)
                }
                if (state.isLoading != wasLoading) {
                    wasLoading = state.isLoading
                    if (state.isLoading) displayBlockingProgressDialog()
                    else hideBlockingProgressDialog()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest would cancel a running handler when a new event arrives, but
            // handleUpsellEvent does not suspend, so each call finishes.
            upsellViewModel.event.collectLatest(::handleUpsellEvent)
        }

        // When waiting ends, hideBlockingProgressDialog closes both the connectivity dialog and
        // any purchase progress dialog.
        observe(upsellViewModel.isWaitingForConnectivity) { waiting ->
            if (waiting) displayConnectivityDialog()
            else hideBlockingProgressDialog()
        }

        return view
    }

    @VisibleForTesting
    internal fun handleUpsellEvent(event: UpsellEvent) {
        when (event) {
            is UpsellEvent.PlanSelected -> {
                logPageView(userAction = "purchase_cta_tap")
                productToPurchase = event.product
                context?.let {
                    // The billing source is stored before the purchase flow starts, keyed to this
                    // assessment type.
                    BillingSourceNamePreferences.setSourceName(it,
                        BillingSourceName.assessmentReportUpsellSource(assessmentType))
                }
                // If the host is not an AppCompatActivity, the CTA tap is still logged and the
                // source stored, but no purchase starts.
                val activity = activity as? AppCompatActivity ?: return
                upsellViewModel.startPurchaseFlow(
                    activity, event.product, null, SHRBillingSource.SHRBillingSourceInActivity
                )
            }
            is UpsellEvent.PurchaseSuccessful -> {
                // Resetting the guard on both success and error lets the plan tiles take taps
                // again.
                sduiHost?.resetTilePurchaseGuard()
                // The welcome screen's result comes back through welcomeToProLauncher.
                context?.let { ctx -> welcomeToProLauncher.launch(WelcomeToProActivity.getIntent(ctx)) }
            }
            is UpsellEvent.Error -> {
                sduiHost?.resetTilePurchaseGuard()
            }
            is UpsellEvent.BackPressed -> onDismiss()
            is UpsellEvent.SignUpRequiredForPurchase -> {
                productToPurchase = event.product
                context?.let { ctx ->
                    Toast.makeText(ctx, ctx.getString(R.string.billing_purchase_requires_registration), Toast.LENGTH_LONG).show()
                }
            }
            is UpsellEvent.Finish -> {
                // Finish and StartRegistration both send purchase_successful = true under
                // REQUEST_KEY before dismissing.
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_PURCHASE_SUCCESSFUL to true))
                dismiss()
            }
            is UpsellEvent.StartRegistration -> {
                // Delivers the same result as Finish.
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_PURCHASE_SUCCESSFUL to true))
                dismiss()
            }
        }
    }

    @VisibleForTesting
    internal fun displayBlockingProgressDialog() {
        // Guarded because parentFragmentManager throws when the fragment is not attached.
        if (!isAdded) return
        // Closing any existing dialog first keeps at most one blocking dialog on screen.
        hideBlockingProgressDialog()
        val message = getString(R.string.google_progress_dialog_message)
        val dialog = ProgressDialog().apply {
            arguments = Bundle().apply { putString(PROGRESS_DIALOG_MESSAGE_KEY, message) }
            isCancelable = false
        }
        // Shown by tag so that hideBlockingProgressDialog can find it again.
        dialog.show(parentFragmentManager, PURCHASE_PROGRESS_TAG)
    }

    private fun displayConnectivityDialog() {
        if (!isAdded) return
        hideBlockingProgressDialog()
        val args = Bundle().apply {
            putInt("loadingMessage", R.string.waiting_for_connection_message)
            putBoolean("showCloseBtn", true)
        }
        val dialog = SHRLoadingDialog().apply {
            arguments = args
            // Unlike the purchase progress dialog, the user can cancel this one, and it shows a
            // close button.
            isCancelable = true
        }
        progressDialog = dialog
        dialog.show(parentFragmentManager, "waiting_for_connection")
    }

    @VisibleForTesting
    internal fun hideBlockingProgressDialog() {
        if (!isAdded) return
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
        // state is saved.
        progressDialog?.takeIf { !it.isDetached }?.dismissAllowingStateLoss()
        progressDialog = null
        (parentFragmentManager.findFragmentByTag("waiting_for_connection") as? SHRLoadingDialog)
            ?.dismissAllowingStateLoss()
        (parentFragmentManager.findFragmentByTag(PURCHASE_PROGRESS_TAG) as? ProgressDialog)
            ?.dismissAllowingStateLoss()
    }

    @VisibleForTesting
    internal fun onDismiss() {
        logPageView(userAction = "closed")
        // No fragment result is set here, so the caller only sees the activity finish.
        dismiss()
        activity?.finish()
    }

    private fun logPageView(userAction: String? = null) {
        // Reads assessmentType, which is why page views can only be logged after onCreateView.
        val itemName = AnalyticsParam.assessmentUnlockReportItemName(assessmentType)
        PeakLog.debug(
            TAG,
            message = "page_view: itemType=paywall, itemName=$itemName, " +
                "placement=post_ftue, userAction=$userAction, itemVariantName=$screenVariantName"
        )
        // itemType and placement are fixed. userAction is null when the sheet is shown, "closed",
        // or "purchase_cta_tap".
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = "paywall",
                itemName = itemName,
                placement = "post_ftue",
                userAction = userAction,
                itemVariantName = screenVariantName
            )
        )
    }

    companion object {
        const val TAG = "AssessmentUpsellBottomSheet"
        /**
         * The parent listens on this key. Every result sent from this class carries
         * KEY_PURCHASE_SUCCESSFUL = true.
         */
        const val REQUEST_KEY = "assessment_upsell_result"
        const val KEY_PURCHASE_SUCCESSFUL = "purchase_successful"

        private const val ARG_ASSESSMENT_TYPE = "assessment_type"
        private const val PURCHASE_PROGRESS_TAG = "purchase_progress"
        private const val PROGRESS_DIALOG_MESSAGE_KEY = "ProgressDialogMessageKey"

        /**
         * Stores the type's stringValue, which onCreateView turns back into a type with
         * AssessmentType.from.
         */
        fun newInstance(assessmentType: AssessmentType): AssessmentUpsellBottomSheetFragment {
            return AssessmentUpsellBottomSheetFragment().apply {
                arguments = bundleOf(ARG_ASSESSMENT_TYPE to assessmentType.stringValue)
            }
        }
    }
}
