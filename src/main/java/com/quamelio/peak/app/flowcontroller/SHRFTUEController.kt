package com.quamelio.peak.app.flowcontroller

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.authentication.line.SHRLineAuthRequest
import com.quamelio.peak.app.model.authentication.anonymous.SHRAnonymousRequest
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException
import com.quamelio.peak.app.model.ftue.SHROnBoardingSkillQuestion
import com.quamelio.peak.app.model.ftue.actions.FtueActionsSequence
import com.quamelio.peak.app.model.ftue.engine.FtueActionType
import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.language.ILocaleService
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.onboarding.SHROnboardingOverlayListener
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity
import com.quamelio.peak.app.ui.login.dialog.ForgotPasswordCallback
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget
import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Singleton

/**
 * Leads a user from the splash screen through the first-time experience (FTUE) to the home screen:
 * anonymous registration, the initial user details, the grouped or legacy FTUE screens, sign-in,
 * and the home screen's onboarding tooltips.
 */
@Singleton
class SHRFTUEController(
    private val context: Context,
    private val deepLinkingController: DeepLinkingController,
    private val sessionManager: SHRSessionManager,
    private val authenticationRequestManager: AuthenticationRequestManager,
    val userService: IUserService,
    private val statisticsController: SHRStatisticsController,
    private val onboardingController: SHROnboardingController,
    private val gameScoreCardService: ISHRGameScoreCardService,
    val actionsSequence: FtueActionsSequence,
    private val ftueHelper: SHRFTUEHelper,
    private val devFtueHelper: DevFTUEHelper,
    private val guestLoginRepository: GuestLoginRepository,
    private val appVersionHelper: AppVersionHelper,
    private val sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase,
    private val adConsentService: SHRAdConsentService,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val groupedFtueEntry: GroupedFtueEntry,
    private val localeService: ILocaleService
) {

    fun provideFtueHelper(): SHRFTUEHelper = ftueHelper

    // region Start
    /**
     * Leaves the splash screen: a user who finished the FTUE goes home; otherwise a grouped FTUE
     * in progress or active resumes, else the FTUE starts from its intro.
     */
    fun startApp(activity: Activity) {
        val user = userService.getUser()
        when {
            user != null && user.isFTUECompleted -> activity.startActivity(TopNavigationRouter.getHomeIntent(activity))
            groupedFtueEntry.resumeIfInProgress(activity) || groupedFtueEntry.startIfActive(activity) -> Unit
            else -> activity.startActivity(TopNavigationRouter.getFtueIntroActivity(activity))
        }
        activity.finish()
    }

    fun cancelAllRequests() {
        sessionManager.cancelAllRequests()
    }
    // endregion

    // region Authentication
    fun registerAnonymously(listener: IAuthListener, tag: String) {
        authenticationRequestManager.anonymousRegistration(SHRAnonymousRequest(), listener, tag)
    }

    fun startSignInFlow(context: Context) {
        context.startActivity(TopNavigationRouter.getLoginIntent(context, false))
    }

    /** After a sign-in: takes the server's user and scores, then leaves for home or the FTUE. */
    fun accessAppContent(
        activity: CoroutineScopeActivity,
        versionHelper: AppVersionHelper,
        userResponse: SharperUserResponse,
        authRequest: IAuthRequest,
        numberOfTries: Int
    ) {
        PeakLog.debug(TAG, null, "Signed in after $numberOfTries tries")
        ftueHelper.mergeUserAndScores(userResponse)
        startApp(activity)
    }

    /** Sends the user's details to the server, then calls onSuccess or onError. */
    fun ftueSendInitialUserDetails(activity: Context, fragment: String, onSuccess: () -> Unit, onError: () -> Unit) {
        sessionManager.updateUser(userService.buildUserDetailsRequest(), object : OnUserDetails {
            override fun onUserDetailsSuccess(sharperUserResponse: SharperUserResponse, avatarUrl: String?) {
                onSuccess()
            }

            override fun onUserDetailsFailed(code: Int) {
                PeakLog.error(fragment, null, "User details not sent: $code")
                onError()
            }

            override fun onUserDetailsFailed(error: SHRIdentityException) {
                PeakLog.error(fragment, error, "User details not sent")
                onError()
            }
        }, fragment)
    }
    // endregion

    // region FTUE steps
    fun userSelectedSkills(questions: List<SHROnBoardingSkillQuestion>) {
        userService.getUser().setSkills(questions)
        userService.save()
    }

    /** The home step opens nothing itself (its tips show on home): reaching it ends the FTUE there. */
    fun startCurrentAction(activity: Activity) {
        val action = actionsSequence.getCurrentAction()
        if (action.getActionType() == FtueActionType.HOME) finishFtue(activity) else action.startAction(activity)
    }

    /** Moves to the next FTUE step, or ends the FTUE after the last one. */
    fun nextStep(activity: Activity) {
        if (actionsSequence.hasNextAction()) {
            actionsSequence.moveToNextAction()
            startCurrentAction(activity)
        } else {
            finishFtue(activity)
        }
    }

    fun goToNextStep(activity: Activity) = nextStep(activity)

    fun moveToNextStep(activity: Activity, tag: String, intent: Intent?, finish: Boolean) {
        nextStep(activity)
        if (finish) activity.finish()
    }

    fun goToPreviousStep(activity: Activity) {
        if (actionsSequence.hasPreviousAction()) {
            actionsSequence.moveToPreviousAction()
            startCurrentAction(activity)
        }
        activity.finish()
    }

    fun completeFTUE() {
        userService.getUser().setFTUECompleted(true)
        userService.save()
        ftueHelper.sendFTUECompleted()
    }

    fun finishFtue(activity: Activity) {
        completeFTUE()
        displayHomeTips(activity)
    }

    fun skipFTUE(activity: CoroutineScopeActivity) = devFtueHelper.skipFTUE(activity, this)

    /** The home screen, where the onboarding tooltips show. */
    fun displayHomeTips(activity: Activity) {
        activity.startActivity(TopNavigationRouter.getHomeIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
    // endregion

    // region Onboarding tooltips
    fun setOnboardingOverlayListener(listener: SHROnboardingOverlayListener) {
        onboardingController.setOverlayListener(listener)
    }

    /** The first of the steps, in order, that may still show. */
    fun getOnboardingStepToDisplay(context: Context, stepIds: Array<String>): SHROnboardingStep? =
        stepIds.mapNotNull { onboardingController.getStep(it) }
            .firstOrNull { onboardingController.shouldShowStep(context, it) }

    fun displayOnboardingStep(activity: Activity, target: SHROnboardingStepTarget, listener: SHROnboardingStepListener) {
        onboardingController.displayOnboardingStep(activity, target, listener)
    }
    // endregion

    // region sign-up and sign-in
    /** Without a password the registration is passwordless, confirmed by the code sent by email. */
    fun signUpUsingEmail(listener: IAuthListener, email: String, password: String?, source: String?, tag: String) {
        val session = userService.user?.session?.session
        val authRequest = if (password == null) SHREmailAuthRequest(1, session ?: "", email, "", source)
        else SHREmailAuthRequest(email, password, source, session)
        authenticationRequestManager.registration(authRequest, listener, tag)
    }

    fun ftueSignUpLineController(listener: IAuthListener, accessToken: String, source: String?, tag: String) =
        authenticationRequestManager.registration(SHRLineAuthRequest(userService.user?.session?.session, accessToken, source), listener, tag)

    fun ftueSignInLineController(listener: IAuthListener, accessToken: String, source: String?, tag: String) =
        authenticationRequestManager.login(SHRLineAuthRequest(accessToken, source), listener, tag)

    /** onResult gets success, the failure message and the failure's status code. */
    fun sendPasswordResetRequest(email: String, onResult: (Boolean, String?, Int?) -> Unit) {
        sessionManager.forgotPassword(email, object : ForgotPasswordCallback {
            override fun onSuccess() = onResult(true, null, null)
            override fun onFailure(text: String?, color: Int) = onResult(false, text, color)
        })
    }
    // endregion

    companion object {
        private const val TAG = "SHRFTUEController"
    }
}
