package com.quamelio.peak.app.flowcontroller.workout

import android.content.Context
import android.content.Intent
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.ui.workout.error.SHRWorkoutErrorDialogActivity
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine
import com.quamelio.peak.common.games.view.game.IGameController
import javax.inject.Inject
import javax.inject.Singleton
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.greenrobot.eventbus.EventBus
import toothpick.ProvidesSingletonInScope

/**
 * Workout Session Flow Controller.
 * This class provides logic in order to manage the session state of the workout,
 * It basically calls the Model to manage the workouts.
 *
 * @constructor Instantiates the class.
 *
 * @param workoutSessionService           The workout session service.
 * @param workoutSessionOperationService  The workout operation service for taking actions over the session.
 * @param gameService                     Game service to create a new game session.
 * @param billingController               The billing controller.
 * @param gameAvailabilityRuleEngine      Game availability rule engine.
 * @param gameController                  The game controller.
 */
@Singleton
@ProvidesSingletonInScope
class SHRWorkoutSessionController @Inject constructor(private val workoutSessionService: IWorkoutSessionService,
                                                      private val workoutSessionOperationService: IWorkoutSessionOperationService,
                                                      private val gameService: IGameService,
                                                      private val billingController: SHRBillingController,
                                                      private val gameAvailabilityRuleEngine: SHRGameAvailabilityRuleEngine,
                                                      private val gameController: IGameController) {

    companion object {
        /** The intent key used for showing a dialog. */
        const val EXTRA_DIALOG = "dialog"
    }

    /**
     * Gets the intent for the User Interface to go to the Workout Overview.
     *
     * @param context        The context.
     * @param workoutSession A workout session to load the details on the overview activity.
     *
     * @return An Intent.
     */
    fun getWorkoutOverviewIntent(context: Context, workoutSession: SHRWorkoutSession): Intent {

        // Delegates by plan id, so both overloads produce the same intent.
        return getWorkoutOverviewIntent(context, workoutSession.planId)

    }

    /**
     * Gets the intent for the User Interface to go to the Workout Overview.
     *
     * @param context           The context.
     * @param workoutPlanId     The id of the workout plan to load the details on the overview activity.
     *
     * @return An Intent.
     */
    fun getWorkoutOverviewIntent(context: Context, workoutPlanId: String): Intent {

        val workoutOverviewIntent = TopNavigationRouter.getWorkoutOverviewIntent(context, workoutPlanId)

        return workoutOverviewIntent

    }

    /**
     * Gets the next activity available to be completed and prepares the session in order to start it.
     *
     * @param context        The current context.
     * @param workoutSession THe workout session.
     *
     * @return an intent to start the game, an upsell or error intent, or null.
     */
    fun getStartNextActivityIntent(context: Context, workoutSession: SHRWorkoutSession): Intent? {

        return getStartActivityIntent(context, workoutSession, null)

    }

    /**
     * Gets the specified activity available to be completed and prepares the session in order to start it.
     *
     * @param context        The current context.
     * @param workoutSession The workout session.
     * @param activityId     The id of the activity to start within the workout.
     *
     * @return an intent to start the game, an upsell or error intent, or null.
     */
    fun getStartActivityIntent(context: Context, workoutSession: SHRWorkoutSession, activityId: String?): Intent? {

        // Start the session
        val startResult = workoutSessionOperationService.startSession(workoutSession, workoutSessionService)

        // A failed start never reaches activity selection. Only MAXIMUM_ACTIVE_SESSIONS_REACHED
        // gets its own error dialog; every other start error falls through to the generic workout
        // upsell at the end.
        if (startResult.isSuccess) {

            // Find an executable activity
            val startActivity = if (activityId != null) {
                // An explicit activityId is looked up directly and bypasses the availability rule
                // engine. A null id lets the session pick its next activity through that engine.
                workoutSession.getActivity(activityId)
            } else {
                workoutSession.getNextActivity(gameAvailabilityRuleEngine)
            }

            // A null activity skips the start step and falls through to the upsell at the end.
            if (startActivity != null) {

                val startActivityResult =
                        workoutSessionOperationService.startActivity(workoutSession, startActivity, workoutSessionService)

                if (startActivityResult.isSuccess) {
                    // The game session is tagged with the workout source and plan id before the
                    // pregame intent is built, so the game can be traced back to this workout.
                    val currentGameSession = gameService.createGameSession(startActivity.activity)
                    currentGameSession.source = SHRGamePlaySource.SHRGamePlaySourceWorkout
                    currentGameSession.workoutPlanId = workoutSession.planId
                    // CLEAR_TOP with SINGLE_TOP reuses an existing pregame screen instead of
                    // stacking a new one. If no pregame intent is produced, null is returned and
                    // no transition event is posted.
                    return gameController.getPregameIntent(context, currentGameSession, null)
                            ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                } else {
                    when (startActivityResult.sessionError) {
                        SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_SUBSCRIPTION_NEEDED -> {
                            // The transition event is posted before every upsell or error intent
                            // returned here, but never on the game or null paths.
                            EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                            // activityId is null when this was reached through
                            // getStartNextActivityIntent.
                            return billingController.getUpgradeToProIntent(context,
                                                                           SHRBillingSource.SHRBillingSourceWorkoutLockedGame,
                                                                           activityId,
                                                                           workoutSession.planId)
                        }
                        // An enforced activity order produces no screen. Like any other unlisted
                        // error, it makes the method return null.
                        SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.ACTIVITY_ORDER_ENFORCED -> {
                        }
                        else -> {
                        }
                    }
                    return null
                }

            }
        } else {
            when (startResult.sessionError) {
                SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.MAXIMUM_ACTIVE_SESSIONS_REACHED -> {
                    EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                    // The error dialog is keyed by plan id only.
                    return SHRWorkoutErrorDialogActivity.getIntent(context, workoutSession.planId)
                }
                else -> {
                }
            }
        }
        // No activity to start, or the session could not be started: show the upsell
        EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
        return billingController.getUpgradeToProIntent(context,
                                                       SHRBillingSource.SHRBillingSourceWorkout,
                                                       activityId,
                                                       workoutSession.planId)
    }
}
