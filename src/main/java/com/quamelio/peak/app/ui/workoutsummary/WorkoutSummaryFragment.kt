/*
 * Builds the post-workout summary screen as a list of card modules in a RecyclerView, shown only
 * once the header animation has ended and both the history and activity loads have reported back.
 * onViewCreated starts both loads on the IO dispatcher and adds the header; the listener callbacks
 * and headerAnimationFinished all funnel into displayWorkoutSummaryCardsIfReady, which shows the
 * cards once. The cards start with daily points, then either a locked rewarded-video/upsell card
 * or the full set of stats cards, depending on the feature config and LockStatsOverlayViewModel.
 * Unlocking later, by a rewarded video or on resume, swaps the locked card for the full cards.
 * Rate-us triggers are scheduled when the cards first appear.
 */
package com.quamelio.peak.app.ui.workoutsummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.game.message.response.GetGamesResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.flowcontroller.statistics.history.IHistoryResponseListener
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.activity.service.IActivityService
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.app.model.time.SHRTimeIntervalFactory
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workoutsummary.module.SHRBaseWorkoutSummaryModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryDailyPointsModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryHeaderModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryHighScoreModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryPBSModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryRankModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryRegistrationModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryTipModule
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryUpgradeToProModule
import com.quamelio.peak.app.model.workoutsummary.module.WorkoutSummaryBackButtonModule
import com.quamelio.peak.app.model.workoutsummary.module.WorkoutSummaryRvOrUpsellModule
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.insights.LockStatsOverlayViewModel
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.workoutsummary.module.SHRWorkoutSummaryModuleAdapter
import com.quamelio.peak.app.ui.workoutsummary.module.header.IWorkoutSummaryHeaderAnimationListener
import com.quamelio.peak.app.ui.workoutsummary.module.rvorupsell.WorkoutSummaryRvOrUpsellModuleViewHolder
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import toothpick.Toothpick

