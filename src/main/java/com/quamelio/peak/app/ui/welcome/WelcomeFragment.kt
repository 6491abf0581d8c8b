/*
 * Renders a welcome screen from a dynamic screen definition and turns its component callbacks into
 * onboarding, sign-in, link opening and analytics. If no definition with dynamic UI is available,
 * the screen is skipped at once with navigator.next(). onViewCreated fills the slide lists,
 * attaches itself as listener and renders, and the interpreter then reports actions, long presses,
 * slide changes and user actions back here. Starting onboarding shows a spinner on the CTA and
 * sends the initial user details. On success it sets the A/B test user properties and either
 * starts a grouped FTUE or moves to the next step; on failure it shows a network error popup.
 */
package com.quamelio.peak.app.ui.welcome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker
import com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.IntroBenefitsConfigProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.util.FirebaseInstanceIdSync
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import kotlinx.coroutines.launch

import toothpick.Toothpick

/**
 * FTUE entry screen rendered from a DynamicScreenDefinition through DynamicFtueScreenInterpreter.
 */
class WelcomeFragment : BaseFtueFragment(), DynamicFtueScreenInterpreter.ComponentInteractionListener {

    /**
     * The injected fields are lateinit, so they must be injected before onViewCreated uses them;
     * onResume checks isInitialized on two of them instead of assuming it.
     */
    @Inject lateinit var ftueController: SHRFTUEController
    @Inject lateinit var userService: IUserService
    @Inject lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger
    @Inject lateinit var groupedFtueEntry: GroupedFtueEntry
    @Inject lateinit var introBenefitsConfigProvider: IntroBenefitsConfigProvider
    @Inject lateinit var adConsentService: SHRAdConsentService
    @Inject lateinit var urlTagHandler: UrlTagHandler
    @Inject lateinit var stepTracker: TutorialStepTracker

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.WELCOME_SCREEN

    /**
     * Non-null only between a successful render and onDestroyView, so the spinner calls through it
     * do nothing in the fallback branch or after the view is gone.
     */
    private var interpreter: DynamicFtueScreenInterpreter? = null

    /** Ordered carousel slides from the DynamicScreenDefinition, for analytics mapping. */
    private var carouselSlides: List<DynamicRow> = emptyList()

    /** Analytics action names used by carousel slides (subset of the action map). */
    private var slideActionNames: List<String> = emptyList()

    /** Slide indices already emitted as tutorial-step events. */
    private val trackedSlides = mutableSetOf<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<ConstraintLayout>(R.id.welcome_container)

