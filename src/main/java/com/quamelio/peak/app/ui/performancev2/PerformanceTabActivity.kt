/*
 * Hosts the performance screen, with four pager tabs (brain map, history, percentile, games) whose
 * fragments are created lazily by TabAdapter. Each time the pager settles on a page it sends an
 * analytics event and, if the stats locker is open, attaches at most one extra screen for that
 * tab: a registration sheet, an age-input banner or a new-feature tooltip. The extra screen on
 * display is kept in currentFragmentScreen, and whatever was there before is hidden when it is
 * replaced or no longer needed. The all-stats unlock is stored as a day id: a rewarded video
 * writes today's id, and onCreate and onResume compare it with today to publish the unlocked state
 * through the shared view model.
 */
package com.quamelio.peak.app.ui.performancev2

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository
import com.quamelio.peak.app.model.statistic.locker.StatsLocker
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.ftue.guest.login.RegisterBottomSheetFragment
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import com.quamelio.peak.app.ui.general.dialog.RevealScreen
import com.quamelio.peak.app.ui.insights.games.GamesInsightsFragment
import com.quamelio.peak.app.ui.insights.history.HistoryFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.insights.pbs.setgoal.SetPBSGoalInvitationListener
import com.quamelio.peak.app.ui.insights.percentile.PercentileFragment
import com.quamelio.peak.app.ui.performancev2.screens.brainmap.view.PerformanceBrainmapFragment
import com.quamelio.peak.app.ui.tooltip.SHRTooltipController
import com.quamelio.peak.app.ui.tooltip.history.NewFeatureTooltip
import com.quamelio.peak.app.ui.tooltip.history.NewFeatureTooltipViewDimensions
import com.quamelio.peak.app.ui.tooltip.history.OnNewFeatureDialogDismissListener
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.tabs.TabAdapter
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREventStatsTabClick

/**
 * Used both as the key for the tooltip controller's eligibility check and record, and as the
 * fragment manager tag of the tooltip dialog.
 */
private const val HISTORY_TOOLTIP = "history_feature_tooltip"

class PerformanceTabActivity : SHRBottomNavBarActivity(), SetPBSGoalInvitationListener, IRequestVideoListener {

    /**
     * Ids equal pager positions: handlePageSelectedChange indexes both tabs and Tab.values() by
     * position, so the enum order, the ids and the order of the tabs array must stay the same.
     */
    private enum class Tab(val id: Int) { BRAIN(0), HISTORY(1), PERCENTILE(2), GAMES(3) }

    @Inject
    lateinit var adController: SHRAdController

    /**
     * Assigned in onCreate before setupTabLayout, which calls handlePageSelectedChange, and that
     * method reads this field.
     */
    private lateinit var statsLocker: ILocker

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    @Inject
    lateinit var guestLoginController: GuestLoginController

    @Inject
    lateinit var guestLoginRepository: GuestLoginRepository

    @Inject
    lateinit var repository: AdsRefreshSettingsRepository

    @Inject
    lateinit var tooltipsController: SHRTooltipController

    /**
     * The one bottom sheet or banner attached by this activity; each new screen hides the previous
     * one first, so at most one is tracked.
     */
    private var currentFragmentScreen: RevealScreen? = null

    private val sharedViewModel: SharedPerformanceViewModel by viewModels()

    /**
     * Each fragment is created only when its lazy value is first read, either by the adapter or by
     * the tooltip code; the selected listener sends the click event with the tab id.
     */
    private val tabs = arrayOf(
        TabAdapter.Item(
            Tab.BRAIN.id,
            R.string.performance_brain_tab,
            lazy { PerformanceBrainmapFragment.newInstance() },
            onSelectedListener = { analyticsService.sendEvent(SHREventStatsTabClick(Tab.BRAIN.id)) }
        ),
        TabAdapter.Item(
            Tab.HISTORY.id,
            R.string.performance_over_time_tab,
            lazy { HistoryFragment.newInstance() },
            onSelectedListener = { analyticsService.sendEvent(SHREventStatsTabClick(Tab.HISTORY.id)) }
        ),
        TabAdapter.Item(
            Tab.PERCENTILE.id,
            R.string.performance_percentile_tab,
            lazy { PercentileFragment.newInstance() },
            onSelectedListener = { analyticsService.sendEvent(SHREventStatsTabClick(Tab.PERCENTILE.id)) }
        ),
        TabAdapter.Item(
            Tab.GAMES.id,
            R.string.performance_games_tab,
            lazy { GamesInsightsFragment.newInstance() },
            onSelectedListener = { analyticsService.sendEvent(SHREventStatsTabClick(Tab.GAMES.id)) }
        )
    )

