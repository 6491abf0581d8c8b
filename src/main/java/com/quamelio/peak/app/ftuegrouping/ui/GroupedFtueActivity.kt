/*
 * Runs a first-run flow driven by an injected ScreenGroupFlowController. The activity attaches to
 * the controller in onCreate, and the controller then calls back through the host methods to
 * render a screen, show or hide a loader, run a native group, start a purchase, open a link or
 * finish. Dynamic screens are drawn by a DynamicFtueScreenInterpreter into screenContainer, and
 * their input returns through actionListener, which sends age and reminder submits to
 * GroupedFtueInputHelper and everything else to the controller. The "assessment" group instead
 * fills the same container with a chain of fragments (intro, games, congrats, results), and each
 * step calls a public method here that swaps in the next fragment and logs analytics until
 * onAssessmentFinished returns control to the controller.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupCompletionRunner
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowHost
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Host for the grouped FTUE. Renders dynamic screens through [DynamicFtueScreenInterpreter]
 * and runs the native assessment group with its fragments.
 */
class GroupedFtueActivity : SHRBaseActivity(), ScreenGroupFlowHost, FtueNewUpsellContinueDialog.Listener, NotificationPermissionDialog.Listener, PopUpDialog.Listener {

    @Inject lateinit var flowController: ScreenGroupFlowController
    @Inject lateinit var screenGroupAnalytics: ScreenGroupAnalytics
    @Inject lateinit var completionRunner: ScreenGroupCompletionRunner
    @Inject lateinit var billingController: SHRBillingController
    @Inject lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider
    @Inject lateinit var limitedPopupDecisionProvider: FtueLimitedPopupDecisionProvider
    @Inject lateinit var skuConfigProvider: SkuConfigProvider
    @Inject lateinit var userDetailsHolder: UserDetailsHolder

    /**
     * These views are bound in onCreate before flowController.attach, so host callbacks from the
     * controller find them initialised.
     */
    private lateinit var screenContainer: ConstraintLayout
    private lateinit var loaderContainer: FrameLayout
    private lateinit var pageDots: GroupScreenPageDots
    private lateinit var inputHelper: GroupedFtueInputHelper
    private lateinit var upsellHelper: GroupedFtueUpsellHelper

    /**
     * Holds the interpreter for the screen now in screenContainer. It is null while a native
     * fragment owns the container and after onContinueFtue or onDestroy, so every use is
     * null-safe. inputHelper reads it through a lambda, so the helper always sees the current
     * value rather than the one present at construction.
     */
    private var currentInterpreter: DynamicFtueScreenInterpreter? = null

    // Group key of the assessment whose report screens are being shown.
    private var currentAssessmentGroupKey: String? = null

