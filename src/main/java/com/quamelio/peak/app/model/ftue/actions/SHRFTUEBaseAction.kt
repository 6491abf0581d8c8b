/*
 * Base for FTUE steps: subclasses provide startAction and shouldShow, and the shared track method
 * reports a view of the step's screen. track maps the action type to an FTUE screen name. It
 * builds the analytics input with the configured screen order, then fetches the analytics use case
 * from a Toothpick scope on every call.
 */
package com.quamelio.peak.app.model.ftue.actions

import android.app.Activity
import android.content.Context
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.ftue.engine.FtueActionType
import com.quamelio.peak.app.model.user.service.IUserService
import toothpick.Toothpick

abstract class SHRFTUEBaseAction(
    protected var context: Context,
    protected var userService: IUserService,
    protected var testingDispatcher: IABTestingDispatcher,
    protected var type: FtueActionType
) {
    protected var isSkipped: Boolean = false
    open fun set(isSkipped: Boolean) {
        this.isSkipped = isSkipped
    }

    abstract fun startAction(activity: Activity)
    abstract fun shouldShow(): Boolean
    open fun getActionType(): FtueActionType = type
    

    protected fun track(nestedScreenIndex: Int) {
        val screenName = findScreenName()
        screenName?.let {
            val input = SendFtueAnalyticsUseCase.Input(
                nestedScreenIndex = nestedScreenIndex,
                screenName = it,
                orderedScreens = FtueRevampFlowConfig.orderedScreens()
            )

            // The scope is opened on applicationContext instead of the held context, so every
            // action fetches the use case from the same application-wide scope.
            Toothpick.openScope(context.applicationContext)
                .getInstance(SendFtueAnalyticsUseCase::class.java)
                .execute(input)
        }
    }

    open fun isManualTrackingEnabled(): Boolean {
        return false
    }
    private fun findScreenName(): FtueScreenName? {
        // Both sign-up types report the same SIGNUP_CREATE screen, and each type has a branch, so
        // no type maps to null here.
        return when (type) {
            FtueActionType.SIGN_UP, FtueActionType.SIGN_UP_AFTER_UPGRADE -> FtueScreenName.SIGNUP_CREATE
            FtueActionType.HOME -> FtueScreenName.HOMESCREEN
        }
    }
}
