/*
 * Shows every game as a vertical list of category rows, each row a horizontal strip of game cards.
 * On each onStart the rows are built off the main thread by buildCategoryGridElements, then copied
 * into categoryGridElements and handed to the adapter on the main thread. That same list is read
 * afterwards to find a card for the rewarded-video onboarding, so the onboarding check runs only
 * after the list is filled. Card clicks either start the game through openGame, which tries the
 * regular game factory before the adv game factory, or open a billing upsell. Instances are
 * created with newInstance so that onViewCreated can read the source from the arguments.
 */
package com.quamelio.peak.app.ui.games

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.service.IAdService
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener
import com.quamelio.peak.app.model.onboarding.step.RewardingVideoOnboardingAllGamesList
import com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.ui.games.gridelement.GamesListHeader
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.home.OnGameCardClickListener
import com.quamelio.peak.app.ui.home.gridelement.CategoryCard
import com.quamelio.peak.app.ui.home.gridelement.GameCard
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget
import com.quamelio.peak.app.util.annotations.Nullable
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.app.util.fragment.autoCleared
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IAdvGameController
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.recyclerview.elements.BigVerticalSpacerElement
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement
import com.quamelio.peak.ui.components.recyclerview.elements.HorizontalSpacerElement
import com.quamelio.peak.ui.components.util.view.ViewUtils
import java.util.Locale
import javax.inject.Inject
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenBy
import kotlin.comparisons.thenByDescending
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRModuleSource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource
import org.greenrobot.eventbus.EventBus

/**
 * Passes itself as the click listener to every CategoryCard it builds, and as the listener for the
 * onboarding step it asks the FTUE controller to show.
 */
class GamesListFragment : SHRBaseFragment(), OnGameCardClickListener, SHROnboardingStepListener {

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var userService: IUserService

    @Inject
    lateinit var gameService: IGameService

    @Inject
    lateinit var categoryFactory: SHRCategoryFactory

    @Inject
    lateinit var advGameFactory: SHRAdvGameFactory

    @Inject
    lateinit var gameFactory: SHRGameFactory

    @Inject
    lateinit var advGameService: IAdvGameService

    @Inject
    lateinit var gameColorHelper: SHRGameColorHelper

    @Inject
    lateinit var gameController: IGameController

    @Inject
    lateinit var advGameController: IAdvGameController

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var gameLaunchExperimentManager: GameLaunchExperimentManager

    @Inject
    lateinit var workoutIdHelper: WorkoutIdHelper

    @Inject
    lateinit var workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry

    @Inject
    lateinit var workoutSessionService: IWorkoutSessionService

    @Inject
    lateinit var seasonalGameVariableProvider: SeasonalGameVariableProvider

    /**
     * Sets the order of the category rows. Each id goes to categoryForID with a non-null
     * assertion, so an id the factory returns null for throws while the grid is being built.
     */
    private val categories = arrayOf(
            "CA_LA",
            "CA_ME",
            "CA_PS",
            "CA_FO",
            "CA_MA",
            "CA_PE",
            "CA_CO"
    )

    // common
    private lateinit var contentRecyclerView: RecyclerView
    /**
     * Holds the rows the adapter shows and is read again by retrieveFirstLockedGameView. It is
     * empty until the first build finishes, and it is only written on the main thread.
     */
    private val categoryGridElements = mutableListOf<GridElement<*>>()

    // categories
    private var categoriesAdapter: CategoriesAdapter by autoCleared()

    @Inject
    lateinit var isAboutToRankUpUseCase: IsAboutToRankUpUseCase

    /**
     * Stays null when newInstance got no source or the stored value is not a GamesListSource. The
     * onboarding is only shown when it equals WORKOUT_SUMMARY.
     */
    private var source: GamesListSource? = null

    // unlocker
    private lateinit var unlockGroup: Group
    private lateinit var unlockButton: Button

    @Inject
    lateinit var adController: SHRAdController

    // onboarding
    private var isGamesOnboardingDisplayed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentRecyclerView = view.findViewById(R.id.categories_list_recyclerview)
        unlockButton = view.findViewById(R.id.unlock_button)
        unlockGroup = view.findViewById(R.id.unlock_group)

        // The safe cast gives null when the key is missing, which is why newInstance can leave the
        // key out.
        source = arguments?.getSerializable(SOURCE_KEY) as? GamesListSource