    /**
     * Filled once by loadProductIfNeeded and then pushed into every later interpreter. While it is
     * null, each rendered screen starts a new load.
     */
    private var cachedProduct: Product? = null
    @Inject
    lateinit var getBuyableProducts: GetBuyableProductsUseCase
    @Inject
    lateinit var getProductFamily: GetProductFamilyUseCase

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the activity starts. A denial on Android 13+ with no rationale to show means the
     * system will not prompt again, so the user is sent to settings. Every other outcome advances
     * the reminder step.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            inputHelper.openNotificationSettings()
        } else {
            // Permission granted or still refusable — advance regardless.
            inputHelper.advanceAfterReminderSubmit()
        }
    }

    /**
     * The purchase result is not inspected: the controller only learns that the purchase screen
     * closed, whatever the outcome.
     */
    private val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        flowController.onPurchaseFlowFinished()
    }

    // Callbacks from FtueNewUpsellContinueDialog
    override fun onStartFreeTrialInstead() { launchPurchase("ftue_popUp_inSituOffer") }
    /**
     * Clears the popup's screen and forgets its interpreter, then sends the same "dismiss" action
     * that createInterpreter's onDismiss sends outside the upsell group.
     */
    override fun onContinueFtue() {
        screenContainer.removeAllViews()
        currentInterpreter = null
        flowController.onAction("dismiss", null)
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13. Older versions have nothing
     * to request, so settings open directly.
     */
    override fun onRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            inputHelper.openNotificationSettings()
        }
    }

    override fun onSkipPermission() { inputHelper.advanceAfterReminderSubmit() }

    /**
     * Only the age consent dialog is handled here, and main-button taps from any other tag are
     * ignored.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        if (dialogTag == "ageConsentDialogTag") {
            inputHelper.advanceAfterAgeSubmit()
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {}

    /**
     * Actions are matched by substring and group. A name containing "submit_age" while the group
     * is "age", or containing "submit" while it is "reminder", goes to the input helper and is not
     * forwarded. For example, "reminder_submit" in group "reminder" reaches handleReminderSubmit,
     * but the same name in any other group falls through to the controller with its dynamic
     * action. Every action reports true.
     */
    private val actionListener = object : DynamicFtueScreenInterpreter.ComponentInteractionListener {
        override fun onComponentAction(actionName: String): Boolean {
            if (actionName.contains("submit_age") && flowController.currentGroupKey == "age") {
                inputHelper.handleAgeSubmit()
                return true
            } else if (actionName.contains("submit") && flowController.currentGroupKey == "reminder") {
                inputHelper.handleReminderSubmit()
                return true
            }
            val dynamicAction = flowController.currentDynamicAction(actionName)
            flowController.onAction(actionName, dynamicAction)
            return true
        }

        // The controller records the toggle first, so the refreshed reminder CTA state reflects
        // the new switch value.
        override fun onSwitchToggled(switchId: String, isOn: Boolean) {
            flowController.onSwitchToggled(switchId, isOn)
            inputHelper.updateReminderCtaState()
        }

        // In the age group the selected integer becomes selectedAge, and an item without an int
        // value resets it to -1.
        override fun onDropdownItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {
            flowController.onDropdownSelected(rowId, selectedIndex, selectedValue, intValue)
            if (flowController.currentGroupKey == "age") {
                inputHelper.selectedAge = intValue ?: -1
            }
        }

        // The picker opens at the row's current time and follows the device's 12/24-hour setting.
        // On confirm, the interpreter updates its display first and the controller then stores the
        // time under rowId.
        override fun onTimeSelectorTapped(rowId: String, currentHour: Int, currentMinute: Int) {
            val handler = TimePickerDialog.OnTimeSetListener { _, hourOfDay: Int, minute: Int ->
                currentInterpreter?.onTimeChanged(hourOfDay, minute)
                flowController.onTimeSelected(rowId, hourOfDay, minute)
            }
            val is24hr = DateFormat.is24HourFormat(this@GroupedFtueActivity)
            TimePickerDialog(this@GroupedFtueActivity, handler, currentHour, currentMinute, is24hr).show()
        }

        override fun onCarouselSlideChanged(slideIndex: Int, slide: DynamicRow) {
            flowController.onCarouselSlideChanged(slideIndex, slide)
        }

        override fun onUserActionTriggered(userAction: String) {
            flowController.onUserAction(userAction)
        }
    }

    // Listener for loader screens; keeps every default behaviour.
    private object NoOpComponentListener : DynamicFtueScreenInterpreter.ComponentInteractionListener

    /**
     * The order matters. Views and both helpers are created before attach, because the
     * controller's start or reattach leads to host calls such as renderScreen that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grouped_ftue)
        screenContainer = findViewById(R.id.grouped_ftue_screen_container)
        loaderContainer = findViewById(R.id.grouped_ftue_loader_container)
        val pageDotsLayout = findViewById<LinearLayout>(R.id.grouped_ftue_page_dots)!!
        pageDots = GroupScreenPageDots(pageDotsLayout)
        // Edge-to-edge drawing lets the system bars overlap the layout, so the padding helpers
        // below add the bar insets back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        screenContainer.padForSystemBars()
        pageDotsLayout.padBottomForSystemBars()

        inputHelper = GroupedFtueInputHelper(this, flowController, userDetailsHolder, screenGroupAnalytics, { currentInterpreter })
        upsellHelper = GroupedFtueUpsellHelper(
            activity = this,
            flowController = flowController,
            skuConfigProvider = skuConfigProvider,
            dynamicScreenConfigProvider = dynamicScreenConfigProvider,
            limitedPopupDecisionProvider = limitedPopupDecisionProvider
        ).apply {
            // The upsell helper gets this activity's dispatcher and lifecycle scope through
            // properties after construction, not through its constructor.
            testingDispatcher = this@GroupedFtueActivity.testingDispatcher
            lifecycleScope = this@GroupedFtueActivity.lifecycleScope
        }

        // Back presses always go to the controller, and this callback replaces the default
        // finishing behaviour while the activity is alive.
        onBackPressedDispatcher.addCallback(this) {
            flowController.onBackPressed()
        }

        inputHelper.subscribeToUserDetailsUpdates()

        flowController.attach(host = this, scope = lifecycleScope)
        if (flowController.isRunning()) {
            // Recreated mid-flow: show the current screen again.
            flowController.reattachCurrentScreen()
        } else {
            flowController.start()
        }
    }

    /**
     * Teardown mirrors onCreate. The activity unsubscribes, then detaches so the controller no
     * longer calls into this host, and drops the interpreter before super.
     */
    override fun onDestroy() {
        inputHelper.unsubscribeFromUpdates()
        flowController.detach()
        currentInterpreter = null
        super.onDestroy()
    }

    /**
     * A fragment from the assessment chain may still occupy the container, so it is removed
     * synchronously first. commitNowAllowingStateLoss lets this happen even after state was saved.
     * The new interpreter is then rendered, and page dots show position out of total.
     */
    override fun renderScreen(screen: LoadedScreen, position: Int, total: Int) {
        val existing = supportFragmentManager.findFragmentById(R.id.grouped_ftue_screen_container)
        if (existing != null) {
            supportFragmentManager.beginTransaction().remove(existing).commitNowAllowingStateLoss()
        }
        screenContainer.removeAllViews()
        val interpreter = createInterpreter(screen, actionListener)
        interpreter.render()
        currentInterpreter = interpreter
        pageDots.update(total, position)
        // Runs after currentInterpreter is assigned, because the loaded or cached product is
        // pushed into whichever interpreter is current.
        loadProductIfNeeded()
        // The upsell helper is notified only for the exact key "upsell", unlike runNativeGroup's
        // case-insensitive match.
        if (flowController.currentGroupKey == GROUP_UPSELL) {
            upsellHelper.onScreenShown()
        }
    }

    /**
     * The loader is drawn in its own full-size container above the screen. A null screen just
     * shows the empty overlay. NoOpComponentListener keeps loader interactions away from the flow
     * controller.
     */
    override fun showLoader(screen: LoadedScreen?) {
        loaderContainer.removeAllViews()
        if (screen != null) {
            val container = ConstraintLayout(this)
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            container.layoutParams = layoutParams
            loaderContainer.addView(container)

            container.padForSystemBars()
            val loaderInterpreter = createInterpreter(screen, NoOpComponentListener, container)
            loaderInterpreter.render()
        }
        loaderContainer.visibility = View.VISIBLE
    }

    /**
     * Emptying the overlay as well as hiding it lets the next showLoader start from a blank
     * container.
     */
    override fun hideLoader() {
        loaderContainer.visibility = View.GONE
        loaderContainer.removeAllViews()
    }

    /**
     * Matching uses Locale.US lowercase, so "Assessment" also starts the fragments and
     * locale-specific case rules cannot change the result. Any other key is reported finished at
     * once with its original spelling.
     */
    override fun runNativeGroup(groupKey: String) {
        when (groupKey.lowercase(Locale.US)) {
            "assessment" -> { showAssessment(groupKey); return }
            else -> flowController.onNativeGroupFinished(groupKey)
        }
    }

    override fun startPurchase(productId: String?) {
        launchPurchase("ftue_screen_getFullProExperience")
    }

    /**
     * When signup is forced for an unregistered user, the method opens registration and returns
     * without using purchaseLauncher. On that path onPurchaseFlowFinished is never called.
     */
    private fun launchPurchase(sourceName: String) {
        if (!userService.user.hasRegistered() && PurchaseSignupConfigProvider.shouldForceSignup()) {
            Toast.makeText(this, R.string.billing_purchase_requires_registration, Toast.LENGTH_LONG).show()
            startActivity(Intent(this, RegistrationFlowActivity::class.java))
            return
        }
        // The source name is stored before the billing intent is built, tagging this purchase with
        // where it started.
        BillingSourceNamePreferences.setSourceName(this, sourceName)
        PeakLog.debug(TAG, message = "Starting purchase flow (source=$sourceName)")
        val intent = billingController.getUpgradeToProIntent(this, SHRBillingSource.SHRBillingSourceFTUE, null, null)
        // An existing "KEY_BUNDLE" extra is reused so its entries survive, and only the FTUE-step
        // flag is added. If the extra is absent, a new bundle is created.
        val bundle = intent.getBundleExtra("KEY_BUNDLE") ?: Bundle()
        bundle.putBoolean("KEY_IS_FTUE_STEP", true)
        intent.putExtra("KEY_BUNDLE", bundle)
        purchaseLauncher.launch(intent)
    }

    override fun openUrl(url: String) {
        // A URL that cannot be parsed is dropped silently, and only the schemes in WEB_SCHEMES are
        // opened.
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return
        if (uri.scheme !in WEB_SCHEMES) {
            PeakLog.error(TAG, message = "Refusing to open non-web url $url")
            return
        }
        // When no app can handle the view intent, the exception is logged rather than crashing the
        // activity.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            .onFailure { PeakLog.error(TAG, it, "No activity can open $url") }
    }

    override fun finishFlow() {
        completionRunner.complete(this)
    }

    /**
     * Loader screens pass their own container, while regular screens default to screenContainer.
     * The variant name fills both definition arguments.
     */
    private fun createInterpreter(
        screen: LoadedScreen,
        listener: DynamicFtueScreenInterpreter.ComponentInteractionListener,
        container: ConstraintLayout = screenContainer
    ): DynamicFtueScreenInterpreter {
        val definition = DynamicScreenDefinition(screen.screenVariantName, screen.screenVariantName).apply {
            dynamicUI = screen.dynamicUI
            remoteStrings = screen.remoteStrings
        }
        return DynamicFtueScreenInterpreter(
            root = container,
            definition = definition,
            onDismiss = {
                if (flowController.currentGroupKey == GROUP_UPSELL) {
                    upsellHelper.handleDismiss()
                } else {
                    flowController.onAction("dismiss", null)
                }
            },
            onPurchase = {
                startPurchase(null)
            },
            onNavigatePlans = {
                startPurchase(null)
            },
            onLinkClick = { openUrl(it) }
        ).apply {
            componentListener = listener
            // A product that is already cached is applied before render, so screens after the
            // first load show it immediately.
            cachedProduct?.let { onProduct(it) }
        }
    }

    /**
     * If a product is cached, it is pushed and no load starts. Otherwise the result lands on
     * whatever interpreter is current when the load ends, which may be a later screen. Several
     * screens rendered before the first load completes each launch their own load, and
     * lifecycleScope cancels pending loads when the activity is destroyed.
     */
    private fun loadProductIfNeeded() {
        cachedProduct?.let { product ->
            currentInterpreter?.onProduct(product)
            return
        }
        lifecycleScope.launch {
            val product = loadDefaultProduct() ?: return@launch
            cachedProduct = product
            currentInterpreter?.onProduct(product)
        }
    }

    private fun showAssessment(groupKey: String) {
        // Zero total hides the page indicator for the native part. Clearing currentInterpreter
        // stops product and time updates from reaching a screen that is gone.
        pageDots.update(0, 0)
        screenContainer.removeAllViews()
        currentInterpreter = null
        // This replace is committed asynchronously, unlike renderScreen's synchronous removal, so
        // the fragment attaches on a later frame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.grouped_ftue_screen_container, GroupedBrainteaserIntroFragment.newInstance(groupKey), "GroupedBrainteaserIntro")
            .commitAllowingStateLoss()
        screenGroupAnalytics.nativeScreenShown(
            itemName = ITEM_NAME_ASSESSMENT_OVERVIEW,
            itemVariantName = VARIANT_ASSESSMENT_OVERVIEW,
            groupKey = groupKey,
            stepName = STEP_NAME_ASSESSMENT_OVERVIEW
        )
    }

    /** From [GroupedBrainteaserIntroFragment] when the intro is done → run the assessment games. */
    fun onBrainteaserIntroFinished(groupKey: String) {
        // Only the fragment changes at this step. Game starts are logged separately by
        // onAssessmentGameStarted.
        supportFragmentManager.beginTransaction()
            .replace(R.id.grouped_ftue_screen_container, GroupedAssessmentFragment.newInstance(groupKey), "GroupedAssessmentFragment")
            .commitAllowingStateLoss()
    }

    /** Called when an assessment game starts. [gameIndex] is zero-based. */
    fun onAssessmentGameStarted(gameIndex: Int) {
        // The group key falls back from the stored assessment key to the controller's current
        // group, and finally to "assessment". For example, gameIndex 0 gives gameNumber 1, variant
        // "game1_v1" and step "Game1Start".
        val groupKey = currentAssessmentGroupKey ?: flowController.currentGroupKey ?: "assessment"
        val gameNumber = gameIndex + 1
        screenGroupAnalytics.nativeScreenShown(
            itemName = ITEM_NAME_GAMEPLAY,
            itemVariantName = "game${gameNumber}_v1",
            groupKey = groupKey,
            stepName = "Game${gameNumber}Start"
        )
    }

    /** Called once the assessment games are played → show the report congrats screen. */
    fun onAssessmentQuestionsFinished(groupKey: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.grouped_ftue_screen_container, GroupedReportCongratsFragment(), "GroupedReportCongrats")
            .commitAllowingStateLoss()
        // Stored here because onReportCongratsFinished takes no argument and needs this key to
        // build the results fragment.
        currentAssessmentGroupKey = groupKey
        screenGroupAnalytics.nativeScreenShown(
            itemName = ITEM_NAME_ASSESSMENT_COMPLETE,
            itemVariantName = VARIANT_ASSESSMENT_COMPLETE,
            groupKey = groupKey,
            stepName = STEP_NAME_ASSESSMENT_COMPLETE
        )
    }

    /** Called after the report congrats screen → show the report results. */
    fun onReportCongratsFinished() {
        // Without a stored key, for example when there was no earlier
        // onAssessmentQuestionsFinished, nothing is shown or logged.
        val groupKey = currentAssessmentGroupKey ?: return
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.grouped_ftue_screen_container,
                GroupedReportResultsFragment.newInstance(groupKey),
                "GroupedReportResults"
            )
            .commitAllowingStateLoss()
        screenGroupAnalytics.nativeScreenShown(
            itemName = ITEM_NAME_COMPARE_BRAIN_MAP,
            itemVariantName = VARIANT_COMPARE_BRAIN_MAP,
            groupKey = groupKey,
            stepName = STEP_NAME_COMPARE_BRAIN_MAP
        )
    }

    /**
     * Looks up the fixed fallback product family for the payment provider and returns null if it
     * is missing. Otherwise it picks one product from the buyable list by preferred days, passing
     * null as the second argument.
     */
    private suspend fun loadDefaultProduct(): Product? {
        val product = getProductFamily.invoke(
            FREE_TRIAL_FAMILY,
            PaymentProvider.GOOGLE
        ) ?: return null
        val buyableProducts = getBuyableProducts.execute(product, PaymentProvider.GOOGLE)
        return PreferredSkuUtils.selectProductForPreferredDays(buyableProducts, null)
    }

    /** Called once the whole assessment is finished. */
    fun onAssessmentFinished(groupKey: String) {
        // The key is cleared before control returns, so later congrats or results calls cannot
        // reuse a finished assessment's key.
        currentAssessmentGroupKey = null
        flowController.onNativeGroupFinished(groupKey)
    }

    companion object {
        private const val TAG = "GroupedFtueActivity"

        /** Only web URLs may be opened. */
        private val WEB_SCHEMES = setOf("http", "https")

        private const val GROUP_UPSELL = "upsell"

        private const val ITEM_NAME_ASSESSMENT_OVERVIEW = "ftue_screen_assessmentOverview"
        private const val ITEM_NAME_GAMEPLAY = "ftue_screen_gameplay"
        private const val ITEM_NAME_ASSESSMENT_COMPLETE = "ftue_screen_assessmentComplete"
        private const val ITEM_NAME_COMPARE_BRAIN_MAP = "ftue_screen_compareBrainMap"
        private const val VARIANT_ASSESSMENT_OVERVIEW = "assessmentOverview_v1"
        private const val VARIANT_COMPARE_BRAIN_MAP = "compareBrainMap_v1"
        private const val VARIANT_ASSESSMENT_COMPLETE = "assessmentComplete_v1"
        private const val STEP_NAME_ASSESSMENT_OVERVIEW = "assessmentOverview"
        private const val STEP_NAME_COMPARE_BRAIN_MAP = "compareBrainMap"
        private const val STEP_NAME_ASSESSMENT_COMPLETE = "assessmentComplete"
        private const val FREE_TRIAL_FAMILY = "synaptic_new_user_fallback_plans"

        /**
         * The intent carries no extras, since the flow's state lives in the injected controller.
         */
        fun intent(context: Context): Intent = Intent(context, GroupedFtueActivity::class.java)
    }
}

/** Pads this view by the system bar insets, since the layout is drawn edge to edge. */
private fun View.padForSystemBars() {
    // Setting this listener replaces any earlier one on the view, and padding from the layout is
    // overwritten by the bar insets. Returning the insets unconsumed lets child views receive them
    // too.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
    }
}

/** Pads only the bottom of this view by the system bar insets. */
private fun View.padBottomForSystemBars() {
    // Keeps the current left, top and right padding and adds only the bottom bar inset.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
    }
}
