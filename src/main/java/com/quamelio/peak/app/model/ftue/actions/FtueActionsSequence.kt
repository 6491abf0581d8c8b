/*
 * Keeps each user's place in an ordered list of first-time-experience steps and turns it into a
 * runnable action. The place is stored as the step's enum name in the FTUE preferences. Navigation
 * reads the stored name, or the first enabled step when none is stored. It then asks the inner
 * list for the nearest enabled neighbour and writes that neighbour's name back. Sign-up steps
 * count only when the user qualifies.
 */
package com.quamelio.peak.app.model.ftue.actions

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.ftue.engine.FtueActionType
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject

class FtueActionsSequence @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val testingDispatcher: IABTestingDispatcher,
    private val onboardingController: SHROnboardingController
) {

    companion object {
        private const val TAG = "FtueActionsSequence"
        const val CURRENT_STEP_INDEX_KEY = "currentStepIndex"
    }

    /**
     * HOME is the only entry, so neighbour lookups find nothing: HOME is at index 0, no entry sits
     * above or below it, and hasNextAction and hasPreviousAction both return false.
     */
    private val actions by lazy { ActionsList(listOf(FtueActionType.HOME)) }

    private inner class ActionsList(private val actions: List<FtueActionType>) {

        fun getActionAfter(actionType: FtueActionType): FtueActionType? = findNext(actionType)
        fun getActionBefore(actionType: FtueActionType): FtueActionType? = findPrevious(actionType)
        fun hasActionAfter(actionType: FtueActionType): Boolean = findNext(actionType) != null
        fun hasActionBefore(actionType: FtueActionType): Boolean = findPrevious(actionType) != null
        fun getFirstStep(): FtueActionType = actions.first { isEnabled(it) }

        private fun findNext(actionType: FtueActionType): FtueActionType? {
            // indexOf gives -1 for a type that is not in the list, so findNext then returns the
            // first enabled entry, while findPrevious finds nothing below -1 and returns null.
            val actionTypePosition = actions.indexOf(actionType)
            return actions.firstOrNull { actions.indexOf(it) > actionTypePosition && isEnabled(it) }
        }

        private fun findPrevious(actionType: FtueActionType): FtueActionType? {
            val actionTypePosition = actions.indexOf(actionType)
            // Searching the reversed list makes the first match the closest enabled entry before
            // the position.
            return actions.reversed().firstOrNull { actions.indexOf(it) < actionTypePosition && isEnabled(it) }
        }
    }

    private val preferences: SharedPreferences by lazy { AppPreferences.getFTUEPreferences(context) }
    private var currentStep: String?
        get() {
            // The key joins the constant with the user's bbUid, so each user keeps a separate
            // step; the stored value is an enum name.
            return preferences.getString("$CURRENT_STEP_INDEX_KEY${userService.user.bbUid}", null)
        }
        set(value) {
            preferences.edit {
                putString("$CURRENT_STEP_INDEX_KEY${userService.user.bbUid}", value)
            }
        }

    /**
     * Falls back without storing anything, so reading the current action alone leaves
     * getHasFTUEStarted false.
     */
    private val currentOrDefaultStep: String
        get() = currentStep ?: actions.getFirstStep().name

    fun getHasFTUEStarted(): Boolean {
        return currentStep != null
    }

    fun getCurrentAction(): SHRFTUEBaseAction {
        return getActionByType(getCurrentOrDefaultActionType())
    }
    fun moveToFirstAction() {
        currentStep = actions.getFirstStep().name
    }

    fun skipToLastAction() {

        // Outside dev mode this does nothing; in dev mode it stores each following enabled step in
        // turn until none is left.
        if (DevMode.isEnabled(context)) {
            while (hasNextAction()) {
                moveToNextAction()
            }
        }
    }

    fun hasNextAction(): Boolean = actions.hasActionAfter(getCurrentOrDefaultActionType())

    /**
     * When no enabled action follows, it only logs a warning and the stored step stays as it was.
     */
    fun moveToNextAction() {
        val currentActionType = getCurrentOrDefaultActionType()
        val nextAction = actions.getActionAfter(currentActionType)
        if (nextAction != null) {
            Log.v(TAG, "Next action ${nextAction.name}")
            currentStep = nextAction.name
        } else {
            PeakLog.warning(TAG, null, "FTUEActionsSequence.moveToAction, no next action!")
        }
    }

    fun moveToPreviousAction() {
        val currentActionType = getCurrentOrDefaultActionType()
        val nextAction = actions.getActionBefore(currentActionType)
        if (nextAction != null) {
            Log.v(TAG, "Next action ${nextAction.name}")
            currentStep = nextAction.name
        } else {
            PeakLog.warning(TAG, null, "FTUEActionsSequence.moveToAction, no next action!")
        }
    }
    private fun moveToAction(getNextAction: (FtueActionType) -> FtueActionType?) {
        val currentActionType = getCurrentOrDefaultActionType()
        val nextAction = getNextAction(currentActionType)
        if (nextAction != null) {
            Log.v(TAG, "Next action ${nextAction.name}")
            currentStep = nextAction.name
        } else {
            PeakLog.warning(TAG, null, "FTUEActionsSequence.moveToAction, no next action!")
        }
    }

    fun hasPreviousAction(): Boolean = actions.hasActionBefore(getCurrentOrDefaultActionType())

    private fun getCurrentOrDefaultActionType(): FtueActionType {
        return try {
            // A stored name that matches no constant makes valueOf throw IllegalArgumentException,
            // and HOME is used instead.
            FtueActionType.valueOf(currentOrDefaultStep)
        } catch (iae: IllegalArgumentException) {
            FtueActionType.HOME
        }
    }

    /**
     * Builds a new action on every call; SIGN_UP_AFTER_UPGRADE gets the sign-up action, whose type
     * is SIGN_UP.
     */
    private fun getActionByType(type: FtueActionType): SHRFTUEBaseAction {
        return when (type) {
            FtueActionType.SIGN_UP -> SHRFTUEActionSignUp(context, userService, testingDispatcher)
            FtueActionType.HOME -> SHRFTUEActionHomeTips(context, userService, onboardingController, testingDispatcher)
            FtueActionType.SIGN_UP_AFTER_UPGRADE -> SHRFTUEActionSignUp(context, userService, testingDispatcher)
        }
    }

    private fun isEnabled(action: FtueActionType): Boolean {
        return when (action) {
            FtueActionType.SIGN_UP -> shouldShowSignup()
            FtueActionType.SIGN_UP_AFTER_UPGRADE -> shouldShowSignup()
            else -> true
        }
    }

    /**
     * A premium user who has not registered qualifies only until SHRFTUEActionSignUp.startAction
     * sets the shown flag that canShow reads.
     */
    private fun shouldShowSignup(): Boolean {
        with(userService.user) { return !hasRegistered() &&
                SHRFTUEActionSignUp.canShow(userService, context) &&
                isPremium
        }
    }

    /**
     * Applies all changes to one editor, then apply() stores them in memory at once and writes
     * them to disk in the background.
     */
    private fun SharedPreferences.edit(changes: SharedPreferences.Editor.() -> Unit) = with (edit()) {
        apply(changes)
        apply()
    }
}