    override fun getMenuItemId() = R.id.action_stats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statsLocker = StatsLocker(userService, false)
        setContentView(R.layout.activity_performance_tab)
        // True only when the stored day id equals today's. For example, an unlock stored on the
        // previous day gives false today.
        sharedViewModel.setUnlockedStatus(TimeUtils.getTodayId() == repository.allStatsSummaryLastUnlockedDayId)
        setupToolbar()
        setupTabLayout()
        setupWindowInsets(findViewById<View>(R.id.toolbar))
    }

    override fun onResume() {
        super.onResume()
        guestLoginController.updateData()
        // Checked again on resume so that a day change while the screen was away relocks the
        // stats.
        sharedViewModel.setUnlockedStatus(TimeUtils.getTodayId() == repository.allStatsSummaryLastUnlockedDayId)
        pbsGoalController.showGoalAchievementDialogIfNeeded(supportFragmentManager)
    }

    private fun setupTabLayout() {
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        val viewPager: ViewPager2 = findViewById(R.id.performanceViewPager)

        viewPager.adapter = TabAdapter(this, tabs)

        // Handle Tab Interactions
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Waiting for the idle state means the tab logic runs once per settled swipe or
                // tab tap rather than on every scroll frame.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // findViewById on a View also matches the view itself, so this reads the
                    // pager's own current item.
                    handlePageSelectedChange(viewPager.findViewById<ViewPager2>(R.id.performanceViewPager).currentItem)
                }
            }
        })

        // Initialize the TabLayout with the TabItems from the adapter
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(tabs[position].titleResId)
        }.attach()

        // Set the initial tab selection
        handlePageSelectedChange(viewPager.currentItem)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.elevation = resources.getDimension(R.dimen.performance_brainmap_toolbar_elevation)
        val actionBarColor = ContextCompat.getColor(this, R.color.peak_blue_default)
        ActionBarUtils.setRegularTextActionBar(
            this,
            toolbar,
            getString(R.string.performance_screen_title),
            actionBarColor,
            false
        )
    }

    override fun onAgreeToSetPBSGoal() {
        pbsGoalController.showSetPBSGoalScreen(this)
    }

    /**
     * Analytics always fires, but overlays are handled only when stats are unlocked. Each tab
     * helper returns whether it claimed the overlay slot.
     */
    private fun handlePageSelectedChange(index: Int) {
        tabs[index].onSelectedListener.invoke()
        if (!statsLocker.isLocked()) {
            var isScreenAttached = false

            val isPinRegistrationNeeded = guestLoginRepository.shouldShowStatsScreenRegistrationReminder()
            // GAMES claims nothing, so moving to it hides any sheet left over from another tab.
            when (Tab.values()[index]) {
                Tab.BRAIN -> isScreenAttached = showIfEligibleRegisterBottomSheet(isPinRegistrationNeeded)
                Tab.PERCENTILE -> isScreenAttached = onAgeInputBottomSheet()
                Tab.HISTORY -> isScreenAttached = showIfEligibleShowNewFeatureTooltip(index)
                else -> Unit
            }
            // hide(true) plus clearing the field ensures that no overlay from the previous tab
            // stays on screen.
            if (!isScreenAttached) {
                currentFragmentScreen?.hide(true)
                currentFragmentScreen = null
            }
        }
    }

    private fun onAgeInputBottomSheet(): Boolean {
        // A LiveData with no value yet counts as no prompt needed.
        val isAgeInputNeeded = guestLoginController.shouldShowInputAgePrompt.value ?: false
        if (isAgeInputNeeded) {
            currentFragmentScreen?.hide()
            currentFragmentScreen = guestLoginController.attachAgeInputPromptBottomBanner(
                supportFragmentManager,
                R.id.bottom_sheet_container,
                true
            )
        }
        return isAgeInputNeeded
    }

    private fun showIfEligibleShowNewFeatureTooltip(tabIndex: Int): Boolean {
        val shouldShowHomeTooltip = tooltipsController.shouldShowTooltip(this, HISTORY_TOOLTIP)
        if (shouldShowHomeTooltip) {
            // Reading the lazy value creates the HistoryFragment if the adapter has not done so
            // yet. The cast relies on the HISTORY entry holding that type.
            val historyTabFragment = (tabs[tabIndex].fragment.value as HistoryFragment)
            // If the fragment has no view yet, nothing is shown, but the method still returns
            // true, so the current screen is kept.
            historyTabFragment?.view?.let { view ->
                if (view.isAttachedToWindow) {
                    showNewFeatureTooltip(historyTabFragment, historyTabFragment.viewDimensions)
                } else {
                    // Defers the tooltip until the view is attached, because its dimensions depend
                    // on layout. The listener removes itself first so it fires only once.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(attachedView: View?) {
                            view.removeOnAttachStateChangeListener(this)
                            showNewFeatureTooltip(historyTabFragment, historyTabFragment.viewDimensions)
                        }

                        override fun onViewDetachedFromWindow(detachedView: View?) {}
                    })
                }
            }
        }
        return shouldShowHomeTooltip
    }

    /**
     * Returns the eligibility flag, so a BRAIN tab with no reminder due lets the caller hide the
     * current screen.
     */
    private fun showIfEligibleRegisterBottomSheet(isPinRegistrationNeeded: Boolean): Boolean {
        if (isPinRegistrationNeeded) {
            currentFragmentScreen = attachRegisterBottomSheet()
        }
        return isPinRegistrationNeeded
    }

    private fun attachRegisterBottomSheet(): RegisterBottomSheetFragment {
        // The reminder is marked dismissed as soon as the sheet is attached, not when the user
        // closes it.
        guestLoginRepository.onStatsScreenRegistrationReminderDismissed()
        val screen = currentFragmentScreen
        // A register sheet that is already current is reused, which avoids a second fragment
        // transaction.
        if (screen is RegisterBottomSheetFragment) {
            return screen
        } else {
            screen?.hide()
            val registerBottomSheetFragment = RegisterBottomSheetFragment.newInstance(triggerShowOnCreation = true)
            // replace removes whatever fragment occupies the bottom sheet container before adding
            // the new sheet.
            supportFragmentManager.commit {
                replace(
                    R.id.bottom_sheet_container,
                    registerBottomSheetFragment
                )
            }
            return registerBottomSheetFragment
        }
    }

    fun showNewFeatureTooltip(
        dismissListener: OnNewFeatureDialogDismissListener?,
        viewDimensions: NewFeatureTooltipViewDimensions?
    ) {
        // Without dimensions nothing is shown and nothing is recorded, so the tooltip stays
        // eligible for a later attempt.
        if (viewDimensions == null) return
        NewFeatureTooltip.newInstance(viewDimensions).apply {
            setDismissListener(dismissListener)
            show(supportFragmentManager, HISTORY_TOOLTIP)
            // The tooltip takes priority, so any bottom sheet or banner is hidden and forgotten
            // while it shows.
            currentFragmentScreen?.hide(true)
            currentFragmentScreen = null
            // Recorded right after show, so the controller's eligibility check can take this into
            // account on later tab changes.
            tooltipsController.showedTooltip(this@PerformanceTabActivity, HISTORY_TOOLTIP)
        }
    }

    override fun onAdFailedLoading() {
        Log.d("BaseActivity", "onAdFailedLoading")
    }

    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        PeakLog.debug("GrantReward", message = "Performance Tab")
        // Storing today's id keeps the stats unlocked until the day id changes; the view model is
        // updated at once rather than waiting for onResume.
        repository.allStatsSummaryLastUnlockedDayId = TimeUtils.getTodayId()
        sharedViewModel.setUnlockedStatus(true)
    }
}
