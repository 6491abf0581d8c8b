/*
 * Turns an onboarding screen, plus the index of the sub-screen inside it, into an analytics step
 * and hands it to FlowAnalyticsTracker. execute picks a user flow and FTUE name from whether the
 * user has completed the FTUE. It gets the step name and number from the mapper and passes fixed
 * release and version values. A private table of mandatory sub-screen counts per screen backs the
 * ordering helpers, two of which depend on the user's premium status.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

import android.content.Context

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp

import javax.inject.Inject

class SendFtueAnalyticsUseCase @Inject constructor(
    private val mapper: FtueScreenToAnalyticsMapper,
    private val userService: IUserService,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger
) {
    /**
     * Built here from the same logger and mapper this class receives, so both share one analytics
     * sink.
     */
    private val ftueTracker: FlowAnalyticsTracker = FlowAnalyticsTracker(firebaseAnalyticsLogger, mapper)
    /**
     * Resolved from the application instance when this object is constructed; being a var, it can
     * be replaced afterwards.
     */
    var context: Context = SHRFirebaseApp.getInstance().application as Context

    data class Input(
        val nestedScreenIndex: Int,
        val screenName: FtueScreenName,
        val orderedScreens: List<FtueScreenName>
    )

    private data class Version(
        val iteration: Int,
        val name: String
    )

    fun execute(input: Input) {
        /**
         * The welcome screen never produces a step event.
         */
        if(input.screenName == FtueScreenName.WELCOME_SCREEN) return

        /**
         * Completion is tested first, so a user who finished the FTUE counts as GUEST_USER even on
         * SIGNUP_CREATE.
         */
        val userFlow = when {
            userService.user.isFTUECompleted -> UserFlows.GUEST_USER
            input.screenName == FtueScreenName.SIGNUP_CREATE -> UserFlows.PURCHASE_FLOW
            else -> UserFlows.NEW_USER
        }
        val ftueName = if(userService.user.isFTUECompleted) FtueName.GUESTUSER_LOGIN_REGISTER.eventName
        else FtueName.NONFORCED_SIGNUP.eventName

        ftueTracker.trackStep(
            context,
            userService,
            "4.29.2",
            ftueName,
            userFlow,
            1,
            mapper.mapToAnalyticsEvent(input.screenName, input.nestedScreenIndex),
            mapper.getStepNumber(input.screenName, input.nestedScreenIndex)
        )
    }

    private fun getOrder(input: Input): Int {
        // A later sub-screen of a screen that has only one mandatory sub-screen gets order 0
        // instead of a numbered position.
        if (input.nestedScreenIndex > 0 && getNestedMandatoryScreensSize(input.screenName) == 1) {
            return 0
        }
        return getScreenIndex(input)
    }

    private fun getVersion(): Version {
        val ftueFirstReleaseDate = "4.28"

        return Version(1, ftueFirstReleaseDate)
    }

    private fun getScreenIndex(input: Input): Int {
        // Screens counting zero sub-screens, such as the pro or reminder screens for premium
        // users, get position 0.
        if (getNestedMandatoryScreensSize(input.screenName) == 0) {
            return 0
        }

        // Expects screenName to be present in orderedScreens, since the index bounds the sublist
        // below.
        val screenIndex = input.orderedScreens.indexOf(input.screenName)

        val sumPreviousNestedScreens = input.orderedScreens.subList(0, screenIndex)
            .sumOf { screen -> getNestedMandatoryScreensSize(screen) }

        // Example: with orderedScreens [SIGNUP_SELECT, EMAIL_VERIFICATION, FTUE_SKILLS_QUESTIONS]
        // and nested index 2 on FTUE_SKILLS_QUESTIONS, the earlier counts are 1+2=3, giving
        // 2+3+1=6.
        return input.nestedScreenIndex + sumPreviousNestedScreens + 1
    }

    private fun getNestedMandatoryScreensSize(screenName: FtueScreenName): Int {
        // Screens not listed count as one mandatory sub-screen.
        return when (screenName) {
            FtueScreenName.WELCOME_SCREEN -> 4
            FtueScreenName.SIGNUP_SELECT -> 1
            FtueScreenName.SIGNUP_PERSONAL_DETAILS -> 1
            FtueScreenName.EMAIL_VERIFICATION -> 2
            FtueScreenName.FTUE_SKILLS_QUESTIONS -> 6
            FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER -> 6
            FtueScreenName.WELCOME_TO_PRO -> if (userService.user.isPremium) 0 else 1 // not counted for premium users
            FtueScreenName.SET_REMINDER_SCREEN -> if (userService.user.isPremium) 0 else 1 // not counted for premium users
            else -> 1
        }

    }
}
