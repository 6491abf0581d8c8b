/*
 * Shows an assessment report in Compose inside a fragment, reloading it on every resume with the
 * user's current premium status. View-model events are routed to navigation or to the upsell
 * bottom sheet. Non-premium users get a paywall page view logged on each resume, but see the sheet
 * automatically only once per fragment instance. A successful purchase result from that sheet
 * reloads the report as premium. The "assessmentType" and "reportId" arguments must be present
 * before the content is composed.
 */
package com.quamelio.peak.ui.feature.assessments.report

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.rateus.RateUsNotifier
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.unlockReportScreen
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.assessments.report.model.AssessmentReportEvent
import com.quamelio.peak.ui.feature.assessments.report.model.AssessmentReportViewModel
import com.quamelio.peak.ui.feature.assessments.report.screen.AssessmentReportScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import toothpick.Toothpick

class AssessmentReportFragment : SHRBaseFragment() {

    /**
     * Guards only the automatic sheet shown on resume, so returning from the sheet or from the
     * background does not reopen it; upgradeToPro ignores this flag.
     */
    private var hasShownUpsellBottomSheet: Boolean = false

    @Inject
    lateinit var workoutIdHelper: WorkoutIdHelper

    @Inject
    lateinit var workoutSessionController: SHRWorkoutSessionController

    @Inject
    lateinit var rateUsNotifier: RateUsNotifier

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var isUserAccountPremiumUseCase: IsUserAccountPremiumUseCase

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    /**
     * Set inside the composable content, so showUpsellBottomSheet, buildItemName and
     * logPaywallPageView must not run before the first composition.
     */
    private lateinit var assessmentType: AssessmentType
    private lateinit var reportId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
        // Runs on every recomposition of the content; a missing argument makes requireNotNull
        // throw, and the fragment crashes on creation.
        assessmentType = AssessmentType.from(requireNotNull(arguments?.getString("assessmentType")))

        reportId = requireNotNull(arguments?.getString("reportId"))

        val daggerScope = Toothpick.openScope(requireActivity().application)
        val viewModelFactory = daggerScope.getInstance(PeakViewModelFactory::class.java)
        // Scoped to this fragment, so every recomposition gets back the same view model instance.
        val model = ViewModelProvider(this, viewModelFactory).get<AssessmentReportViewModel>()
        // Reading the collected value here makes the content recompose whenever the view model's
        // state changes.
        val state = model.state.collectAsState().value

        ComposableLifecycle { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Queried on each resume rather than cached, so a purchase completed elsewhere
                    // unlocks the report when the user comes back.
                    val isPremium = isUserAccountPremiumUseCase()
                    model.loadReport(assessmentType, reportId, isPremium)
                    // For example, a non-premium user resuming twice logs two paywall page views
                    // but sees the sheet only on the first resume.
                    if (isPremium) {
                        rateUsNotifier.scheduleTrigger("assessment_results")
                    } else {
                        logPaywallPageView()
                        if (!hasShownUpsellBottomSheet) {
                            hasShownUpsellBottomSheet = true
                            showUpsellBottomSheet()
                        }
                    }
                }
                else -> {}
            }
        }

        // Registered on childFragmentManager because the sheet is shown there; the request key
        // must match the one the sheet uses when it sets its result.
        childFragmentManager.setFragmentResultListener(
            "assessment_upsell_result",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("purchase_successful")) {
                // Reloads as premium straight from the purchase result, without asking the premium
                // use case again.
                model.loadReport(assessmentType, reportId, true)
            }
        }

        // The constant key starts the collector once while this content stays composed;
        // collectLatest cancels a still-running handler when a newer event arrives.
        LaunchedEffect(true) {
            model.event.collectLatest { event ->
                when (event) {
                    is AssessmentReportEvent.OpenWorkout -> openWorkout()
                    is AssessmentReportEvent.OpenAssessment -> openAssessment(event.assessmentType)
                    is AssessmentReportEvent.UpgradeToPro -> upgradeToPro()
                }
            }
        }

        PeakTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // Back navigation is delegated to the host activity.
                AssessmentReportScreen(
                    state.assessmentReport,
                    state.isProUser,
                    requireActivity()::onBackPressed,
                    model::onOpenWorkout,
                    model::onOpenAssessment
                )
            }
        }
    }

    internal fun openWorkout() {
        val activity = requireActivity()
        // The recommended plan takes priority, and the daily plan is used only when there is no
        // recommended one.
        val workoutId =
            workoutIdHelper.getCurrentRecommendedPlanId() ?: workoutIdHelper.getCurrentDailyPlanId()
        if (workoutId != null) {
            // Home is brought to the front first so that the workout overview started next sits on
            // top of it.
            startActivity(
                TopNavigationRouter.getHomeIntent(requireContext())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            startActivity(
                workoutSessionController
                    .getWorkoutOverviewIntent(activity, workoutId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
        // Runs even when no workout id exists, so the report then simply closes without opening
        // anything.
        activity.finish()
    }

    internal fun openAssessment(assessmentType: AssessmentType) {
        PeakLog.debug("AssessmentReportScreen", message = "openAssessment: ${assessmentType.stringValue}")

        val context = requireContext()
        // Uses the assessment type from the event, which can differ from the one this report
        // shows.
        context.startActivity(TopNavigationRouter.getPreAssessmentTestIntent(context, assessmentType))
        requireActivity().finish()
    }

    internal fun upgradeToPro() {
        // An explicit tap is logged with a user action and always opens the sheet, whatever
        // hasShownUpsellBottomSheet holds.
        logPaywallPageView(userAction = "purchase_cta_tap")
        showUpsellBottomSheet()
    }

    private fun showUpsellBottomSheet() {
        // Stored before the sheet opens so that a purchase made from it is attributed to this
        // source; the string matches buildItemName.
        BillingSourceNamePreferences.setSourceName(
            requireContext(),
            "testsTab_inAppMessage_unlockReport${assessmentType.billingSourceSuffix}"
        )
        AssessmentUpsellBottomSheetFragment.newInstance(assessmentType)
            .show(childFragmentManager, "AssessmentUpsellBottomSheet")
    }

    private fun logPaywallPageView(userAction: String? = null) {
        val itemName = buildItemName()
        // Stays null when there is no screen config, no post-FTUE screen or no unlock-report
        // screen for this type.
        val itemVariantName = dynamicScreenConfigProvider.getScreenConfig()?.postFTUEScreen
            ?.unlockReportScreen(assessmentType)
            ?.screenVariantName
        PeakLog.debug(
            TAG,
            message = "page_view: item_name=$itemName, item_type=paywall, placement=post_ftue, user_action=${userAction ?: "NA"}, item_variant_name=$itemVariantName"
        )
        firebaseAnalyticsLogger.log(
            PageView(
                "paywall",
                itemName,
                "post_ftue",
                userAction,
                itemVariantName
            )
        )
    }

    /**
     * Must match the billing source name set in showUpsellBottomSheet so that analytics and
     * billing refer to the same item.
     */
    private fun buildItemName() = "testsTab_inAppMessage_unlockReport${assessmentType.billingSourceSuffix}"

    companion object {
        private const val TAG = "AssessmentReportFragment"
    }
}
