/*
 * Drives the replacement of one activity in a workout session from the session overview screen.
 * onGameSelectedForSwitch uses the user's premium flag and the feature config switch status to
 * either validate the tapped activity directly or post ConvertToProOrRewardedVideo. From that
 * state, onWatchAnRVToSwitchCTA checks that a replacement is allowed and requests a rewarded
 * video, with this view model as the listener. grantReward then reads the activity and session
 * back from the current state and calls onGameSwitchTriggered, which posts success or an Error
 * carrying a numeric code from findErrorCode.
 */
package com.quamelio.peak.app.ui.workout.viewmodel

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource

class WorkoutOverviewSwitchViewModel @Inject constructor(
        application: Application,
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        private val adController: SHRAdController,
        private val userService: IUserService,
        private val workoutSessionOperationService: IWorkoutSessionOperationService,
        private val workoutSessionService: IWorkoutSessionService,
        private val featureConfigService: FeatureConfigService
) : BaseAndroidViewModel(application, coroutineDispatcherProvider), IRequestVideoListener {

    /**
     * Every outcome of the switch flow reaches the UI as one of these values through state.
     */
    sealed class State {
        /**
         * noAdWatch is true only when the feature config reports the switch as locked. Any other
         * non-unlocked status leaves it false.
         */
        data class ConvertToProOrRewardedVideo(
                val workoutActivity: SHRWorkoutActivity,
                val workoutSession: SHRWorkoutSession?,
                val noAdWatch: Boolean = false
        ) : State()

        data class SwitchOperationStarted(val workoutActivity: SHRWorkoutActivity) : State()
        object SwitchOperationSuccessful : State()
        data class Error(val activity: SHRGame, val errorCode: Int) : State()
        object WatchRewardedVideoError : State()
    }

    /**
     * onWatchAnRVToSwitchCTA and grantReward read this event's current value back as their input.
     * postValue only updates that value later on the main thread, so a read made right after a
     * post can still see the previous state.
     */
    private val _state = SingleLiveEvent<State>()
    val state: LiveData<State> = _state
    /**
     * This is re-read from userService on every access, so a premium change takes effect on the
     * next tap without rebuilding the view model.
     */
    private val isUserPro: Boolean
        get() {
            return userService.getUser().isPremium
        }

    /**
     * onGameSelectedForSwitch overwrites this on every call, including with null when no view is
     * passed. Nothing in this class reads it.
     */
    var clickView: View? = null

    /**
     * Will be called when the user taps on the `Switch` CTA, which is displayed when clicking on an activity within the Session Overview screen.
     */
    fun onWatchAnRVToSwitchCTA(activity: AppCompatActivity) {
        // The cast throws unless the last posted state is ConvertToProOrRewardedVideo, so this CTA
        // must only be reachable from that state. requireNotNull below also throws when that state
        // was built without a session.
        val stateValue = state.value as State.ConvertToProOrRewardedVideo
        val canSwitchResult = workoutSessionOperationService.canReplaceActivity(
            requireNotNull(stateValue.workoutSession),
            stateValue.workoutActivity,
            workoutSessionService
        )

        // When the request succeeds, the ad controller calls back into grantReward or
        // onAdFailedLoading on this listener.
        if (canSwitchResult.isSuccess) {
            adController.requestVideo(
                    activity,
                    this,
                    RewardedVideoData.Builder(stateValue.workoutActivity.activity.identifier)
                            .workoutPlanId(stateValue.workoutSession.planId)
                            .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceWorkoutFlow)
                            .trigger(RewardedVideoTrigger.WORKOUT_SWITCH_GAME)
                            .placement(FlowId.Placement.SWITCH_GAME)
                            .screen(activity::class.java.simpleName)
                            .build())
        } else {
            _state.postValue(State.Error(stateValue.workoutActivity.activity, findErrorCode(canSwitchResult)))
        }
    }

    /**
     * Will trigger the activity switch, depending on the RV is being watched or Pro
     */
    fun onGameSwitchTriggered(activityToSwitch: SHRWorkoutActivity?, workoutSession: SHRWorkoutSession?) {
        // Null inputs are only logged and no state is posted, so an observer gets no result for
        // this call.
        if (activityToSwitch != null && workoutSession != null) {
            val result = workoutSessionOperationService.updateSessionByReplacingActivity(
                    getApplication<Application>(),
                    workoutSession,
                    activityToSwitch,
                    true,
                    workoutSessionService)

            // The trigger is reset whether or not the replacement succeeded.
            adController.trigger = RewardedVideoTrigger.UNDEFINED

            if (result.isSuccess) {
                _state.postValue(State.SwitchOperationSuccessful)
            } else {
                _state.postValue(State.Error(activityToSwitch.activity, findErrorCode(result)))
            }
        } else {
            PeakLog.debug(message = "Activity Switch Triggered with null requirement [activity: $activityToSwitch - session: $workoutSession]")
        }
    }

    /**
     * Returns an error code depending on the result
     * Returns 0 if there is no session error or it is not a known one
     */
    private fun findErrorCode(operationResult: SHRWorkoutSessionOperationResult): Int {
        // A result with no session error maps to 0. For example,
        // SESSION_ACTIVITY_ALREADY_COMPLETED maps to 10002, the same code
        // onGameSelectedForSwitchPro posts directly for a completed activity.
        val error = operationResult.sessionError ?: return 0

        return when (error) {
            SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_OPERATION_LIMIT_REACHED -> 10001
            SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_NO_MORE_ACTIVITIES -> 10003
            SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_SUBSCRIPTION_NEEDED -> 10004
            SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_ACTIVITY_ALREADY_COMPLETED -> 10002
            SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_OPERATION_NOT_AVAILABLE -> 10005
            else -> 0
        }
    }

    /**
     * Will be called when the user taps on a game, whilst Pro or when switching is unlocked
     */
    private fun onGameSelectedForSwitchPro(workoutActivity: SHRWorkoutActivity) {
        val activity = workoutActivity.activity

        // The lock check comes first, so a game that is both locked and completed reports 10004,
        // not 10002. This path only validates the tap and performs no replacement itself.
        if (!activity.isLocked) {
            if (!workoutActivity.isCompleted) {
                _state.postValue(State.SwitchOperationStarted(workoutActivity))
            } else {
                _state.postValue(State.Error(activity, 10002))
            }
        } else {
            _state.postValue(State.Error(activity, 10004))
        }
    }

    /**
     * Will be called when the user taps on a game, to switch in the Session Overview screen.
     *
     * This method will check if it is a Free or Pro user: the game will be swappable if
     * already pro or if switching is unlocked in the feature config, otherwise the user
     * is asked to convert to pro or to watch an RV.
     */
    fun onGameSelectedForSwitch(
            workoutActivity: SHRWorkoutActivity,
            workoutSession: SHRWorkoutSession?,
            clickView: View? = null
    ) {
        this.clickView = clickView
        // Both flags compare the enum constant's name case-insensitively. A status matching
        // neither name falls through to the last branch below.
        val isUnlockedInFeatureConfig = featureConfigService.getSwitchGameStatus().name.equalsIgnoreCase("unlocked")
        val isLockedInFeatureConfig = featureConfigService.getSwitchGameStatus().name.equalsIgnoreCase("locked")

        // A premium user takes this path regardless of the feature config status. A free user
        // takes it only when the status is unlocked.
        if (isUserPro || isUnlockedInFeatureConfig) {
            onGameSelectedForSwitchPro(workoutActivity)
        } else if (isLockedInFeatureConfig) {
            _state.postValue(State.ConvertToProOrRewardedVideo(workoutActivity, workoutSession, true))
        } else {
            _state.postValue(State.ConvertToProOrRewardedVideo(workoutActivity, workoutSession, false))
        }
    }

    /**
     * A load failure replaces the pending ConvertToProOrRewardedVideo state. A later grantReward
     * would then find no activity to switch and return early.
     */
    override fun onAdFailedLoading() {
        _state.postValue(State.WatchRewardedVideoError)
    }

    /**
     * The activity id, request data and view position passed in are not used. The activity to
     * switch and the session come only from the current state.
     */
    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        val currentState = state.value

        // If another state was posted after the prompt, for example an Error, the reward is
        // dropped with a warning and no switch happens.
        if (currentState !is State.ConvertToProOrRewardedVideo) {
            PeakLog.warning(message = "State when granting RV was not cast into appropriate state - ${state.value}")
            return
        }

        // A null session stored in the state reaches onGameSwitchTriggered's null branch, where it
        // is only logged.
        onGameSwitchTriggered(currentState.workoutActivity, currentState.workoutSession)
    }
}