        // The same provider is queried again on every page view in logPageView, which stops
        // logging if it later returns null.
        val screenDefinition = introBenefitsConfigProvider.getScreenConfig()
        if (screenDefinition?.dynamicUI != null) {
            // Both lists are filled before the listener is attached and render runs, so any
            // callback from the interpreter finds them populated.
            slideActionNames = extractSlideActionNames(screenDefinition)
            carouselSlides = extractCarouselSlides(screenDefinition)

            val dynamicInterpreter = DynamicFtueScreenInterpreter(
                root = container,
                definition = screenDefinition,
                onDismiss = {},
                onLinkClick = ::onLinkClicked,
            )
            dynamicInterpreter.componentListener = this
            dynamicInterpreter.render()
            interpreter = dynamicInterpreter

            // Slide 0 is logged and tracked here because onCarouselSlideChanged ignores index 0.
            logPageView(slideIndex = 0)
            trackSlideTutorialStep(slideIndex = 0)

            // The consent update is tagged with this class's simple name and the HOME placement;
            // its completion callback is empty, so the result is not used here.
            val input = SendAdsConsentAnalyticsUseCase.Input(javaClass.simpleName, FlowId.Placement.HOME)
            adConsentService.updateConsent(input, requireActivity(), null) { }
        } else {
            navigator.next()
        }
    }

    /**
     * Explicit names are matched before slideActionNames, so a slide whose action is named
     * "onboard" starts onboarding rather than being swallowed; unknown names return false.
     */
    override fun onComponentAction(actionName: String): Boolean {
        return when (actionName) {
            "onboard" -> {
                handleOnboard()
                true
            }
            "signin" -> {
                handleSignIn()
                true
            }
            "terms" -> {
                activity?.let { urlTagHandler.openUrl(it, "terms-and-conditions") }
                true
            }
            "privacy" -> {
                activity?.let { urlTagHandler.openUrl(it, "privacy-policy") }
                true
            }
            // Carousel slides carry an analytics action that needs no handling here.
            in slideActionNames -> true
            else -> false
        }
    }

    /**
     * Only the sign-in button reacts, and even then it returns false when dev mode is off.
     */
    override fun onComponentLongPress(buttonId: String): Boolean {
        // Long press on Sign In triggers dev mode configuration
        return if (buttonId == SIGN_IN_BUTTON_ID) {
            handleDevModeLongPress()
        } else {
            false
        }
    }

    override fun onCarouselSlideChanged(slideIndex: Int, slide: DynamicRow) {
        // Without this guard, slide 0 would get a second page view; the step event would already
        // be deduplicated by trackedSlides.
        if (slideIndex == 0) return // handled on initial render
        logPageView(slideIndex = slideIndex)
        trackSlideTutorialStep(slideIndex)
    }

    override fun onUserActionTriggered(userAction: String) {
        // With no slide index, the page type falls back to the definition's resolved page type.
        logPageView(userAction = userAction)
    }

    /**
     * The spinner shown here is hidden again in both the success and error callbacks of
     * startFtueFlow.
     */
    private fun handleOnboard() {
        // Show loading spinner on the CTA button
        interpreter?.showCtaLoadingWithFade(
            isLoading = true,
            buttonId = GET_STARTED_BUTTON_ID
        )
        startFtueFlow()
    }

    private fun handleSignIn() {
        // requireContext throws if the fragment is no longer attached.
        val ctx = requireContext()
        ftueController.startSignInFlow(ctx)
    }

    private fun trackSlideTutorialStep(slideIndex: Int) {
        // add returns false for an index already present, so each slide emits at most one step
        // event per fragment instance; the set is not cleared in onDestroyView.
        if (!trackedSlides.add(slideIndex)) return
        // An out-of-range index still stays in trackedSlides but emits nothing.
        val slide = carouselSlides.getOrNull(slideIndex) ?: return
        // Any slide after the first counts as optional whatever its page type; slide 0 is optional
        // only when its page type is "optional".
        val stepSkipped = slide.analyticsPageType == "optional" || slideIndex > 0
        stepTracker.step(
            groupKey = GROUP_KEY_INTRO,
            groupName = GROUP_NAME_INTRO,
            groupVariant = GROUP_VARIANT_INTRO,
            stepName = slide.tutorialStepName,
            isOptional = stepSkipped,
        )
    }

    private fun logPageView(userAction: String? = null, slideIndex: Int? = null) {
        // With no definition, nothing is logged.
        val definition = introBenefitsConfigProvider.getScreenConfig() ?: return
        // User-action page views pass no index, so slide is null and only definition-level values
        // apply.
        val slide = slideIndex?.let { carouselSlides.getOrNull(it) }
        val variant = ScreenGroupAnalytics.parseScreenVariant(definition.screenVariantName)
        // Each field falls back in order: item variant goes slide, then definition, then parsed
        // variant; page type goes slide, then "optional" for any index above 0, then the
        // definition. For example, slide 2 with no page type logs "optional", while slide 0 logs
        // resolvePageType().
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = definition.resolveItemType(),
                itemName = definition.analyticsItemName ?: variant.itemName,
                placement = definition.analyticsPlacement ?: "ftue",
                userAction = userAction,
                itemVariantName = slide?.analyticsItemVariantName
                    ?: definition.analyticsItemVariantName
                    ?: variant.itemVariantName,
                pageType = slide?.analyticsPageType
                    ?: if (slideIndex != null && slideIndex > 0) "optional" else definition.resolvePageType(),
            )
        )
    }

    /** Action names of the carousel slides whose action is of type "analytics". */
    private fun extractSlideActionNames(definition: DynamicScreenDefinition): List<String> {
        // Only the first row of type "carousel" is inspected; a missing action map or carousel
        // yields an empty list.
        val actions = definition.dynamicUI?.actions ?: return emptyList()
        val carousel = definition.dynamicUI?.rows?.find { it.type == "carousel" } ?: return emptyList()
        // Slides without an action are dropped, and names missing from the action map or of
        // another type are filtered out.
        return carousel.items
            ?.mapNotNull { it.action }
            ?.filter { actions[it]?.type == "analytics" }
            .orEmpty()
    }

    /** All carousel slides in display order. */
    private fun extractCarouselSlides(definition: DynamicScreenDefinition): List<DynamicRow> {
        // Returns the first carousel row's items, or an empty list if there is no carousel or it
        // has no items.
        return definition.dynamicUI?.rows?.find { it.type == "carousel" }?.items.orEmpty()
    }

    /**
     * External URLs open directly; any other value is treated as a URL tag and
     * resolved via UrlTagHandler.
     */
    fun onLinkClicked(url: String) {
        // A detached fragment has no context, so the click is ignored.
        val ctx = context ?: return
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Util.openUrl(ctx, url)
        } else {
            urlTagHandler.openUrl(ctx, url)
        }
    }

    private fun startFtueFlow() {
        // lifecycleScope cancels the coroutine when the fragment is destroyed, but the callbacks
        // still call requireContext and requireActivity, which throw if the fragment has been
        // detached by then.
        lifecycleScope.launch {
            ftueController.ftueSendInitialUserDetails(
                activity = requireContext(),
                fragment = TAG,
                onSuccess = {
                    // Hide loading spinner on the CTA button
                    interpreter?.showCtaLoadingWithFade(
                        isLoading = false,
                        buttonId = GET_STARTED_BUTTON_ID
                    )

                    FirebaseAnalytics.getInstance(requireContext()).apply {
                        // The historical property is set before the current one, each on its own
                        // getInstance call.
                        setHistoricalAbTestsUserProperty(this)
                    }

                    FirebaseAnalytics.getInstance(requireContext()).apply {
                        setCurrentAbTestsUserProperty(this)
                    }
                    if (!groupedFtueEntry.startIfActive(requireActivity())) {
                        // Default FTUE flow, proceed to the next step
                        navigator.next()
                    }
                },
                onError = {
                    // Hide loading spinner on the CTA button
                    interpreter?.showCtaLoadingWithFade(
                        isLoading = false,
                        buttonId = GET_STARTED_BUTTON_ID
                    )
                    PopUpDialogHelper.createNetworkErrorPopUp().show(
                        childFragmentManager,
                        "connectionOrNetworkError"
                    )
                }
            )
        }
    }

    /**
     * Sets the current_ab_tests user property to the concatenated values of all experiment config keys.
     * The experiment ids are sorted in descending order and divided by commas.
     */
    fun setCurrentAbTestsUserProperty(firebaseAnalytics: FirebaseAnalytics) {
        // Builds the value from every remote config key, not from a fixed list.
        SHRFirebaseApp.getInstance().remoteConfig.apply {
            // The prefix match ignores case.
            val abExperimentConfigKeys = all.keys.filter {
                it.startsWith("android_experiment_config", true)
            }
            // Values are trimmed, empty ones and "none" in any case are dropped, and the rest are
            // sorted as strings in descending order. For example, "b12", "NONE" and "a7" become
            // "b12,a7"; as strings, "9" sorts above "10".
            val experimentIds = abExperimentConfigKeys.map { getString(it).trim() }.let { list ->
                list.filter { it.isNotEmpty() && !it.equals("none", true)  }.sortedByDescending { it }
            }.joinToString(separator = ",")

            // An empty joined string means no active experiment, reported as "none".
            if (experimentIds.isNotNullOrEmpty()) {
                firebaseAnalytics.setUserProperty("current_ab_tests", experimentIds)
            } else {
                firebaseAnalytics.setUserProperty("current_ab_tests", "none")
            }
            Log.d("home_fragment", "Combined Current Experiment IDs: $experimentIds")
        }
    }

    private fun setHistoricalAbTestsUserProperty(firebaseAnalytics: FirebaseAnalytics) {
        // A missing user or a null list both end in "none" below.
        val serverProvidedAbTests = userService.getUser()?.allAbTests
        PeakLog.debug("home_fragment", message = "setServerAbTestsUserProperty Ab Tests from Backend: $serverProvidedAbTests")
        if (serverProvidedAbTests.isNullOrBlank()) {
            firebaseAnalytics.setUserProperty("all_ab_tests", "none")
        } else {
            // The last five tests, most recent first
            val trimmedResult = serverProvidedAbTests.split(',').map { it.trim() }.reversed().take(5).joinToString(separator = ",")
            // For example, "t1, t2, t3, t4, t5, t6" becomes "t6,t5,t4,t3,t2"; empty entries from
            // ",," are kept.
            PeakLog.debug("home_fragment", message = "setServerAbTestsUserProperty: $trimmedResult")
            firebaseAnalytics.setUserProperty("all_ab_tests", trimmedResult)
        }
    }

    /**
     * Returns false when dev mode is off, so the long press is not reported as handled.
     */
    private fun handleDevModeLongPress(): Boolean {
        val ctx = requireContext()

        // Check if dev mode is enabled
        if (!DevMode.isEnabled(ctx)) {
            return false
        }

        // Get the dev console controller and trigger FTUE skip
        val scope = Toothpick.openScope(ctx.applicationContext)
        // The controller comes from the application-context Toothpick scope, not from this
        // fragment's injections.
        val devConsoleController = scope.getInstance(IDevConsoleController::class.java)

        // The cast throws ClassCastException unless the hosting activity is a
        // CoroutineScopeActivity.
        devConsoleController.skipFTUE(requireActivity() as CoroutineScopeActivity)

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the interpreter with the old view; trackedSlides and the slide lists stay on the
        // fragment.
        interpreter = null
    }

    override fun onResume() {
        super.onResume()
        // Passes null for services that have not been injected yet rather than touching an
        // uninitialized lateinit.
        FirebaseInstanceIdSync.sendIfNeeded(
            context,
            "WelcomeFragment",
            if (this::userService.isInitialized) userService else null,
            if (this::ftueController.isInitialized) ftueController else null,
            lifecycleScope
        )
    }

    companion object {
        /**
         * TAG is also passed as the fragment name to ftueSendInitialUserDetails.
         */
        const val TAG = "WelcomeFragment"

        // JSON component/group identifiers for the carousel based Intro screen
        private const val GROUP_KEY_INTRO = "intro"
        /**
         * The group key, name and variant are sent with every tutorial step from this screen.
         */
        private const val GROUP_NAME_INTRO = "ftue_intro"
        private const val GROUP_VARIANT_INTRO = "alluser"
        /**
         * Both button IDs must match the component IDs used in the dynamic screen definition, or
         * the long press and spinner calls will not find their buttons.
         */
        private const val SIGN_IN_BUTTON_ID = "sign_in_cta"
        private const val GET_STARTED_BUTTON_ID = "get_started_cta"
    }
}