        // Asks the list to lay out one extra screen height of content beyond the visible area, so
        // category rows below the fold get view holders early. It falls back to no extra space
        // when the window manager can't be obtained.
        val layoutManager = object : LinearLayoutManager(view.context) {
            private val wm =
                view.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                if (wm == null) return 0
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                return size.y
            }
        }

        // The row callback ignores its argument and always opens rank info for the first entry of
        // allGames(); first() throws if that list is empty.
        categoriesAdapter = CategoriesAdapter { _ ->
            startActivity(
                RanksInfoActivity.getIntent(
                    requireContext(),
                    gameService.allGames().first()
                )
            )
        }

        contentRecyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = categoriesAdapter
        }
    }

    /**
     * Runs on every onStart, so the banner hides once the user becomes premium while this fragment
     * is kept.
     */
    private fun setupUnlockButton() {
        unlockGroup.visibility = if (userService.user.isPremium) View.GONE else View.VISIBLE
        unlockButton.setOnClickListener {
            // Records the billing source name before the upgrade screen opens, so the purchase is
            // attributed to this button.
            context?.let { BillingSourceNamePreferences.setSourceName(it, "allGamesTab_screen_unlockAllGames") }
            billingController.displayUpgradeToPro(requireContext(), SHRBillingSource.SHRBillingSourceGamesFloatingButton)
        }
    }

    /**
     * Rebuilds the whole grid each time the fragment starts, so lock states and reward counters
     * are read fresh.
     */
    override fun onStart() {
        super.onStart()
        prepareData()
        setupUnlockButton()
    }

    private fun prepareData() {
        // viewLifecycleOwner is only available while the view exists, which holds in onStart since
        // onViewCreated has run.
        if (activity != null && isAdded) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The grid is built on the IO dispatcher. The list and adapter are then updated
                // back on the main thread, and the lifecycle scope cancels this work once the
                // fragment's view is destroyed.
                val categories = withContext(Dispatchers.IO) {
                    buildCategoryGridElements()
                }
                // Clears and refills the same list instead of replacing it, so the adapter and
                // retrieveFirstLockedGameView keep referring to one list instance.
                categoryGridElements.clear()
                categoryGridElements += categories
                categoriesAdapter.setItems(categoryGridElements)
                // The flag is set only when a step is actually posted, so the check is repeated on
                // later starts until the step appears.
                if (!isGamesOnboardingDisplayed) {
                    displayRewardingVideoOnboardingIfNeeded()
                }
            }
        }
    }

    /**
     * Detaches the adapter and layout manager from the list before the ad controller is cleared.
     */
    override fun onDestroy() {
        contentRecyclerView.adapter = null
        contentRecyclerView.layoutManager = null
        adController.onCleared()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.games_list_fragment, container, false)

    /**
     * Returns a header, then one CategoryCard for each category in the categories order that has
     * at least one game, then a bottom spacer. For example, if five of the seven categories have
     * games, the result holds 1 + 5 + 1 = 7 elements. It runs on the IO dispatcher from
     * prepareData.
     */
    internal fun buildCategoryGridElements(): List<GridElement<*>> {
        val categoryGridElements = mutableListOf<GridElement<*>>()

        categoryGridElements += GamesListHeader()

        val workoutGames = allAvailableWorkoutGames()
        // These values are read once here and shared by every category, so all rows are built from
        // the same reward counters and eligibility.
        val isUserEligibleForRewardingVideos = adController.isEligibleForRewardingVideosOutsideWorkouts()
        val shouldDisplayProOnlyGamesSeparately = userService.shouldDisplayProOnlyGamesSeparately()
        val adRewardCounters = adController.retrieveAllRewardCountersForToday()

        categories.forEach { categoryId ->
            val category =
                categoryFactory.categoryForID(categoryId)!!
            val gameCards = buildGameCardsForCategory(
                workoutGames,
                category,
                isUserEligibleForRewardingVideos,
                adRewardCounters,
                shouldDisplayProOnlyGamesSeparately,
            )
            // A category with no games yields an empty list, because the spacers are only added
            // around real cards, so that row is left out.
            if (!gameCards.isNullOrEmpty()) {
                categoryGridElements += CategoryCard(
                    category,
                    gameCards,
                    this,
                    seasonalGameVariableProvider
                )
            }
        }

        categoryGridElements += BigVerticalSpacerElement()
        return categoryGridElements
    }

    /**
     * Maps each game of the category to a GameCard carrying its lock, replay, reward and rank
     * state, then sorts the cards and adds spacers at both ends.
     */
    private fun buildGameCardsForCategory(
        workoutGames: List<SHRGame>,
        category: SHRCategory,
        isUserEligibleForRewardingVideos: Boolean,
        adRewardCounters: Map<String, Int>,
        shouldDisplayProOnlyGamesSeparately: Boolean,
    ): List<GridElement<*>> {
        val categoryColor = gameColorHelper.getCategoryColor(category.id)
        val allGamesForCategory = gameService.allGamesForCategory(category, false)
        // Orders cards so that unlocked games from the featured workout come first, then games
        // with a reward counter above zero, then non-pro games before pro-only ones, since false
        // sorts before true. For example, an unlocked workout game B, a pro-only game A with
        // counter 2 and a plain game C end up as B, A, C. sortedWith is stable, so ties keep the
        // service's order.
        return allGamesForCategory.map { game ->
            val isGameLocked = game.isLocked
            // Games with no entry in today's counters count as zero rewards.
            val rewardCounter: Int = adRewardCounters[game.identifier] ?: 0
            val isReplaysLocked = gameController.isReplaysLocked(game)
            GameCard(
                game = game,
                rewardCounter = rewardCounter,
                isGameLocked = isGameLocked,
                replayLocked = isReplaysLocked,
                isUserEligibleForRewardingVideos = isUserEligibleForRewardingVideos,
                category = category,
                categoryColor = categoryColor,
                gameColorHelper = gameColorHelper,
                shouldDisplayProOnly = shouldDisplayProOnlyGamesSeparately,
                gameLaunchExperimentManager = gameLaunchExperimentManager,
                rankIconResId = Rank.iconResIdFor(gameService.getRankForGame(game).value),
                isAboutToRankUp = isAboutToRankUpUseCase.execute(game)
            )
        }.sortedWith(
            compareByDescending<GameCard> { workoutGames.contains(it.game) && !it.isGameLocked }
                .thenByDescending { it.rewardCounter > 0 }
                .thenBy { it.game.isProOnly }
        ).toMutableList<GridElement<*>>().also {
            // Spacers are added only when there is at least one card, so an empty category stays
            // empty and buildCategoryGridElements skips it.
            if (it.isNotEmpty()) {
                it.add(0, HorizontalSpacerElement())
                it.add(HorizontalSpacerElement())
            }
        }
    }

    /**
     * Returns the unlocked games of the first session of the current featured workout group. It
     * returns an empty list when there is no featured group, no sessions or no activities. The
     * cast throws if the first session is not an SHRWorkoutSession.
     */
    private fun allAvailableWorkoutGames(): List<SHRGame> {
        val availableWorkoutGames = mutableListOf<SHRGame>()
        val planGroup = workoutIdHelper.getCurrentFeaturedGroup(
            workoutPlanGroupRegistry,
        ) ?: return availableWorkoutGames
        val sessions = workoutSessionService.findWorkoutSessions(planGroup.id, workoutPlanGroupRegistry)
        if (!sessions.isNullOrEmpty()) {
            val shrWorkoutSession =
                sessions.first() as SHRWorkoutSession
            val activities = shrWorkoutSession.activities
            if (null != activities) {
                for (activity in activities) {
                    val game = activity.activity
                    val locker =
                        activity.locker

                    // Locked games are skipped, so the first sort key in buildGameCardsForCategory
                    // only ever favours playable workout games.
                    if (game.isLocked.not()) {
                        // This changes the locker on the game object returned by the activity, not
                        // on a copy made here. The change outlives the returned list.
                        if (locker is RewardedVideoOpenLocker) {
                            game.setLocker(
                                Locker(userService))
                        }
                        availableWorkoutGames.add(game)
                    }
                }
            }
        }
        return availableWorkoutGames
    }

    // Rewarding videos onboarding
    private fun displayRewardingVideoOnboardingIfNeeded() {
        // Shows the step only when the user can earn rewarding videos outside workouts, the FTUE
        // controller returns a step that has not been seen yet, that step is the all-games-list
        // one, and the screen was opened from the workout summary.
        if (adController.isEligibleForRewardingVideosOutsideWorkouts()) {
            val onboardingStep = ftueController.getOnboardingStepToDisplay(requireContext(), onboardingSteps)
            if (null != onboardingStep && !onboardingStep.hasStepBeenSeen(requireActivity())) {
                if (onboardingStep is RewardingVideoOnboardingAllGamesList && source == GamesListSource.WORKOUT_SUMMARY) {
                    displayOnboardingStep(onboardingStep, activity)
                }
            }
        }
    }

    /**
     * Targets the first locked non-pro card. When there is none, nothing is shown and the flag
     * stays false, so the next start tries again.
     */
    private fun displayOnboardingStep(onboardingStep: SHROnboardingStep, activity: FragmentActivity?) {
        val targetShape = SHROnboardingStepTarget.TargetShape.CIRCLE
        val targetRadiusMargin = resources.getDimensionPixelSize(R.dimen.rewarded_videos_onboarding_shape_padding)
        val targetView = retrieveFirstLockedGameView()
        if (targetView != null) {
            // Queued on the target view so it runs after the pending main-thread work, including
            // any scroll requested while the target was searched for. The flag is set even when
            // the activity is null.
            targetView.post {
                isGamesOnboardingDisplayed = true
                val onboardingTarget =
                    SHROnboardingStepTarget(onboardingStep, targetView, targetShape, targetRadiusMargin)
                if (activity != null) {
                    ftueController.displayOnboardingStep(activity, onboardingTarget, this)
                }
            }
        }
    }

    /**
     * Dismissal changes nothing, so isGamesOnboardingDisplayed stays true and the step is not
     * shown again by this instance.
     */
    override fun onStepDismissed(step: SHROnboardingStep) { }

    /**
     * Walks the rows in list order and their cards in sorted order, looking for a game that is
     * locked and not pro-only. A match whose view holder is currently null is skipped and the
     * search goes on. When the holder is clipped, it scrolls the outer list to the row, then the
     * inner strip to the card. The holder is returned either way.
     */
    @Nullable
    private fun retrieveFirstLockedGameView(): View? {
        for (gridElement in categoryGridElements) {
            if (gridElement is CategoryCard) {
                val categoryCardElement = gridElement
                val gameCards = categoryCardElement.gameCards

                if (gameCards != null) {
                    for (gridElementInner in gameCards) {
                        if (gridElementInner is GameCard) {
                            val gameCardElement = gridElementInner
                            val game: SHRGame = gameCardElement.game

                            if (game.isLocked && game.isProOnly.not()) {
                                // The index from gameCards includes the leading spacer, so the
                                // first real card has index 1.
                                val holder = categoryCardElement.getViewHolderForPosition(gameCards.indexOf(gridElementInner))

                                if (holder != null) {
                                    if (ViewUtils.isViewClipped(holder)) {
                                        contentRecyclerView.layoutManager?.scrollToPosition(categoryGridElements.indexOf(gridElement))
                                        if (ViewUtils.isViewClipped(holder)) {
                                            holder.findViewById<RecyclerView>(R.id.games_list_recyclerview).layoutManager?.scrollToPosition(gameCards.indexOf(gridElementInner))
                                        }
                                    }
                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    // OnGameCardClickListener
    override fun onGameCardClick(game: SHRGame, gamePlaySource: SHRGamePlaySource?, target: View) {
        // Opens the game when it is not locked, or when rewards are available and the separate
        // pro-only UI does not apply; otherwise it shows an upgrade. For example, a locked
        // pro-only game, with the separate display on and the game not new, opens the upgrade even
        // if its reward counter is 1. A locked non-pro game with a counter of 0 still opens when
        // the user is eligible for rewarding videos.
        PeakLog.debug(TAG, null, "Regular game was clicked ! Game : ${game.identifier} / game is locked ? ${game.isLocked}")

        var playSource = gamePlaySource
        val isGameNewAndAvailable = gameLaunchExperimentManager.isGameNewAndAvailable(game)
        if (isGameNewAndAvailable) {
            playSource = SHRGamePlaySource.SHRGamePlaySourceLaunchCampaignTile
        }

        val displayLockedGame = game.isLocked || gameController.isReplaysLocked(game)
        if (displayLockedGame) {
            // The source name is recorded for any locked game, even when the game then opens
            // through rewards.
            activity?.let { BillingSourceNamePreferences.setSourceName(it, "allGamesTab_screen_unlockAllGames") }
        }
        // A game flagged new and available by the launch experiment never gets the separate
        // pro-only UI.
        val displaySeparateProOnlyUI = game.isProOnly && userService.shouldDisplayProOnlyGamesSeparately() && !isGameNewAndAvailable
        val rewardsAvailable = adController.retrieveRewardCounter(game) > 0 || adController.isEligibleForRewardingVideosOutsideWorkouts()

        when {
            !displayLockedGame || (rewardsAvailable && !displaySeparateProOnlyUI) -> openGame(game.identifier, playSource, target)
            else -> {
                // The transition event is posted before the upsell is opened.
                EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                activity?.let {
                    BillingSourceNamePreferences.setSourceName("allGamesTab_screen_unlockAllGames")
                    billingController.apply {
                        displayUpgradeToPro(
                            it,
                            SHRBillingSource.SHRBillingSourceGamesList,
                            game.identifier.lowercase(Locale.ENGLISH),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the animation from the centre of the target view in window coordinates, falling back
     * to the fragment's root view, and does nothing when both are null. For example, a view at
     * (100, 200) of size 81 × 40 gives 40.5, which rounds to 41, so the point is (141, 220).
     */
    private fun startGame(game: SHRGame, playSource: SHRGamePlaySource?, rewardTargetView: View?) {
        val targetView = rewardTargetView ?: view
        if (targetView != null) {
            val targetViewLocation = IntArray(2)
            targetView.getLocationInWindow(targetViewLocation)

            val x = targetViewLocation[0] + (targetView.width / 2.0f).roundToInt()
            val y = targetViewLocation[1] + (targetView.height / 2.0f).roundToInt()

            val animStartPoint = Point(x, y)
            var source = SHRGamePlaySource.SHRGamePlaySourceGamesList
            playSource?.let { gamePlaySource ->
                source = gamePlaySource
            }

            // A positive reward counter overrides any other source, including the launch campaign
            // tile set in onGameCardClick.
            val gameSource = when {
                adController.retrieveRewardCounter(game) > 0 -> SHRGamePlaySource.SHRGamePlaySourceRewardsReplay
                else -> source
            }
            gameController.startGame(requireActivity(), animStartPoint, game, false, gameSource)
            if (isAdded && activity != null) {
                activity?.run {
                    // Passing 0 means no enter animation for the game screen, while the current
                    // screen fades out.
                    overridePendingTransition(0, com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out)
                }
            }
        }
    }

    /**
     * Does nothing without an activity. The upsell is also skipped when the fragment is no longer
     * added, though the source name and the event are still set.
     */
    override fun onAdvGameCardClick(game: SHRAdvGame, gamePlaySource: SHRGamePlaySource?, target: View) {
        activity?.also {
            if (game.isLocked.not()) {
                openGame(game.identifier, gamePlaySource, target)
            } else {
                BillingSourceNamePreferences.setSourceName("allGamesTab_screen_unlockAllGames")
                EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                if (isAdded) {
                    billingController.displayAdvTrainingUpsell(it, SHRBillingSource.SHRBillingSourceGamesList, game, false)
                }
            }
        }
    }

    /**
     * also returns its receiver, so the run block only executes when the regular factory returns
     * null. An id that neither factory knows is ignored.
     */
    private fun openGame(gameId: String, playSource: SHRGamePlaySource?, targetView: View?) {
        gameFactory.gameForIdentifier(gameId)?.also {
            startGame(it, playSource, targetView)
        }
        ?: run {
            advGameFactory.advGameForIdentifier(gameId)?.also {
                advGameController.startGameDashboard(context, it, false, SHRModuleSource.SHRModuleSourceGamesList)
            }
        }
    }

    companion object {
        private const val TAG = "GamesListFragment"
        const val SOURCE_KEY = "SourceKey"

        /**
         * Returns true only when the user is eligible for rewarding videos, a step from
         * onboardingSteps is available, no reward was ever unlocked from the games list, and the
         * onboarding controller allows the step. This uses isEligibleForRewardingVideos rather
         * than the outside-workouts check used inside the fragment.
         */
        fun shouldDisplayRecurringRewardingVideoOnBoarding(
            context: Context,
            adController: SHRAdController,
            adService: IAdService,
            ftueController: SHRFTUEController,
            onboardingController: SHROnboardingController
        ): Boolean {
            if (adController.isEligibleForRewardingVideos()) {
                val onboardingStep = ftueController.getOnboardingStepToDisplay(context, onboardingSteps)
                if (null != onboardingStep) {
                    // A last unlock time of 0 is treated as no unlock from the games list so far.
                    val isFirstRewardUnlockViaGamesList = adService.getLastRewardUnlockSourceTime(SHRRewardUnlockSource.SHRRewardUnlockSourceGameList) == 0
                    val stepHasNotBeenCompletedYet = onboardingController.canStepOccur(context, onboardingStep)
                    if (isFirstRewardUnlockViaGamesList && stepHasNotBeenCompletedYet) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The bundle is always attached. A null source just leaves SOURCE_KEY out, and
         * onViewCreated then reads null.
         */
        @JvmStatic
        fun newInstance(source: GamesListSource?): GamesListFragment {
            val gamesListFragment = GamesListFragment()
            val bundle = Bundle().apply {
                source?.let { putSerializable(SOURCE_KEY, it) }
            }
            gamesListFragment.arguments = bundle
            return gamesListFragment
        }

        /**
         * The one step id passed to the FTUE controller, both by the fragment and by
         * shouldDisplayRecurringRewardingVideoOnBoarding.
         */
        val onboardingSteps = arrayOf(
            "rewarded_video_all_games_list"
        )
    }
}
