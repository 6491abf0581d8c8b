/*
 * Shared base for screens that show one workout plan's session for a day. onCreate reads the plan
 * id from a required intent extra, and each onResume looks up that plan and its existing session,
 * refreshes the session, and hands it to the subclass hooks before refreshing activity locks for
 * every plan that needs no subscription. Starting play asks the session controller for an intent;
 * when that intent carries a true "dialog" extra it is launched for a result, and onActivityResult
 * then resumes or cancels the day's started sessions. Subclasses supply the day id that every
 * session lookup uses.
 */
package com.quamelio.peak.app.ui.workout

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View

import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanAttribute
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.workout.adapter.WorkoutActivitiesAdapter
import com.quamelio.peak.app.ui.workout.listener.IWorkoutActivitySelectionListener
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.safedk.android.utils.Logger

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRWorkoutWarningResult
import net.lorlanor.peakalytics.event.SHREventWorkoutOpen
import net.lorlanor.peakalytics.event.SHREventWorkoutWarningResult
import net.lorlanor.peakalytics.event.SHREventWorkoutWarningView

/**
 * Concrete subclasses must implement the three abstract hooks below and the callbacks of both
 * listener interfaces, because this class defines none of them.
 */
abstract class BaseWorkoutOverviewActivity : SHRBaseActivity(),
    View.OnClickListener,
    IWorkoutActivitySelectionListener {

    protected companion object {
        /**
         * Key of the string extra that onCreate requires; without it, creation throws.
         */
        const val EXTRA_WORKOUT_PLAN_ID = "workoutPlanId"

        // logged wrapper around startActivityForResult, skips null intents
        @JvmStatic
        fun safedk_BaseWorkoutOverviewActivity_startActivityForResult(activity: BaseWorkoutOverviewActivity,
                intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/workout/BaseWorkoutOverviewActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // The log line is written before this check, so a null intent is still logged, but
            // nothing is launched.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        // logged wrapper around startActivity, skips null intents
        @JvmStatic
        fun safedk_BaseWorkoutOverviewActivity_startActivity(activity: BaseWorkoutOverviewActivity,
                intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/workout/BaseWorkoutOverviewActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Every injected field is lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var workoutSessionController: SHRWorkoutSessionController
    @Inject
    protected lateinit var gameFactory: SHRGameFactory
    @Inject
    protected lateinit var categoryFactory: SHRCategoryFactory
    @Inject
    protected lateinit var workoutPlanRegistry: SHRWorkoutPlanRegistry
    @Inject
    protected lateinit var workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry
    @Inject
    protected lateinit var gameController: IGameController
    @Inject
    protected lateinit var ftueController: SHRFTUEController
    @Inject
    protected lateinit var workoutSessionService: IWorkoutSessionService
    @Inject
    protected lateinit var workoutSessionOperationService: IWorkoutSessionOperationService
    @Inject
    protected lateinit var gameService: IGameService
    @Inject
    protected lateinit var workoutViewInfoFactory: SHRWorkoutViewInfoFactory
    @Inject
    protected lateinit var billingController: SHRBillingController
    @Inject
    protected lateinit var adController: SHRAdController
    @Inject
    protected lateinit var onboardingController: SHROnboardingController
    @Inject
    protected lateinit var gameColorHelper: SHRGameColorHelper
    @Inject
    protected lateinit var gameAvailabilityRuleEngine: SHRGameAvailabilityRuleEngine

    /**
     * This class only writes its activities, so a subclass must assign it before the first resume
     * that finds a session with activities.
     */
    protected lateinit var adapter: WorkoutActivitiesAdapter

    /**
     * Set once in onCreate; every plan lookup, session lookup and analytics event here uses it.
     */
    protected lateinit var workoutPlanId: String
    protected lateinit var workoutViewInfo: SHRWorkoutViewInfo

    /**
     * Identifies the dialog launch so that onActivityResult reacts only to that result.
     */
    private val dialogRequestCode = 524

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull throws IllegalArgumentException when the extra is missing, so the open
        // event below is never sent in that case.
        workoutPlanId = requireNotNull(intent.getStringExtra(EXTRA_WORKOUT_PLAN_ID))
        analyticsService.sendEvent(SHREventWorkoutOpen(workoutPlanId))
    }

    override fun onResume() {
        super.onResume()

        // If the registry has no plan for the id, all of the resume work below is skipped,
        // including the lock refresh.
        val workoutPlan = retrieveWorkoutPlan()
        if (workoutPlan != null) {
            // Passing false only looks the session up, so when none exists for the day, the button
            // and list hooks receive null instead of a new session.
            val workoutSession = retrieveWorkoutSession(workoutPlan, false)

            // refresh session before continuing
            if (workoutSession != null) {
                workoutSessionOperationService.refreshSession(workoutSession)
            }

            setupWorkoutButton(workoutSession)
            refreshGamesList(workoutSession)

            performOnResume(workoutSession, workoutPlan)

            refreshLocks()
        }
    }

    /**
     * Example: plans A (SUBSCRIPTION_NEEDED), B and C give ids [B, C]. The day passed is
     * TimeUtils.getTodayId, not getCurrentDayId.
     */
    private fun refreshLocks() {
        val workoutPlanIds = ArrayList<String>()
        for (workoutPlan in workoutPlanRegistry.workoutPlans) {
            if (!workoutPlan.checkAttribute(SHRWorkoutPlanAttribute.SUBSCRIPTION_NEEDED)) {
                workoutPlanIds.add(workoutPlan.id)
            }
        }

        workoutSessionService.refreshActivityLocks(workoutPlanIds, TimeUtils.getTodayId())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code gets only the superclass handling.
        if (requestCode == dialogRequestCode) {
            analyticsService.sendEvent(SHREventWorkoutWarningView(workoutPlanId))

            // Only sessions of the current day id with the started status are considered.
            val activeWorkoutSessions = workoutSessionService.findAllWorkoutSessions(getCurrentDayId(), SHRWorkoutSessionStatus.SHRWorkoutStatusStarted)
            // 1: resume the active workout, 2: cancel it and start a new one
            when (resultCode) {
                1 -> this.resumeActiveWorkout(activeWorkoutSessions)
                // Any result code other than 1 or 2 sends the view event and does nothing more.
                2 -> {
                    this.cancelSessions(activeWorkoutSessions)
                    // A null view and null game request the next activity, with an empty Point as
                    // the reveal origin; the session lookup in playWorkout goes through
                    // openWorkoutSession.
                    this.playWorkout(null, null)
                }
            }
        }
    }

    /**
     * Only the first session in the list is reopened. CLEAR_TOP closes the activities above an
     * existing instance of the target in the task.
     */
    private fun resumeActiveWorkout(workoutSessions: List<SHRWorkoutSession>?) {
        if (workoutSessions != null && !workoutSessions.isEmpty()) {
            analyticsService.sendEvent(SHREventWorkoutWarningResult(workoutPlanId, SHRWorkoutWarningResult.SHRWorkoutWarningResultResume))

            val workoutSession = workoutSessions[0]

            val newIntent = workoutSessionController.getWorkoutOverviewIntent(this, workoutSession)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            safedk_BaseWorkoutOverviewActivity_startActivity(this, newIntent)
        }
    }

    /**
     * One cancel event is sent per session, so two started sessions produce two events.
     */
    private fun cancelSessions(workoutSessions: List<SHRWorkoutSession>?) {
        if (workoutSessions != null && !workoutSessions.isEmpty()) {
            for (workoutSession in workoutSessions) {
                analyticsService.sendEvent(SHREventWorkoutWarningResult(workoutPlanId, SHRWorkoutWarningResult.SHRWorkoutWarningResultCancel))
                workoutSessionOperationService.cancelSession(workoutSession)
            }
        }
    }

    //
    // protected methods
    //

    protected open fun refreshGamesList(workoutSession: SHRWorkoutSession?) {
        // Open so that subclasses can change how the list is filled. The activities are read only
        // after the availability check has run, and a null activities list leaves the adapter
        // unchanged.
        if (workoutSession != null) {
            checkActivitiesAvailability(workoutSession)

            // sets the adapter information
            val activities = workoutSession.activities
            if (activities != null) {
                adapter.activities = activities
            }
        }
    }

    private fun checkActivitiesAvailability(workoutSession: SHRWorkoutSession?) {
        if (workoutSession != null) {
            val workoutActivities = workoutSession.activities
            if (workoutActivities != null && !workoutActivities.isEmpty()) {
                for (activity in workoutActivities) {
                    // Each activity whose game fails the rule engine is passed to the operation
                    // service for replacement within this session.
                    if (!gameAvailabilityRuleEngine.evaluate(activity.activity)) {
                        workoutSessionOperationService.updateSessionByReplacingActivity(this, workoutSession, activity, true, workoutSessionService)
                    }
                }
            }
        }
    }

    /**
     * Goes through the overload that uses openWorkoutSession, unlike onResume, which only uses
     * findWorkoutSession.
     */
    protected fun retrieveWorkoutSession(): SHRWorkoutSession? {
        val workoutPlan = retrieveWorkoutPlan()
        return if (workoutPlan != null) retrieveWorkoutSession(workoutPlan) else null
    }

    protected fun retrieveWorkoutSession(workoutPlan: SHRWorkoutPlan): SHRWorkoutSession? {
        return retrieveWorkoutSession(workoutPlan, true)
    }

    protected fun retrieveWorkoutSession(workoutPlan: SHRWorkoutPlan, createIfNotFound: Boolean): SHRWorkoutSession? {
        return if (createIfNotFound)
            workoutSessionService.openWorkoutSession(workoutPlan.id, getCurrentDayId())
        else
            workoutSessionService.findWorkoutSession(workoutPlan.id, getCurrentDayId())
    }

    protected fun retrieveWorkoutPlan(): SHRWorkoutPlan? {
        return workoutPlanRegistry.getWorkoutPlan(workoutPlanId)
    }

    /**
     * Play starts only if at least one activity is unlocked. Example: three activities, all
     * locked, give an empty list and nothing happens. playWorkout fetches the session again.
     */
    protected fun onPlayWorkoutClicked(v: View) {
        val session = retrieveWorkoutSession()

        session?.let { workoutSession ->
            if (workoutSession.activities != null) {
                // needs to filter out locked activities
                val newList = ArrayList<SHRGame>()
                val workoutActivities = workoutSession.activities
                if (workoutActivities != null) {
                    for (activity in workoutActivities) {
                        if (!activity.isLocked) {
                            newList.add(activity.activity)
                        }
                    }
                }

                if (!newList.isEmpty()) {
                    playWorkout(v, null)
                }
            }
        }
    }

    protected fun playWorkout(v: View?, game: SHRGame?) {
        val workoutSession = retrieveWorkoutSession()
        if (workoutSession != null) {
            // A given game starts that game by its identifier; otherwise the controller picks the
            // next activity.
            var intent: Intent? = if (game != null)
                workoutSessionController.getStartActivityIntent(this, workoutSession, game.identifier)
            else
                workoutSessionController.getStartNextActivityIntent(this, workoutSession)

            intent?.let{
                // A dialog intent is launched for a result with dialogRequestCode and gets no
                // reveal origin.
                if (it.hasExtra("dialog") && it.getBooleanExtra("dialog", false)) {
                    safedk_BaseWorkoutOverviewActivity_startActivityForResult(this, it,
                        dialogRequestCode)
                } else {
                    // extra parameters for animation start point
                    val originPoint = if (v != null) ViewUtils.retrieveOriginPoint(v) else Point()
                    it.putExtra("revealOriginKey", originPoint)
                    safedk_BaseWorkoutOverviewActivity_startActivity(this, it)
                    // Must follow startActivity: 0 gives the incoming screen no enter animation,
                    // while this screen fades out.
                    overridePendingTransition(0, com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out)

                }
            }
        }

    }

    protected abstract fun setupWorkoutButton(workoutSession: SHRWorkoutSession?)
    /**
     * Day id for plan session lookups and for the started-session search in onActivityResult.
     */
    protected abstract fun getCurrentDayId(): Int
    protected abstract fun performOnResume(workoutSession: SHRWorkoutSession?, workoutPlan: SHRWorkoutPlan)

    override fun onDestroy() {
        // Both controllers are cleared before the superclass teardown runs.
        workoutSessionService.onCleared()
        adController.onCleared()
        super.onDestroy()
    }
}
