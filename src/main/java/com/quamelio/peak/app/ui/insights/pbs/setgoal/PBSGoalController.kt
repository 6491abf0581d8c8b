/*
 * Decides whether a goal dialog is due and which one to show, opens the goal screens, and reports
 * goal actions to analytics. Goal state is kept in PBSGoalRepository, and the current score comes
 * from the statistics controller for one category. The controller holds no state of its own beyond
 * its injected services. Before showing a dialog it stores an edit-goal source in the repository,
 * which sendViewSetGoalEvent reads later, so a show method must run before that event is sent. A
 * per-user flag in private shared preferences records that the set-goal dialog was shown, and
 * clearData wipes that flag together with the repository data.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp.PbsGoalConclusionDialog
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHRSetPBSGoalConfirmation
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SetPBSGoalInvitation
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

import javax.inject.Inject
import javax.inject.Singleton

import net.lorlanor.peakalytics.enums.SHRSetGoalSource
import net.lorlanor.peakalytics.event.SHREventAction
import net.lorlanor.peakalytics.event.SHREventViewSetGoal
import net.lorlanor.peakalytics.event.SHRPBSInfoAction

@Singleton
class PBSGoalController @Inject constructor(private val context: Context,
                                            private val pbsGoalRepository: PBSGoalRepository,
                                            private val userService: IUserService,
                                            private val categoryFactory: SHRCategoryFactory,
                                            private val statisticsController: SHRStatisticsController,
                                            private val analyticsService: IAnalyticsService) {

    companion object {

        /**
         * Name of the private preferences file that holds the per-user shown flags.
         */
        private const val GOAL_MAP_PREFERENCES = "GoalBrainMapABTesting"
        /**
         * Key prefix that gets the user's uid appended, so each user keeps a separate flag in the
         * same file.
         */
        private const val WAS_SET_GOAL_DIALOG_SHOWN = "wasSetGoalDialogShown"

        /**
         * Used only by showGoalAchievementDialogIfNeeded; showSetGoalDialog shows its dialog under
         * its own literal tag.
         */
        private const val GOAL_CONCLUSION_DIALOG_TAG = "GoalConclusionDialogTag"
    }

    fun getPbsGoal(): Int = pbsGoalRepository.pbsGoal

    fun getPbsValue(): Int {
        // The !! throws if the factory returns null for this category id.
        return statisticsController.getPBSForCategory(categoryFactory.categoryForID("BPI")!!)
    }

    fun isGoalSet() = pbsGoalRepository.isGoalSet

    /**
     * A score that equals the goal counts as achieved: a score of 1000 against a goal of 1000
     * gives true.
     */
    fun isGoalAchieved(): Boolean = getPbsValue() >= getPbsGoal()

    private fun getGoalMapPreferences(): SharedPreferences =
            context.getSharedPreferences(GOAL_MAP_PREFERENCES, Context.MODE_PRIVATE)

    private fun getUserBBUid(): String {
        // Guards against a missing user; the result is appended to the shown-flag key.
        return if (userService.user == null) "" else userService.user.bbUid
    }

    /**
     * A user with 2 finished workouts may set a goal; a user with 1 may not.
     */
    private fun isAllowedToSetGoal(): Boolean = userService.user.nbWorkoutDone > 1

    private fun isNotProUser(): Boolean = !userService.user.isPremium

    private fun saveWasSetGoalDialogShown() {
        getGoalMapPreferences().edit()
                .putBoolean(WAS_SET_GOAL_DIALOG_SHOWN + getUserBBUid(), true)
                .apply()
    }

    private fun wasSetGoalDialogShown(): Boolean = getGoalMapPreferences().getBoolean(WAS_SET_GOAL_DIALOG_SHOWN + getUserBBUid(), false)


    fun clearData() {
        // clear() removes every key in the file, so the shown flags of all users on this device
        // are reset, not only the current user's.
        getGoalMapPreferences().edit().clear().apply()
        pbsGoalRepository.clearData()
    }

    /**
     * Shows the conclusion dialog when a set goal has ended, and otherwise the first-time
     * invitation. It records the matching edit-goal source first so that the later view event
     * carries it.
     */
    fun showSetGoalDialog(supportFragmentManager: FragmentManager) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val shrBaseDialogFragment: SHRBaseDialogFragment
        if (shouldShowGoalAchievementDialog()) {
            val setGoalSource = if (isGoalAchieved()) {
                SHRSetGoalSource.SHRSetGoalSourceAchievedReset
            } else {
                SHRSetGoalSource.SHRSetGoalSourceNotAchievedReset
            }
            pbsGoalRepository.setEditGoalSource(setGoalSource)
            shrBaseDialogFragment = PbsGoalConclusionDialog()
        } else {
            pbsGoalRepository.setEditGoalSource(SHRSetGoalSource.SHRSetGoalSourceFirstTime)
            shrBaseDialogFragment = SetPBSGoalInvitation()
        }
        shrBaseDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Peak_Blue)
        shrBaseDialogFragment.show(fragmentTransaction, "setGoalDialog")
        // The flag is stored after either dialog. From then on the invitation branch of
        // shouldShowSetGoalDialog stays false for this user.
        saveWasSetGoalDialogShown()
    }

    /**
     * Unlike showSetGoalDialog, this leaves the shown flag untouched and shows nothing when no
     * goal has ended.
     */
    fun showGoalAchievementDialogIfNeeded(fragmentManager: FragmentManager) {
        if (shouldShowGoalAchievementDialog()) {
            val setGoalSource = if (isGoalAchieved()) {
                SHRSetGoalSource.SHRSetGoalSourceAchievedReset
            } else {
                SHRSetGoalSource.SHRSetGoalSourceNotAchievedReset
            }
            pbsGoalRepository.setEditGoalSource(setGoalSource)
            val pbsGoalConclusionDialog = PbsGoalConclusionDialog()
            pbsGoalConclusionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Peak_Blue)
            pbsGoalConclusionDialog.show(fragmentManager, GOAL_CONCLUSION_DIALOG_TAG)
        }
    }

    private fun shouldShowGoalAchievementDialog(): Boolean {
        // A goal is set, the score is 900 against a goal of 1000, the deadline has passed and the
        // reset prompt is unseen, so this gives true, and the callers pick NotAchievedReset.
        return isGoalSet() && (isGoalAchieved() || pbsGoalRepository.hasPassedGoalDeadline()) && !pbsGoalRepository.hasSeenResetGoalPrompt()
    }

    fun shouldShowProBanner(): Boolean {
        return isNotProUser() && isGoalSet()
    }

    fun shouldShowSetGoalDialog(): Boolean {
        return if (shouldShowGoalAchievementDialog()) {
            // If no conclusion is due, a user with 2 workouts, no goal and no recorded dialog gets
            // true; any one of these failing gives false.
            true
        } else isAllowedToSetGoal() && !wasSetGoalDialogShown() && !isGoalSet()
    }

    fun storeHasSeenResetGoalPrompt() {
        pbsGoalRepository.storeHasSeenResetGoalPrompt()
    }

    fun markGoalShouldBeReset(value: Boolean) {
        pbsGoalRepository.markGoalShouldBeReset(value)
    }

    fun showGoalSetConfirmation(activity: Activity) {
        activity.startActivity(
                Intent(activity, SHRSetPBSGoalConfirmation::class.java))

    }

    private fun getEditGoalIntent(activity: Activity): Intent {
        // Passes true when no goal has been set yet.
        return TopNavigationRouter.getEditPBSGoalIntent(activity, !isGoalSet())
    }

    fun setEditGoalSource(source: SHRSetGoalSource) {
        pbsGoalRepository.setEditGoalSource(source)
    }

    fun showSetPBSGoalScreen(activity: Activity) {
        activity.startActivity(getEditGoalIntent(activity))
    }

    fun startSetPBSGoalScreenForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(getEditGoalIntent(activity), requestCode)
    }

    fun sendViewSetGoalEvent() {
        // The source stays null until a show method or setEditGoalSource stores one, and in that
        // case no event is sent.
        val editGoalSource = pbsGoalRepository.getEditGoalSource()
        if (editGoalSource != null) {
            analyticsService.sendEvent(SHREventViewSetGoal(editGoalSource))
        }
    }

    fun getPBSGoalIncrementValue() = 100

    fun onGoalsChangesConfirmed() {
        analyticsService.sendEvent(SHREventAction("PKEventActionTapEditGoalSave"))
    }

    fun onEditGoalsDismissed() {
        analyticsService.sendEvent(SHREventAction("PKEventActionTapEditGoalDismiss"))
    }

    fun showPBSExplanationScreen(activity: Activity) {
        activity.startActivity(TopNavigationRouter.getPBSExplanationIntent(activity))
        // The event is labelled with the simple class name of the calling activity.
        analyticsService.sendEvent(SHRPBSInfoAction("show_more", activity.javaClass.simpleName))
    }

    fun handleLogout() = clearData()

    fun getGoalDuration(): Int = 6


}
