/*
 * Shows the brain-map performance screen, with a list of view components and buttons to compare or
 * share performance. The view model produces the list and one-off effects. The fragment observes
 * both, draws the list and dispatches each effect to a navigation, share or snackbar action. Lock
 * state comes from the superclass. It is checked after the view is created, again on every resume,
 * and once more when a reward is granted. Together these decide whether the compare and share
 * buttons are visible.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.performancev2.SharedPerformanceViewModel
import com.quamelio.peak.app.ui.performancev2.compare.PerformanceCompareResultContract
import com.quamelio.peak.app.ui.performancev2.screens.brainmap.vieweffect.PerformanceBrainmapEffect
import com.quamelio.peak.app.ui.performancev2.screens.brainmap.viewmodel.PerformanceBrainmapViewModel
import com.quamelio.peak.app.ui.performancev2.viewcomponent.PerformanceShareViewComponent
import com.quamelio.peak.app.util.fragment.autoCleared
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.getScaledDimension
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.util.extensions.centerText
import com.quamelio.peak.ui.components.util.extensions.setTextSize
import com.quamelio.peak.ui.components.viewcomponents.category.CategoryComparativeProgressComponent
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.MarginsItemDecoration
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.MarginsItemPositionDecoration
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRBillingSource

import toothpick.Toothpick

class PerformanceBrainmapFragment : SHRInsightsFragment<CategoriesPBSStatistic>() {

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    @Inject
    lateinit var performanceCompareResultContract: PerformanceCompareResultContract

    @Inject
    lateinit var statisticsController: SHRStatisticsController

    @Inject
    lateinit var userService: IUserService

    private lateinit var contentRecyclerView: RecyclerView
    /**
     * Recreated in every onViewCreated and handed to the RecyclerView, so each new view gets its
     * own adapter.
     */
    private var viewComponentAdapter by autoCleared<RecyclerViewComponentAdapter>()
    private lateinit var viewModel: PerformanceBrainmapViewModel
    /**
     * Scoped to the activity, so the unlocked status set here is shared with other fragments of
     * the same activity.
     */
    private val sharedViewModel: SharedPerformanceViewModel by activityViewModels()

    private lateinit var compareButton: Button
    private lateinit var shareButton: Button

    companion object {
        fun newInstance(): PerformanceBrainmapFragment {
            return PerformanceBrainmapFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory comes from the Toothpick scope opened on the application.
        // ViewModelProvider(this, …) then ties the view model to this fragment, so it survives
        // view recreation but not the fragment itself.
        val factory =
            Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)

        viewModel = ViewModelProvider(this, factory)[PerformanceBrainmapViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_performance_brainmap, container, false)
    }

    override fun getStat(): CategoriesPBSStatistic {
        // Supplies the superclass with the statistic type that this screen is parameterised on.
        return statisticsController.getCategoriesPBSForCurrentUser()
    }

    override fun getBillingSource(): SHRBillingSource {
        return SHRBillingSource.SHRBillingSourceStatLockBrainmapAgeCompare
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the superclass's onViewCreated runs, so the inherited panel reference is
        // already set by the time that code executes.
        viewBlurPanel = view.findViewById(R.id.blur_pro_unlock)
        super.onViewCreated(view, savedInstanceState)
        viewComponentAdapter = RecyclerViewComponentAdapter()
        contentRecyclerView = view.findViewById(R.id.performanceBrainmapList)
        contentRecyclerView.layoutManager = LinearLayoutManager(contentRecyclerView.context)
        // Applies even margins to every item except the first.
        contentRecyclerView.addItemDecoration(
            MarginsItemDecoration(
                marginTop = R.dimen.performance_brainmap_progress_component_margin_top_bottom,
                marginBottom = R.dimen.performance_brainmap_progress_component_margin_top_bottom,
                marginLeft = R.dimen.performance_brainmap_progress_component_margin_sides,
                marginRight = R.dimen.performance_brainmap_progress_component_margin_sides,
                shouldExcludeFirstItem = true
            )
        )
        // Adds position-based margins: no top margin on the first item, a top margin on every
        // later item, and an extra bottom margin on the last item only.
        contentRecyclerView.addItemDecoration(
            MarginsItemPositionDecoration(
                topFirstItemMarginRes = 0,
                topAllOtherItemsMarginRes = R.dimen.performance_brainmap_progress_component_margin_sides,
                bottomLastItemMarginRes = R.dimen.performance_brainmap_progress_component_pbs_margin_bottom,
                startAllItemsMarginRes = R.dimen.performance_brainmap_progress_component_pbs_margin_sides,
                endAllItemsMarginRes = R.dimen.performance_brainmap_progress_component_pbs_margin_sides,
            )
        )
        contentRecyclerView.adapter = viewComponentAdapter

        compareButton = view.findViewById(R.id.performance_brainmap_compare_button)
        compareButton.setOnClickListener {
            viewModel.comparePerformance()
        }

        shareButton = view.findViewById(R.id.performance_brainmap_share_button)
        shareButton.setOnClickListener {
            viewModel.sharePerformance()
        }

        // Each emitted list replaces the adapter's contents through submitList.
        observe(viewModel.viewComponents) {
            viewComponentAdapter.submitList(it)
        }

        observe(viewModel.viewEffects) { viewEffect ->
            PeakLog.verbose(message = "New effect $viewEffect has been triggered")

            // Each effect type maps to exactly one action. ShareYourPerformance is the only one
            // that carries data, namely the score and the comparison states.
            when (viewEffect) {
                PerformanceBrainmapEffect.PbsExplanation -> showPbsExplanation()
                PerformanceBrainmapEffect.SetGoals -> navigateToSetGoals()
                is PerformanceBrainmapEffect.ShareYourPerformance -> sharePerformanceFlow(
                    viewEffect.pbsScore,
                    viewEffect.listCategoryCompareViewComponents
                )

                PerformanceBrainmapEffect.NoInternetConnection -> showNoInternetConnection()
                PerformanceBrainmapEffect.CompareYourPerformance -> navigateToComparePerformanceFlow()
            }
        }

        // Buttons are hidden only when the content is locked and has not been unlocked today;
        // otherwise they keep their layout visibility.
        viewLockedContents(view, InsightTabType.BRAIN)

        if (isLocked() && !hasBeenUnlockedToday()) {
            compareButton.hide()
            shareButton.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the data on every resume, not just the first, so the content is refreshed after
        // returning from the compare or set-goal screens.
        viewModel.load()
        viewLockedContents(view, InsightTabType.BRAIN)
        // Three outcomes. If the content is locked and not unlocked today, the buttons are hidden.
        // If the blur panel is still visible, the buttons are left as they are. If a panel exists
        // but is hidden, the buttons are shown. When viewBlurPanel is null, no branch changes the
        // buttons.
        if (isLocked() && !hasBeenUnlockedToday()) {
            compareButton.hide()
            shareButton.hide()
        } else if (viewBlurPanel?.visibility == View.VISIBLE) {
            return
        } else if (viewBlurPanel != null) {
            compareButton.show()
            shareButton.show()
        }
    }

    private fun sharePerformanceFlow(
        pbsScore: Int,
        listCategoryCompareViewComponents: List<CategoryComparativeProgressComponent.State>
    ) {
        // Builds a share card from the score and category states and starts sharing it straight
        // away; the view model is not involved after this point.
        PerformanceShareViewComponent(
            context = requireContext(),
            userService,
            pbsScore = pbsScore,
            listCategoryCompareViewComponents = listCategoryCompareViewComponents
        ).shareAchievementsCard()
    }

    private fun showPbsExplanation() {
        pbsGoalController.showPBSExplanationScreen(requireActivity())
    }

    private fun navigateToSetGoals() {
        startActivity(
            TopNavigationRouter.getEditPBSGoalIntent(
                requireActivity(),
                true
            )
        )
    }

    private fun showNoInternetConnection() {
        // Returns early when the fragment is not attached, because requireContext below would
        // throw in that state.
        if (!isAdded || isDetached) {
            PeakLog.error(
                tag = "SnackbarError",
                message = "Cannot show Snackbar, fragment is not in a valid state"
            )
            return
        }

        activity?.runOnUiThread {
            // The view can be null if this runs after the view is destroyed, so the snackbar is
            // skipped in that case.
            view?.let {
                Snackbar.make(
                    it.findViewById(R.id.performanceBrainmapList),
                    R.string.stats_offline_alert,
                    Snackbar.LENGTH_LONG
                ).centerText()
                    .setTextSize(requireContext().getScaledDimension(R.dimen.snackbar_text_size))
                    .show()
            }
        }
    }

    private fun navigateToComparePerformanceFlow() {
        // Launches the compare screen with request code 2404. Its result comes back through
        // onActivityResult below.
        startActivityForResult(
            performanceCompareResultContract.createIntent(
                requireContext(),
                1
            ), 2404
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result arriving here is parsed by the contract and passed to the view model,
        // whatever the request code.
        val parsedResult = performanceCompareResultContract.parseResult(resultCode, data)
        viewModel.showProgressComparison(parsedResult)
    }

    override fun grantReward(
        activityId: String?,
        requestData: RewardedVideoData,
        viewPosition: IntArray?
    ) {
        PeakLog.debug(tag = "GrantReward", message = "Brain")
        // Stores today's id as the last unlock day. This is presumably what hasBeenUnlockedToday
        // compares against, so the buttons stay available for the rest of the day.
        repository.allStatsSummaryLastUnlockedDayId = TimeUtils.getTodayId()
        // Tells the shared activity view model that the content is unlocked, so other fragments
        // can observe the change.
        sharedViewModel.setUnlockedStatus(true)
        viewBlurPanel?.hide()
        // setRenderEffect exists only from Android 12 (API 31). Passing null clears any render
        // effect, such as a blur, on the insights layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.findViewById<View>(R.id.child_insights_layout)?.setRenderEffect(null)
        }
        // Checks the panel again after hiding it. The buttons are shown only if the panel is now
        // not visible and a panel exists.
        if (viewBlurPanel?.visibility == View.VISIBLE) {
            return
        } else if (viewBlurPanel != null) {
            compareButton.show()
            shareButton.show()
        }
    }

    override fun onAdFailedLoading() {
    }

}
