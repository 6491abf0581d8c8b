/*
 * Skips the first-time user experience (FTUE). It first sends the initial user details through the
 * FTUE controller, inside the activity's coroutine scope. It then skips the workout session for
 * the current daily plan. Only if that skip succeeds does it move the FTUE action sequence to its
 * last action, complete the FTUE and show the home tips. A failure shows a popup: a network error
 * popup comes from the details callback, and a generic error popup appears when there is no daily
 * plan id or the skip does not succeed.
 */
package com.quamelio.peak.app.flowcontroller

import com.quamelio.peak.app.model.ftue.actions.FtueActionsSequence
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.games.view.game.IGameController

import javax.inject.Inject

import kotlinx.coroutines.launch

class DevFTUEHelper @Inject constructor(private val gameService: IGameService,
                                        private val gameController: IGameController,
                                        private val workoutSessionService: IWorkoutSessionService,
                                        private val workoutSessionOperationService: IWorkoutSessionOperationService,
                                        private val workoutIdHelper: WorkoutIdHelper,
                                        private val ftueActions: FtueActionsSequence) {

    /**
     * The call is launched in the activity's coroutine scope. The first callback leads to skipping
     * the workout and reaching the home screen, and the second shows the network error popup.
     */
    fun skipFTUE(activity: CoroutineScopeActivity, ftueController: SHRFTUEController) {
        activity.launch {
            ftueController.ftueSendInitialUserDetails(
                    activity, "FtueController",
                    { skipFTUEWorkoutAndShowHomeScreen(activity, ftueController) },
                    { showNetworkErrorPopUp(activity) }
            )
        }
    }

    internal fun skipFTUEWorkoutAndShowHomeScreen(activity: CoroutineScopeActivity, ftueController: SHRFTUEController) {
        // The completion steps run only after a successful skip. On failure, skipFTUEWorkout has
        // already shown its popup, and nothing else happens here.
        if (skipFTUEWorkout(activity)) {
            ftueActions.skipToLastAction()
            ftueController.completeFTUE()
            ftueController.displayHomeTips(activity)
        }
    }

    private fun skipFTUEWorkout(activity: CoroutineScopeActivity): Boolean {
        val currentDailyPlanId = workoutIdHelper.getCurrentDailyPlanId()
        val session = currentDailyPlanId?.let { workoutSessionService.openWorkoutSession(it) }
        // A null plan id, a null session or a result whose isSuccess() is false all yield false.
        // For example, with no current plan id the session is null, skipSuccess is false and the
        // popup is shown.
        val skipSuccess: Boolean = session?.let {
            workoutSessionOperationService.skipSession(it, workoutSessionService, gameService, gameController)
        }?.isSuccess() ?: false

        if (!skipSuccess || session == null) {
            showSomethingWentWrongPopUp(activity)
        }
        return skipSuccess
    }

    internal fun showNetworkErrorPopUp(activity: CoroutineScopeActivity) {
        val popUp = PopUpDialogHelper.createNetworkErrorPopUp()
        popUp.show(activity.supportFragmentManager, "connectionOrNetworkError")
    }

    private fun showSomethingWentWrongPopUp(activity: CoroutineScopeActivity) {
        val popUp = PopUpDialogHelper.createSomethingWentWrongPopUp()
        popUp.show(activity.supportFragmentManager, "somethingWentWrong")
    }
}