class WorkoutSummaryFragment : SHRBaseFragment(), IWorkoutSummaryHeaderAnimationListener,
    IActivityListener, IHistoryResponseListener {

    /**
     * Bound by ButterKnife, presumably by SHRBaseFragment, so it must not be touched before the
     * view is bound.
     */
    @BindView(R.id.workout_summary_content_recyclerview)
    lateinit var contentRecyclerView: RecyclerView

    @BindView(R.id.workout_summary_content_loading_progressbar)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var rateUsController: RateUsController

    @Inject
    lateinit var rateUsBadMomentTracker: RateUsBadMomentTracker

    @Inject
    lateinit var soundManager: SHRSoundManager

    @Inject
    lateinit var activityService: IActivityService

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var statisticsService: IStatisticsService

    @Inject
    lateinit var statisticsController: SHRStatisticsController

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    @Inject
    lateinit var workoutSummaryService: IWorkoutSummaryService

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    @Inject
    lateinit var guestLoginController: GuestLoginController

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var featureConfigService: FeatureConfigService

    @Inject
    internal lateinit var isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase

    @Inject
    lateinit var userService: IUserService

    @Inject
    lateinit var adController: SHRAdController

    @Inject
    lateinit var getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase

    @Inject
    lateinit var ppiService: ISHRPPIService

    /**
     * Both view models are scoped to this fragment and created in onViewCreated, so any use before
     * then throws for an uninitialized lateinit.
     */
    private lateinit var viewModel: WorkoutSummaryViewModel
    private lateinit var lockStatsOverlayViewModel: LockStatsOverlayViewModel
    /**
     * Null until onViewCreated runs with a context while added; displayCard and the other adapter
     * calls silently do nothing while it is null.
     */
    private var adapter: SHRWorkoutSummaryModuleAdapter? = null
    private var scrollListener: IWorkoutSummaryScrollListener? = null
    private var header: SHRWorkoutSummaryHeaderModule? = null
    /**
     * Together with activityRequestFinished and historyRequestFinished, this gates the cards;
     * cardsDisplayed then keeps them from being added twice.
     */
    private var headerAnimationEnded: Boolean = false
    private var cardsDisplayed: Boolean = false
    private var onShowStatsListener: OnShowStatsListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the int from the "source" argument; stays 0 when the argument is absent.
     */
    private var source = 0

    /**
     * Set only after the locked card has been added, so onResume and onWorkoutStatsUnlocked can
     * find it and remove it after an unlock.
     */
    private var rvOrUpsellModule: WorkoutSummaryRvOrUpsellModule? = null

    /**
     * Written by the activity callbacks, possibly with null on failure, and read by the daily
     * points card and the streak check.
     */
    internal var streakData: ActivityResponse? = null
    internal var activityRequestFinished: Boolean = false
    internal var historyRequestFinished: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.workout_summary_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view model comes from the factory in the application-level Toothpick scope;
        // ViewModelProvider keeps the same instance across configuration changes of this fragment.
        val factory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        viewModel = ViewModelProvider(this, factory).get(WorkoutSummaryViewModel::class.java)

        val factory2 = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        lockStatsOverlayViewModel = ViewModelProvider(this, factory2).get(LockStatsOverlayViewModel::class.java)
        // Subscribing before any data arrives lets an unlock or a rewarded-video failure be
        // handled at any point in the flow.
        subscribeToStateUpdates()

        context?.let {
            // The fetch runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
            // is destroyed.
            lifecycleScope.launch { startFetchingData(it) }

            if (isAdded) {
                adapter = SHRWorkoutSummaryModuleAdapter()
                contentRecyclerView.adapter = adapter

                layoutManager = LinearLayoutManager(activity)
                contentRecyclerView.layoutManager = layoutManager

                // The header is added after the adapter is attached, so the optional back button
                // card and the header are the first items in the list.
                setUpHeaderAnimation(context = it)
            }
        }
    }

    private fun subscribeToStateUpdates() {
        observe(lockStatsOverlayViewModel.state) { newState ->
            when (newState) {
                LockStatsOverlayViewModel.State.OnWorkoutStatsUnlocked -> onWorkoutStatsUnlocked()
                LockStatsOverlayViewModel.State.OnRewardedVideoFailedLoading -> showRVFailedLoadingError()
            }
        }
    }

    /**
     * Called when the overlay reports that the stats were unlocked: the locked card is taken out,
     * bottom-of-list tracking starts, and the full cards are added below the daily points card.
     */
    private fun onWorkoutStatsUnlocked() {
        rvOrUpsellModule?.let {
            adapter?.removeModule(it)
        }

        subscribeToBottomReachedEvent()
        lifecycleScope.launch {
            displayPaidContent()
        }
    }

    private fun showRVFailedLoadingError() {
        val dialog = SHRRewardVideoErrorDialog()
        // Shown through the ad controller helper, which allows state loss, so the dialog can still
        // appear if the state has already been saved.
        SHRAdController.showDialogAllowingStateLoss(childFragmentManager, dialog, "reward_video_error_dialog")
    }

    /**
     * The host activity must implement both IWorkoutSummaryScrollListener and OnShowStatsListener;
     * otherwise attaching fails with a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            scrollListener = context as IWorkoutSummaryScrollListener
            onShowStatsListener = context as OnShowStatsListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ErrorDialogListener")
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null && args.containsKey(ARGUMENT_SUMMARY_SOURCE_KEY)) {
            // The default of 1 only applies if the key is present but holds no int.
            source = args.getInt(ARGUMENT_SUMMARY_SOURCE_KEY, 1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume, so the registration card reflects a login that happened on
        // another screen.
        adapter?.refreshRegistrationCard(guestLoginController.shouldShowWorkoutSummaryRegistrationBanner())

        // Handles an unlock that happened while away, for example a purchase: if the locked card
        // is still in the adapter and the stats are no longer locked, it is replaced with the full
        // cards.
        lifecycleScope.launchWhenResumed {
            rvOrUpsellModule?.takeIf { adapter?.isModulePresent(it) ?: false }?.let {
                if (!lockStatsOverlayViewModel.areStatsLocked) {
                    subscribeToBottomReachedEvent()
                    adapter?.removeModule(it)
                    displayPaidContent()
                }
            }
        }

        val appCompatActivity = requireActivity() as AppCompatActivity
        // A rewarded video is preloaded on each resume so the unlock button has one ready.
        lockStatsOverlayViewModel.preloadRv(appCompatActivity, FlowId.Placement.UNLOCK_SUMMARY)
    }

    /**
     * Resets the header and card flags, so the cards wait for a new animation end even if data
     * already arrived.
     */
    private fun setUpHeaderAnimation(context: Context) {
        soundManager.initialiseMediaPlayer(activity, R.raw.ui_workoutsummary_android)
        val shouldShowBackButton = shouldShowBackButton()

        if (shouldShowBackButton) {
            adapter?.addModule(
                WorkoutSummaryBackButtonModule(
                    context = context,
                    onBackPressed = { activity?.onBackPressed() }
                )
            )
        }

        // The header's top margin depends on whether a back button card sits above it.
        @DimenRes val headerMarginTopId =
            if (shouldShowBackButton) R.dimen.margin_top_workout_summary_header_with_back_button else R.dimen.margin_top_workout_summary_header
        header = SHRWorkoutSummaryHeaderModule(context, source, this, soundManager, headerMarginTopId)
        header?.let { adapter?.addModule(it) }
        headerAnimationEnded = false
        cardsDisplayed = false
        header?.setAnimationEnded(false)
    }

    /**
     * Each call adds a new listener with its own flag; each listener calls
     * reachedRecyclerViewBottom at most once, and only on downward scrolls (dy > 0).
     */
    private fun subscribeToBottomReachedEvent() {
        contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var totalItemCount: Int = 0
            var visibleItemCount: Int = 0
            var pastVisibleItems: Int = 0
            private var bottomReachedOnce = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    visibleItemCount = layoutManager?.childCount ?: visibleItemCount
                    totalItemCount = layoutManager?.itemCount ?: totalItemCount
                    pastVisibleItems = layoutManager?.findFirstVisibleItemPosition() ?: pastVisibleItems
                    // Bottom is reached when the visible items plus the first visible position
                    // cover the whole list, e.g. 4 visible starting at position 6 of 10 items
                    // gives 4 + 6 >= 10.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount && !bottomReachedOnce) {
                        bottomReachedOnce = true
                        scrollListener?.reachedRecyclerViewBottom()
                    }
                }
            }
        })
    }

    /**
     * Skipped when the fragment is detached, because the card builders call requireContext and
     * requireActivity.
     */
    private fun displayWorkoutSummaryCards() {
        if (context != null && isAdded) {
            scheduleGoodMomentTriggers()
            lifecycleScope.launch {
                displayFullContentOrRvOrUpsellModule()
            }
        }
    }

    /**
     * Runs once per card display, before the cards are built; the workout-complete trigger is
     * always scheduled, while the streak and BPI triggers depend on the data.
     */
    private fun scheduleGoodMomentTriggers() {
        PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: scheduling WORKOUT_COMPLETE trigger")
        rateUsController.scheduleTrigger("workout_complete")

        checkAndRecordWorkoutPbsMoment()
        checkAndRecordStreakMoment()
    }

    private fun checkAndRecordStreakMoment() {
        val streak = streakData?.currentStreak ?: 0
        // Fires on every multiple of 7, e.g. streak 14 gives 14 % 7 == 0 and schedules the
        // trigger; a missing response counts as 0 and schedules nothing.
        if (streak > 0 && streak % 7 == 0) {
            PeakLog.debug(
                tag = RATE_US_TAG,
                message = "RateUs WorkoutSummary: streak=$streak → scheduling STREAK_7 trigger"
            )
            rateUsController.scheduleTrigger("streak_7")
        }
    }

    private var workoutMomentChecked = false

    // Compares the current BPI with the reference PBS once per summary to drive rate-us moments
    private fun checkAndRecordWorkoutPbsMoment() {
        // The flag belongs to this fragment instance, so the BPI comparison is recorded at most
        // once even if the cards are rebuilt.
        if (workoutMomentChecked) return
        workoutMomentChecked = true
        // Only the comparison entry whose category id is "BPI" is used; the other categories are
        // ignored.
        val bpiComparison = viewModel.getPbsComparison().entries.firstOrNull { it.key.id == "BPI" }?.value
        if (bpiComparison == null) {
            PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: no BPI comparison data, skipping")
            return
        }

        val currentBpi = ppiService.currentPPI.value
        val previousBpi = bpiComparison.referenceResult.pbs

        PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: currentBPI=$currentBpi, previousBPI=$previousBpi")

        // The current score is stored whether or not a moment is triggered.
        rateUsController.storeBpiScore(currentBpi)

        when {
            // An increase counts only when a previous score exists, e.g. 520 against 500 schedules
            // pbs_high, but any current score against 0 falls through to the last branch.
            currentBpi > previousBpi && previousBpi > 0 -> {
                PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: BPI increased → scheduling PBS_HIGH trigger")
                rateUsController.scheduleTrigger("pbs_high")
            }
            currentBpi < previousBpi -> {
                PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: BPI decreased → recording bad moment")
                rateUsBadMomentTracker.recordNegativePbs()
            }
            else -> {
                PeakLog.debug(tag = RATE_US_TAG, message = "RateUs WorkoutSummary: BPI unchanged, no moment recorded")
            }
        }
    }

    /**
     * The daily points card is always shown first. The locked card replaces the rest only when the
     * feature status is not "unlocked" (ignoring case) and the overlay still reports the stats as
     * locked; otherwise the full cards follow at once.
     */
    private suspend fun displayFullContentOrRvOrUpsellModule() {
        val dailyWorkoutSummaryCard = SHRWorkoutSummaryDailyPointsModule(
            requireContext(),
            workoutSummaryService.dailyPoints,
            streakData,
            source
        )
        displayCard(dailyWorkoutSummaryCard)

        if (!featureConfigService.getDailyWorkoutSummaryStatus().name.equalsIgnoreCase("unlocked")) {
            if (lockStatsOverlayViewModel.areStatsLocked) {
                displayRvOrUpsellModule()
                return
            }
        }

        displayPaidContent()
    }

    private suspend fun displayRvOrUpsellModule() {
        val billingSource = SHRBillingSource.SHRBillingSourceUpsellOrRVWorkoutSummary

        // The CTA follows the stored yearly offer type: a free trial gives the dynamic string with
        // the offer value, a discount gives the claim-discount string, and any other type gives
        // the default upsell text. The literal fallback applies only when the fragment has no
        // context.
        val workoutSummaryCtaText = context?.let { context ->
            if (PreferenceHelper.getOfferTypeForYearlySubscription(context) == PreferenceHelper.SubscriptionOfferType.FREE_TRIAL) {
                ResUtils.getStringResource(
                    context,
                    R.string.workout_summary_rv_or_upsell_module_upsell_cta_dynamic,
                    PreferenceHelper.getOfferValueForYearlySubscription(context)
                )
            } else if (PreferenceHelper.getOfferTypeForYearlySubscription(context) == PreferenceHelper.SubscriptionOfferType.DISCOUNT) {
                context.getString(R.string.ftue_claim_my_discount)
            } else {
                context.getString(R.string.crm_card_default_upsell_cta)
            }
        } ?: "Upgrade to pro"

        // Reports that the lock was shown, using the same billing source that the upgrade and
        // rewarded-video actions pass on.
        lockStatsOverlayViewModel.onContentLockShown(screenId, billingSource)

        // The lambdas are positional: upgrade to pro, watch a rewarded video, show stats, and a
        // view holder callback that hides the rewarded-video button when the feature status is
        // "locked".
        val dailyWorkoutSummaryCard = WorkoutSummaryRvOrUpsellModule(
            requireContext(),
            workoutSummaryCtaText,
            {
                // The billing source name is stored before the upgrade flow starts.
                BillingSourceNamePreferences.setSourceName(requireContext(), "workoutEnd_popUp_checkYourInsights")
                lockStatsOverlayViewModel.onUpgradeToPro(
                    context = requireActivity(),
                    billingSource = billingSource,
                    screenName = screenId
                )
            }, {
                lockStatsOverlayViewModel.onWatchRv(
                    activity = requireActivity() as AppCompatActivity,
                    placement = FlowId.Placement.UNLOCK_SUMMARY,
                    billingSource = billingSource
                )
            }, { onShowStatsListener?.onShowStatsClick() }, { it: WorkoutSummaryRvOrUpsellModuleViewHolder ->
                if (featureConfigService.getDailyWorkoutSummaryStatus().name.equalsIgnoreCase("locked")) {
                    it.rvButton?.hide()
                }
            })

        displayCard(dailyWorkoutSummaryCard)
        rvOrUpsellModule = dailyWorkoutSummaryCard
    }

    /**
     * Cards are added in a fixed order: registration, upgrade, PBS, rank, high scores, tips. Each
     * is added on the main thread through displayCard, so their order in the adapter matches this
     * sequence.
     */
    private suspend fun displayPaidContent() {
        val registrationCard = SHRWorkoutSummaryRegistrationModule(
            requireContext(),
            guestLoginController
        ) { onCreateAccountButtonClick() }
        displayCard(registrationCard)

        val upgradeToProCard = SHRWorkoutSummaryUpgradeToProModule(requireContext(), billingController)
        displayCard(upgradeToProCard)

        // The PBS card uses the same comparison map that checkAndRecordWorkoutPbsMoment reads,
        // plus the filtered categories from getCategoriesForWorkoutSummary.
        val pbsCard = SHRWorkoutSummaryPBSModule(
            context = requireContext(),
            categories = getCategoriesForWorkoutSummary(),
            pbsHistoryComparison = viewModel.getPbsComparison(),
            referenceDayId = viewModel.getReferenceDayId(),
            statisticsController = statisticsController,
            pbsGoalController = pbsGoalController,
            onShowPBSExplanation = { onShowPBSExplanation() }
        )
        displayCard(pbsCard)

        val rankCard = SHRWorkoutSummaryRankModule(
            requireContext(),
            workoutSummaryService.getRankChanges(requireActivity())
        )
        displayCard(rankCard)

        val highscoreCard = SHRWorkoutSummaryHighScoreModule(
            requireContext(),
            workoutSummaryService.getNewHighScores(requireActivity())
        )
        displayCard(highscoreCard)

        val tipsCard = SHRWorkoutSummaryTipModule(requireContext())
        displayCard(tipsCard)
    }

    /**
     * Users with isAnagenixUser see only BPI and the three categories in ANAGENIX_CATEGORY_IDS;
     * everyone else sees the full list from the view model.
     */
    private fun getCategoriesForWorkoutSummary(): List<SHRCategory> {
        val categories = viewModel.getCategoriesToDisplay()
        if (!userService.user.isAnagenixUser) {
            return categories
        } else {
            return categories.filter { it.id == "BPI" || ANAGENIX_CATEGORY_IDS.contains(it.id) }
        }
    }

    internal fun onCreateAccountButtonClick() {
        activity?.also {
            GuestLoginController.showRegistrationScreen(
                it,
                SHRGuestLoginRegistrationSource.SHRGuestLoginSourcePerformanceScreen
            )
        }
    }

    internal fun onShowPBSExplanation() {
        val activity = activity ?: return
        pbsGoalController.showPBSExplanationScreen(activity)
    }

    /**
     * Adapter changes are switched to the main dispatcher, so a card can be added from any
     * coroutine context; with no adapter the card is dropped.
     */
    private suspend fun displayCard(cardModule: SHRBaseWorkoutSummaryModule) {
        adapter?.let { adapter ->
            withContext(Dispatchers.Main) {
                adapter.addModule(cardModule)
            }
        }
    }

    /**
     * One of the two triggers for showing the cards; if the data already arrived, this call is
     * what shows them.
     */
    override fun headerAnimationFinished(context: Context) {
        headerAnimationEnded = true
        header?.setAnimationEnded(true)
        displayWorkoutSummaryCardsIfReady()
    }

    private suspend fun startFetchingData(context: Context) {
        // Both loads start as children of this IO context, so they run concurrently and
        // withContext returns only after both finish.
        withContext(Dispatchers.IO) {
            // The intervals run from the service's reference day to today.
            val timeIntervals = SHRTimeIntervalFactory.buildTimeIntervalList(
                workoutSummaryService.referenceDayId, TimeUtils.getTodayId()
            )
            launch(block = WorkoutSummaryFragmentLoadHistory(this@WorkoutSummaryFragment, context, timeIntervals))
            launch(block = WorkoutSummaryFragmentLoadActivity(this@WorkoutSummaryFragment))
        }
    }

    /**
     * Success and failure are handled the same way, so a failed activity request still lets the
     * cards appear, with no streak data.
     */
    override fun onActivityReceived(response: ActivityResponse?) {
        activityRequestFinished = true
        streakData = response
        displayWorkoutSummaryCardsIfReady()
    }

    override fun onActivityRequestFailed(response: ActivityResponse?) {
        activityRequestFinished = true
        streakData = response
        displayWorkoutSummaryCardsIfReady()
    }

    /**
     * Does not set historyRequestFinished; only onPaginatedRequestsFinished marks history as done,
     * so this call can at most show the progress bar.
     */
    override fun onHistoryResponseSuccess(gamesResponse: List<GetGamesResponse>) {
        displayWorkoutSummaryCardsIfReady()
    }

    override fun onHistoryResponseFailed() {
        displayWorkoutSummaryCardsIfReady()
    }

    override fun onTodayHistoryResponseSuccess(gamesResponses: List<GetGamesResponse>) {
        displayWorkoutSummaryCardsIfReady()
    }

    override fun onPaginatedRequestsFinished() {
        historyRequestFinished = true
        displayWorkoutSummaryCardsIfReady()
    }

    /**
     * Runs on the main thread. Before the header animation ends it does nothing and relies on a
     * later headerAnimationFinished call. After the animation, it shows the progress bar until
     * both requests are done, then hides it and shows the cards exactly once.
     */
    private fun displayWorkoutSummaryCardsIfReady() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (headerAnimationEnded) {
                if (historyRequestFinished && activityRequestFinished) {
                    if (cardsDisplayed) return@launch
                    cardsDisplayed = true
                    progressBar.visibility = View.GONE

                    // Bottom tracking starts here only when unlocked; for locked stats it starts
                    // on unlock instead.
                    if (!lockStatsOverlayViewModel.areStatsLocked) {
                        subscribeToBottomReachedEvent()
                    }
                    displayWorkoutSummaryCards()
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    @Deprecated("")
    fun rateFlowEnded() {
        val workoutSummaryTipModule = SHRWorkoutSummaryTipModule(requireContext())
        adapter?.addModule(workoutSummaryTipModule)
    }

    private fun shouldShowBackButton(): Boolean {
        // True only when the argument is explicitly true; missing arguments or a missing key give
        // false.
        return arguments?.getBoolean(ARGUMENT_SUMMARY_IS_NOT_FIRST_TIME_VISITING) == true
    }

    companion object {
        private const val TAG = "SHRWorkoutSummaryFragment"
        private const val RATE_US_TAG = "RateUsController"
        private const val ARGUMENT_SUMMARY_SOURCE_KEY = "source"
        private const val ARGUMENT_SUMMARY_IS_NOT_FIRST_TIME_VISITING = "Key.IsNotFirstVisit"
        private val ANAGENIX_CATEGORY_IDS = setOf(
            "CA_FO",
            "CA_ME",
            "CA_MA"
        )

        /**
         * Stores the source's int value under "source" and the first-visit flag, which
         * setArguments and shouldShowBackButton read back.
         */
        fun newInstance(
            source: SHRWorkoutSummarySource,
            isNotFirstTimeVisiting: Boolean
        ): WorkoutSummaryFragment {
            return WorkoutSummaryFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_SUMMARY_SOURCE_KEY to source.value,
                    ARGUMENT_SUMMARY_IS_NOT_FIRST_TIME_VISITING to isNotFirstTimeVisiting
                )
            }
        }
    }
}
