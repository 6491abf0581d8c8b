/*
 * Runs the email verification step of sign-up, sign-in and web-user linking, choosing the action
 * from a flow key and email read in onCreate from the "FirebaseAuthPreferences" file. A
 * non-cancelable EmailVerificationDialog collects the OTP. Continue saves it to the same
 * preferences, and after a short delay it registers through ftueController, signs in through
 * signInByEmailService, or hands off to LinkWebMailActivity. Change-email paths store the previous
 * email on PeakApplication under the current flow, so that onResume can send email-change
 * analytics once and then clear it. Resending calls GameServerApi on the IO dispatcher and
 * rebuilds the dialog. FTUE step analytics are sent only when onCreate has set ftueData and the
 * step flag.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.analytics.EmailSignIn
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.EventEmailChangePlacement
import com.quamelio.peak.app.domain.ftuev2.usecase.FlowAnalyticsTracker
import com.quamelio.peak.app.domain.ftuev2.usecase.FtueName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.domain.ftuev2.usecase.UserFlows
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.analytics.events.PhoenixEvent
import com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.dialog.EmailVerificationDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelperNew
import com.quamelio.peak.app.ui.login.LoginActivity
import com.quamelio.peak.app.ui.login.SHRFTUEBaseSignUpActivity
import com.quamelio.peak.app.ui.login.SHRLoginResponsePayload
import com.quamelio.peak.app.ui.login.SignInByEmailResult
import com.quamelio.peak.app.ui.login.SignInByEmailService
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity
import com.quamelio.peak.app.ui.web.LinkWebMailActivity
import com.quamelio.peak.common.android.util.analytics.PhoenixAnalyticsUtils
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonArray
import com.google.gson.JsonParseException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import net.lorlanor.peakalytics.enums.SHRLoginSource
import net.lorlanor.peakalytics.event.SHREventEmailChange
import net.lorlanor.peakalytics.event.SHREventSignInAuth
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Relies on inherited members such as userService, analyticsService, ftueController,
 * firebaseAnalyticsLogger, rateUsController, loginResponsePayload, launch, the progress-bar
 * helpers and showErrorDefaultPopUp.
 */
class EmailVerifyActivity : SHRFTUEBaseSignUpActivity() {

    companion object {
        const val VERIFY_OTP_RESPONSE = "verifyOTPResponse"
        /**
         * Boolean extra sent to LinkWebMailActivity after the link-user flow is confirmed, while
         * CHANGE_EMAIL_CLICKED_KEY is sent to LoginActivity or LinkWebMailActivity when the user
         * asks to change the email.
         */
        const val EMAIL_VERIFICATION_STATUS_KEY = "EmailVerificationStatus"
        const val CHANGE_EMAIL_CLICKED_KEY = "ChangeEmailClicked"
        /**
         * These three keys are boolean flags in the FTUE preferences. The registration success
         * path sets or clears them before it returns to RegistrationFlowActivity.
         */
        const val SIGN_UP_OR_FTUE_FLOW = "SignUpOrFtueFlow"
        const val REGISTERING_FOR_PURCHASE_FLOW = "REGISTERING_FOR_PURCHASE_FLOW"
        const val AWAITING_PURCHASE_FLOW = "AWAITING_PURCHASE_FLOW"

        const val MAX_OTP_LENGTH = 4
        var position = 0
        /**
         * onEmailVerify waits this many milliseconds before it runs the flow action. It is a
         * mutable companion value, so a change applies to every instance.
         */
        var delayPostValidation: Long = 1000
    }

    /**
     * Set to this at the start of onCreate. The lazy preferences and the analytics helpers read
     * it, so none of them may be used before onCreate.
     */
    lateinit var context: Context
    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase
    /**
     * Holds the "email", "password" (the entered OTP), "emailvalidation_current_flow_key" and
     * "current_login_source" entries that this activity reads and writes.
     */
    private lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var signInByEmailService: SignInByEmailService
    /**
     * Replaced on every showEmailValidationPopUp call after the previous instance is dismissed, so
     * at most one dialog from this field is showing at a time.
     */
    var emailVerificationDialog: EmailVerificationDialog? = null
    /**
     * Starts as the stored email. showChangeEmailDialog overwrites it, and the registration, OTP
     * and resend calls all use the current value.
     */
    private var email: String? = ""
    /**
     * Raw flow key from preferences. Later code compares it case-insensitively, but the validity
     * check in onCreate is case-sensitive.
     */
    private var emailValidationCurrentFlow: String? = ""
    /**
     * Null when the application object is not a PeakApplication, and in that case the old-email
     * bookkeeping and email-change analytics in onResume are skipped.
     */
    private val appContext: PeakApplication? by lazy { applicationContext as? PeakApplication }
    /**
     * Built when the activity is constructed, with a Jackson converter and a logging interceptor.
     * Only resendOTP calls it.
     */
    private val gameServerApi: GameServerApi = Retrofit.Builder()
        .baseUrl("https://api.backend.example/sharper/")
        .addConverterFactory(JacksonConverterFactory.create())
        .addLoggingInterceptor()
        .build()
        .create(GameServerApi::class.java)
    /**
     * Lazy so that it resolves only after onCreate has assigned context.
     */
    private val preferences: SharedPreferences by lazy { AppPreferences.getFTUEPreferences(context) }
    private var phoenixAnalyticsUtilsObj: PhoenixAnalyticsUtils? = null
    /**
     * Refreshed right before each Phoenix event is built. It falls back to 0 when
     * phoenixAnalyticsUtilsObj is null.
     */
    private var secondsSinceLastLogin = 0
    private var isFtueStepCompleteAnalyticsNeeded =  false
    private var flow: String? = null
    private lateinit var ftueTracker: FlowAnalyticsTracker
    @Inject
    lateinit var mapper: FtueScreenToAnalyticsMapper
    /**
     * Stays null for the link-user flow and for unknown keys. Both analytics senders check it, so
     * no FTUE step is tracked in those cases.
     */
    private var ftueData: FtueInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PeakLog.debug("AuthTag", null, "EmailVerifyActivity onCreate")
        window.setBackgroundDrawableResource(R.color.peak_blue_default)

        // Assigned before any other use, because lazy preferences and helpers such as
        // GuestLoginUtils read context.
        context = this
        ftueTracker = FlowAnalyticsTracker(firebaseAnalyticsLogger, mapper)
        phoenixAnalyticsUtilsObj = applicationContext?.let { PhoenixAnalyticsUtils(it) }
        sharedPreferences = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)

        // A missing key yields "", which takes the error branch below.
        email = sharedPreferences.getString("email", "") ?: ""
        emailValidationCurrentFlow =
            sharedPreferences.getString("emailvalidation_current_flow_key", null)

        // If Invalid Email, then show Something went wrong popup and close app option
        if (email.isNullOrEmpty()) {
            // The callback closes every activity in the task. The early return leaves flow,
            // ftueData and the step-analytics flag unset, so the flag keeps its default of false.
            showErrorDefaultPopUp(false) {
                finishAffinity()
            }
            return
        }

        // Only these exact lower-case keys pass. A null key is not rejected and goes on to the
        // verification dialog, where onEmailVerify later only logs it as invalid.
        val validFlows = setOf(
            "emaivalidation_register",
            "emaivalidation_login_passwordless",
            "emaivalidation_login_password",
            "emaivalidation_linkuser"
        )

        // Validate the current flow and ensure popup visibility
        if (emailValidationCurrentFlow != null && emailValidationCurrentFlow !in validFlows) {
            PeakLog.debug(
                "AuthTag",
                null,
                "Invalid Flow Called! Show Invalid Dialog & Show Close App option!"
            )
            val invalidEmailPopup = PopUpDialogHelper.createSomethingWentWrongPopUp(
                resources.getString(R.string.ftue_invalid_email_link_clicked)
            ).apply {
                // Hiding the alternative button leaves closing the app as the only choice.
                setOnDialogCreatedListener { dialog ->
                    dialog.mainButton.setOnClickListener {
                        PeakLog.debug("AuthTag", null, "Close App! As you clicked on Invalid Link!")
                        finishAffinity()
                    }
                    dialog.alternativeButton.visibility = View.GONE
                }
            }
            invalidEmailPopup.show(supportFragmentManager, "invalidEmailMagicLink")
        } else {
            // On a new instance the field is null, so this branch always shows the dialog from
            // onCreate.
            if (emailVerificationDialog == null || emailVerificationDialog?.isVisible?.not() == true) {
                showEmailValidationPopUp()
            }
        }

        // Example: for "emaivalidation_register", getFtueData returns a version 1 FtueInfo whose
        // name and userFlow depend on whether the user has completed FTUE.
        flow = emailValidationCurrentFlow?.lowercase()
        ftueData = getFtueData(flow)
        // Step analytics are only tracked for the register and login flows
        isFtueStepCompleteAnalyticsNeeded = listOf("emaivalidation_register",
            "emaivalidation_login_passwordless",
            "emaivalidation_login_password")
            .map { it.lowercase() }
            .contains(flow)
    }

    /**
     * Arguments passed to ftueTracker.trackStep by both step-analytics senders.
     */
    data class FtueInfo(
        val version: Int,
        val firstRelease: String,
        val name: String,
        val userFlow: UserFlows
    )

    /**
     * Register gives GUESTUSER_LOGIN_REGISTER with GUEST_USER when FTUE is completed, and
     * NONFORCED_SIGNUP with PURCHASE_FLOW otherwise. Both login keys give SIGNIN with
     * EXISTINGUSER_UNVERIFIEDACCOUNT, and any other key gives null.
     */
    private fun getFtueData(flow: String?): FtueInfo? {
        return when (flow?.lowercase()) {
            "emaivalidation_register".lowercase() -> FtueInfo(
                version = 1,
                firstRelease = "4.29.2",
                name = if (userService.user.isFTUECompleted) FtueName.GUESTUSER_LOGIN_REGISTER.eventName else FtueName.NONFORCED_SIGNUP.eventName,
                userFlow = if (userService.user.isFTUECompleted) UserFlows.GUEST_USER else UserFlows.PURCHASE_FLOW
            )
            "emaivalidation_login_passwordless".lowercase(), "emaivalidation_login_password".lowercase() -> FtueInfo(
                version = 1,
                firstRelease = "4.28",
                name = FtueName.SIGNIN.eventName,
                userFlow = UserFlows.EXISTINGUSER_UNVERIFIEDACCOUNT
            )
            else -> null
        }
    }

    /**
     * When the activity comes back after a change-email round trip, this compares the old email
     * stored for the current flow with the current one, ignoring case. Emails that differ only in
     * letter case count as equal and send nothing.
     */
    override fun onResume() {
        super.onResume()
        PeakLog.debug("AuthTag", null,
            "EmailVerifyActivity onResume - ${getOldEmailToCheckForAnalyticsForCurrentFlow()} & newEmail - $email")
        // An empty or null stored old email means no change is pending, so nothing is sent.
        if ((appContext != null) && (getOldEmailToCheckForAnalyticsForCurrentFlow().isNotNullOrEmpty())) {
            if (email != null) {
                if (getOldEmailToCheckForAnalyticsForCurrentFlow().equals(email, ignoreCase = true).not()) {
                    PeakLog.debug("AuthTag", null,
                        "EMailVerifyActivity OnCreate email_change event Sent! oldEmail: ${getOldEmailToCheckForAnalyticsForCurrentFlow()}, " +
                                "newEmail: ${email}, placement: ${getEmailValidationFlowForEvent()}")
                    // The same change is reported twice, first as SHREventEmailChange and then as
                    // the Phoenix "pk_email_change" event with an identical placement.
                    analyticsService.sendEvent(
                        SHREventEmailChange(
                            getOldEmailToCheckForAnalyticsForCurrentFlow(),
                            email,
                            getEmailValidationFlowForEvent()
                        )
                    )
                    secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
                    val timeStamp = UtilKotlin.getCurrentDeviceTime()
                    val eventProperty = PhoenixAnalyticsProvider.EmailChange(
                        getOldEmailToCheckForAnalyticsForCurrentFlow() ?: "",
                        email ?: "",
                        getEmailValidationFlowForEvent()
                    ).toJson()
                    val userProperty = JsonArray()
                    val isWebUser = userService?.user?.isWebUser == true
                    val phoenixEvent = PhoenixEvent(
                        "pk_email_change",
                        timeStamp,
                        eventProperty,
                        userProperty,
                        isWebUser,
                        secondsSinceLastLogin
                    )
                    // Properties must be added before sending, which is the order used for every
                    // Phoenix event in this class.
                    phoenixEvent.addToEventProperties()
                    analyticsService.sendEvent(phoenixEvent)
                    // Clearing the stored old email stops a later onResume from sending the same
                    // change again.
                    setOldEmailToCheckForAnalyticsForCurrentFlow("")
                    PeakLog.debug("AuthTag", null,
                        "EMailVerifyActivity OnCreate! Peak Application oldEmail reset: ${getOldEmailToCheckForAnalyticsForCurrentFlow()}")
                }
            }
        }
    }

    /**
     * The inner return leaves the function directly, so the trailing ?: "" applies only when
     * appContext is null. Unknown flows give "", and a known flow may return null if the
     * PeakApplication field holds null.
     */
    private fun getOldEmailToCheckForAnalyticsForCurrentFlow(): String? {
        return appContext?.let {
            return when (emailValidationCurrentFlow?.lowercase()) {
                "emaivalidation_register".lowercase() -> it.oldEmailForChangeEmailAnalyticsRegister
                "emaivalidation_login_passwordless".lowercase(),
                "emaivalidation_login_password".lowercase() -> it.oldEmailForChangeEmailAnalyticsLogin
                "emaivalidation_linkuser".lowercase() -> it.oldEmailForChangeEmailAnalyticsLinkWebUser
                else -> {""}
            }
        } ?: ""
    }

    /**
     * Writes the PeakApplication field that matches the current flow. An unknown or null flow
     * writes nothing.
     */
    private fun setOldEmailToCheckForAnalyticsForCurrentFlow(email: String?) {
        appContext?.let {
            when (emailValidationCurrentFlow?.lowercase()) {
                "emaivalidation_register".lowercase() -> { it.oldEmailForChangeEmailAnalyticsRegister = email }
                "emaivalidation_login_passwordless".lowercase(),
                "emaivalidation_login_password".lowercase() -> { it.oldEmailForChangeEmailAnalyticsLogin = email }
                "emaivalidation_linkuser".lowercase() -> { it.oldEmailForChangeEmailAnalyticsLinkWebUser = email }
                else -> {}
            }
        }
    }

    /**
     * Maps both login keys to one login placement. Any other key gives "Invalid".
     */
    private fun getEmailValidationFlowForEvent(): String {
        return when (emailValidationCurrentFlow?.lowercase()) {
            "emaivalidation_register".lowercase() -> EventEmailChangePlacement.SHRPlacementRegister.value
            "emaivalidation_login_passwordless".lowercase(),
            "emaivalidation_login_password".lowercase() -> EventEmailChangePlacement.SHRPlacementLogin.value
            "emaivalidation_linkuser".lowercase() -> EventEmailChangePlacement.SHRPlacementLinkWebUser.value
            else -> {"Invalid"}
        }
    }

    /**
     * Sends the step-started analytics, then schedules the flow action on lifecycleScope, so it is
     * dropped if the activity is destroyed during the delay.
     */
    private fun onEmailVerify() {
        sendVerificationStartedAnalytics()
        lifecycleScope.launch {
            delay(delayPostValidation)
            when {
                emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_register") == true -> {
                    PeakLog.debug("AuthTag", null, "Register started!")
                    // Registration runs only when email is non-null, and otherwise nothing
                    // happens.
                    email?.let { registerUser(it) }
                }
                emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_login_passwordless") == true -> {
                    triggerOTPSignIn()
                }
                emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_login_password") == true -> {
                    triggerOTPSignIn()
                }
                emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_linkuser") == true -> {
                    PeakLog.debug("AuthTag", null, "User Linking started!")
                    triggerWebUserEmailLinking()
                }
                else -> PeakLog.debug("AuthTag", null, "Invalid Validation!")
            }
        }
        // This runs right after the launch and before the delayed action. The dispatch still works
        // because it reads the in-memory field, but a later onCreate will read "" and treat the
        // link as invalid.
        sharedPreferences.edit().putString("emailvalidation_current_flow_key", "").apply()
    }

    /**
     * Every valid flow maps to the same done message. Only unknown flows get the invalid-email
     * string.
     */
    private fun getEmailValidationStatusResID(): Int {
        return when (emailValidationCurrentFlow?.lowercase()) {
            "emaivalidation_register".lowercase() -> R.string.ftue_validate_email_dialog_done_msg
            "emaivalidation_login_passwordless".lowercase(), "emaivalidation_login_password".lowercase() -> R.string.ftue_validate_email_dialog_done_msg
            "emaivalidation_linkuser".lowercase() -> R.string.ftue_validate_email_dialog_done_msg
            else -> R.string.error_invalid_email
        }
    }

    private fun triggerOTPSignIn() {
        PeakLog.debug("AuthTag", null, "Passwordless Login started!")
        // Reads the OTP that the dialog's Continue handler saved under "password" just before
        // onEmailVerify ran.
        val otp = sharedPreferences.getString("password", "").toString()

        lifecycleScope.launch {
            // On success, the order is to mark the dialog validated, record email as the login
            // source, store loginResponsePayload, update the dialog, then call
            // onAuthenticationSuccess and send the step-passed analytics. Failures go to
            // onSignInByEmailFailure.
            signInByEmailService.signInWithOtp(
                email!!,
                otp,
                "login",
                onSuccess = { success: SignInByEmailResult.Success ->
                    emailVerificationDialog?.showValidatedState()
                    val sharedPreferences = context.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putInt("current_login_source", SHRLoginSource.SHRLoginSourceEmail.value).apply()
                    loginResponsePayload =
                        SHRLoginResponsePayload(
                            success.userResponse,
                            success.authRequest,
                            success.numberOfTries,
                            success.tag
                        )


                    emailVerificationDialog?.updateParams(
                        EmailVerificationDialog.Parameters(
                            emailValidationStatusTextResId = getEmailValidationStatusResID(),
                            emailValidationStatusColor = R.color.green_dark,
                            showEmailVerifiedLayout = true
                        )
                    )

                    onAuthenticationSuccess()
                    sendVerificationPassedAnalytics()
                },
                onFailure = { error ->  onSignInByEmailFailure(error) })
        }
    }

    /**
     * An invalid OTP keeps the user in the dialog with an inline error so they can retry. Any
     * other login error opens a separate popup.
     */
    private fun onSignInByEmailFailure(result: SignInByEmailResult.Failure) {
        hideProgressBar()
        if (result.exception.code == SHRLoginException.LoginErrorCode.ERROR_OTP_INVALID) {
            emailVerificationDialog?.showInvalidOtpError()
        } else {
            displayErrorMessage(result.exception)
        }
    }

    /**
     * The popup is added with commitAllowingStateLoss, so it can be committed after state is
     * saved, and it is skipped entirely while the activity is finishing.
     */
    private fun displayErrorMessage(exception: SHRLoginException) {
        val loginErrorPopUp = PopUpDialogHelper.createLoginSignUpErrorPopUp(exception, true)
        if (!isFinishing) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(loginErrorPopUp, loginErrorPopUp.tag)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Puts the new address in the "sent to" label, then requests a fresh OTP for it. resendOTP
     * rebuilds the dialog when it succeeds.
     */
    private fun onEmailChangeRequested() {
        emailVerificationDialog?.updateParams(
            EmailVerificationDialog.Parameters(
                emailSentLabel = resources.getString(R.string.ftue_email_sent_to_msg, email)
            )
        )
        email?.let { resendOTP(it) }
    }

    /**
     * Brings LoginActivity forward with the change-email extra and finishes this activity.
     */
    private fun triggerChangeEmailSignIn() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(CHANGE_EMAIL_CLICKED_KEY, true)
        startActivity(intent)
        finish()
    }

    /**
     * Unlike the sign-in and linking variants, this one stores the current email as the old email
     * and does not call finish itself.
     */
    private fun triggerChangeEmailSignUp() {
        val intent = Intent(context, RegistrationFlowActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        context.startActivity(intent)
        setOldEmailToCheckForAnalyticsForCurrentFlow(email)
    }

    private fun triggerChangeEmailLinking() {
        val intent = Intent(this, LinkWebMailActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(CHANGE_EMAIL_CLICKED_KEY, true)
        startActivity(intent)
        finish()
    }

    /**
     * Reached only from the link-user branch of onEmailVerify, after the user presses Continue.
     */
    private fun triggerWebUserEmailLinking() {
        val intent = Intent(this, LinkWebMailActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(EMAIL_VERIFICATION_STATUS_KEY, true)
        startActivity(intent)
        finish()
    }

    /**
     * Marks the result as cancelled before the attempt starts. Progress and outcome are then
     * reported through EmailVerifyAuthListener, which receives this activity, the email and
     * analyticsService.
     */
    private fun registerUser(email: String) {
        showProgressBar()
        setResult(RESULT_CANCELED)
        launch {
            val authListener = EmailVerifyAuthListener(this@EmailVerifyActivity, email, analyticsService)
            ftueController.signUpUsingEmail(authListener,
                email, null, null,
                "RegistrationActivity")
        }
    }

    /**
     * With FTUE completed, a pending REGISTERING_FOR_PURCHASE_FLOW flag is cleared and the user
     * returns to RegistrationFlowActivity, and without the flag the user goes to the profile
     * screen. With FTUE not completed, SIGN_UP_OR_FTUE_FLOW is set first.
     */
    fun onRegistrationSuccess() {
        onAuthenticationSuccess()
        rateUsController.scheduleTrigger("registration")
        if(userService.user.isFTUECompleted){
            PeakLog.debug("AuthTag", null, "Sign Up & Progress!")
            if (preferences?.getBoolean(REGISTERING_FOR_PURCHASE_FLOW, false) == true) {
                preferences?.edit()?.putBoolean(REGISTERING_FOR_PURCHASE_FLOW, false)?.apply()
                goBackToLastScreen()
            } else {
                goBackToHomeScreen()
            }
        } else {
            // start ftue
            startFtueFlow()
        }
        // The dialog is updated after the navigation calls. finish() has been requested by then,
        // but the activity is not yet destroyed.
        emailVerificationDialog?.updateParams(
            EmailVerificationDialog.Parameters(
                emailValidationStatusTextResId = getEmailValidationStatusResID(),
                emailValidationStatusColor = R.color.green_dark,
                isValidationInProgress = false
            )
        )
    }

    /**
     * Sends one sign-in result to four sinks: SHREventSignInAuth, Firebase user properties, an
     * EmailSignIn log and a "pk_signin_auth" Phoenix event, all with the same source name, count
     * and "SHRLoginSourceEmail".
     */
    fun sendSignInAuthAnalytics( numberOfTries:Int, email: String?) {
        analyticsService.sendEvent(
            SHREventSignInAuth(
                GuestLoginUtils.getGuestLoginRegistrationSource(context).name,
                1,
                numberOfTries,
                "SHRLoginSourceEmail"
            )
        )
        secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
        val timeStamp = UtilKotlin.getCurrentDeviceTime()
        val eventProperty = PhoenixAnalyticsProvider.SignInAuth(
            GuestLoginUtils.getGuestLoginRegistrationSource(context).name,
            1,
            numberOfTries,
            "SHRLoginSourceEmail"
        ).toJson()
        val userProperty = JsonArray()
        val isWebUser = userService?.user?.isWebUser == true
        val phoenixEvent = PhoenixEvent(
            "pk_signin_auth",
            timeStamp,
            eventProperty,
            userProperty,
            isWebUser,
            secondsSinceLastLogin
        )
        val firebaseAnalytics : FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserProperty("is_web_user", (userService?.user?.isWebUser == true).toString())
        firebaseAnalytics.setUserProperty("email_connected", userService?.user?.email.isNotNullOrEmpty().toString())
        // A null creationTime becomes the text "null" through toString.
        firebaseAnalytics.setUserProperty("userid_creation_time", userService?.user?.creationTime.toString())
        // A userSource that is missing from USER_SOURCE_MAP is reported as "regular user".
        firebaseAnalytics.setUserProperty("user_source",SHRUserService.USER_SOURCE_MAP[userService.user.userSource] ?: "regular user")
        firebaseAnalyticsLogger.log(EmailSignIn(email ?: "", GuestLoginUtils.getGuestLoginRegistrationSource(context).name, 1, numberOfTries, "SHRLoginSourceEmail", null))
        phoenixEvent.addToEventProperties()
        analyticsService.sendEvent(phoenixEvent)
    }

    /**
     * Tracks step index 1 of EMAIL_VERIFICATION. Example: if the mapper returns step 5, register
     * records 5 and both login flows record 6.
     */
    fun sendVerificationPassedAnalytics() {

        if (isFtueStepCompleteAnalyticsNeeded && ftueData != null) {
            val stepNumber = when (emailValidationCurrentFlow?.lowercase()) {
                "emaivalidation_register".lowercase() -> mapper.getStepNumber(FtueScreenName.EMAIL_VERIFICATION, 1)
                else -> mapper.getStepNumber(FtueScreenName.EMAIL_VERIFICATION, 1) + 1
            }
            ftueTracker.trackStep(
                context,
                userService,
                ftueData!!.firstRelease,
                ftueData!!.name,
                ftueData!!.userFlow,
                ftueData!!.version,
                mapper.mapToAnalyticsEvent(FtueScreenName.EMAIL_VERIFICATION, 1),
                stepNumber
            )
        }
    }

    /**
     * Same rule as the passed event but with step index 0. Example: mapper step 4 gives 4 for
     * register and 5 for login.
     */
    private fun sendVerificationStartedAnalytics() {
        if (isFtueStepCompleteAnalyticsNeeded && ftueData != null) {
            val stepNumber = when (emailValidationCurrentFlow?.lowercase()) {
                "emaivalidation_register".lowercase() -> mapper.getStepNumber(FtueScreenName.EMAIL_VERIFICATION, 0)
                else -> mapper.getStepNumber(FtueScreenName.EMAIL_VERIFICATION, 0) + 1
            }
            ftueTracker.trackStep(
                context,
                userService,
                ftueData!!.firstRelease,
                ftueData!!.name,
                ftueData!!.userFlow,
                ftueData!!.version,
                mapper.mapToAnalyticsEvent(FtueScreenName.EMAIL_VERIFICATION, 0),
                stepNumber
            )
        }
    }

    /**
     * Reached only after registration when FTUE is completed and no purchase flow is pending.
     */
    private fun goBackToHomeScreen() {
        startActivity(SHRProfileEditActivity.getIntent(this))
        finish()
    }

    /**
     * Try Again closes the error and opens the change-email dialog. Only ERROR_EMAIL_EXISTS keeps
     * the alternative button, which opens login in a cleared task and closes this task.
     */
    fun showSignUpErrorPopUp(exception: SHRLoginException) {
        // Update Dialog UI Parameters
        emailVerificationDialog?.updateParams(
            EmailVerificationDialog.Parameters(
                emailValidatedLabel = " ", // To remove the validated message
                emailValidationStatusColor = R.color.green_dark)
        )

        val errorDialogFragment = PopUpDialogHelper.createLoginSignUpErrorPopUp(exception, false)
        errorDialogFragment.setOnDialogCreatedListener { createdDialog ->
            errorDialogFragment.mainButton.setOnClickListener {
                PeakLog.debug("AuthTag", null, "Try Again button clicked on SignUp error pop-up")
                createdDialog.dismiss()
                showChangeEmailDialog()
            }
            // If Email Already Exists is the issue, add GoTo Login Button
            if (exception.code == SHRLoginException.LoginErrorCode.ERROR_EMAIL_EXISTS) {
                errorDialogFragment.alternativeButton.text = resources.getString(R.string.ftue_go_to_login)
                errorDialogFragment.alternativeButton.setOnClickListener {
                    PeakLog.debug("AuthTag", null, "Error Email Exists! GO to Login Screen!")
                    createdDialog.dismiss()
                    val loginActivityIntent: Intent = TopNavigationRouter.getLoginIntent(context, false)
                    loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(loginActivityIntent)
                    finishAffinity()
                }
            } else {
                errorDialogFragment.alternativeButton.visibility = View.GONE
            }
        }
        errorDialogFragment.show(supportFragmentManager, errorDialogFragment.tag)
    }
    /**
     * Marks the FTUE path before the shared return to RegistrationFlowActivity, which also sets
     * AWAITING_PURCHASE_FLOW.
     */
    private fun startFtueFlow() {
        preferences.edit().apply {
            putBoolean(SIGN_UP_OR_FTUE_FLOW, true)
            apply()
        }
        goBackToLastScreen()
    }

    /**
     * Both preference writes use apply(), so they are queued asynchronously before the next
     * activity starts.
     */
    private fun goBackToLastScreen() {
        preferences.edit().apply {
            putBoolean(AWAITING_PURCHASE_FLOW, true)
            apply()
        }
        val intent = Intent(this, RegistrationFlowActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        finish()
    }

    /**
     * Continue saves the OTP and email, then starts onEmailVerify. The login and link-user flows
     * record the old email, then leave for LoginActivity or LinkWebMailActivity. Any other flow
     * goes to sign-up.
     */
    private fun showEmailValidationPopUp() {
        emailVerificationDialog?.dismissAllowingStateLoss()
        emailVerificationDialog = PopUpDialogHelperNew.createEmailNotVerifiedPopUp(
            onContinueClicked = {
                val sharedPreferences =
                    this.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("password", emailVerificationDialog?.getOtp() ?: "").apply()
                sharedPreferences.edit().putString("email", email).apply()
                onEmailVerify()
                PeakLog.debug("AuthTag", null, "Continue clicked!")
            },
            onResendOtp = {
                PeakLog.debug("AuthTag", null, "Resend email clicked")
                if (email.isNotNullOrEmpty()) {
                    resendOTP(email!!)
                } else {
                    PeakLog.debug("AuthTag", null, "email is invalid : $email!")
                }
            },
            onChangeEmail = {
                PeakLog.debug("AuthTag", null, "Change Email Clicked!")
                if (emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_login_passwordless") == true
                    || emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_login_password") == true
                    || emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_linkuser") == true
                ) {
                    if (appContext != null) {
                        setOldEmailToCheckForAnalyticsForCurrentFlow(email)
                        PeakLog.debug("AuthTag", null, "Change Email Clicked! Peak Application oldEmail set: ${getOldEmailToCheckForAnalyticsForCurrentFlow()}")
                    }
                    if (emailValidationCurrentFlow?.equalsIgnoreCase("emaivalidation_linkuser") == true) {
                        triggerChangeEmailLinking()
                    } else {
                        triggerChangeEmailSignIn()
                    }
                } else {
                    triggerChangeEmailSignUp()
                }
            },
            confirmationMessage = resources.getString(R.string.ftue_email_sent_to_msg, email),
            validatedConfirmationMessage = resources.getString(R.string.ftue_email_verified, email),
            confirmationMessageResId = R.string.goal_condition_default,
            confirmationMessageColourId = R.color.green_dark,
        )
        // A non-cancelable dialog can only be left through its own callbacks.
        emailVerificationDialog?.isCancelable = false
        emailVerificationDialog?.show(supportFragmentManager, "PurchasePopup")
    }

    /**
     * Always reports the Register placement, whatever the current flow is. The new email replaces
     * the field and an OTP is resent even when it equals the old one, and in that case no
     * analytics are sent.
     */
    private fun showChangeEmailDialog() {
        PopUpDialogHelperNew.showEmailChangeDialog(context = this) { newEmail ->

            if (email.equals(newEmail, ignoreCase = true).not()) {
                PeakLog.debug("AuthTag", null,
                    "Change Email Event Sent! oldEmail: ${email}, newEmail: ${newEmail}, placement: ${EventEmailChangePlacement.SHRPlacementRegister.value}")

                analyticsService.sendEvent(
                    SHREventEmailChange(
                        email,
                        newEmail,
                        EventEmailChangePlacement.SHRPlacementRegister.value
                    )
                )
                secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
                val timeStamp = UtilKotlin.getCurrentDeviceTime()
                val eventProperty = PhoenixAnalyticsProvider.EmailChange(
                    email ?: "",
                    newEmail,
                    EventEmailChangePlacement.SHRPlacementRegister.value
                ).toJson()
                val userProperty = JsonArray()
                val isWebUser = userService?.user?.isWebUser == true
                val phoenixEvent = PhoenixEvent(
                    "pk_email_change",
                    timeStamp,
                    eventProperty,
                    userProperty,
                    isWebUser,
                    secondsSinceLastLogin
                )

                phoenixEvent.addToEventProperties()
                analyticsService.sendEvent(phoenixEvent)
            }
            // Every later call uses this value, including resendOTP, registerUser and
            // triggerOTPSignIn.
            email = newEmail
            onEmailChangeRequested()
        }
    }

    /**
     * On success it saves the email to preferences and rebuilds the dialog. The catches run from
     * specific to general, and every failure shows the same default error popup, differing only in
     * what is logged.
     */
    private fun resendOTP(email: String) {
        lifecycleScope.launch {
            try {
                // The network call runs on the IO dispatcher. The rest of the coroutine continues
                // on lifecycleScope's main dispatcher, where dialogs can be shown.
                withContext(Dispatchers.IO) { gameServerApi.resendOTP(email) }
                val sharedPreferences = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
                sharedPreferences.edit().apply {
                    putString("email", email)
                    apply()
                }
                showEmailValidationPopUp()
            } catch (e: HttpException) {
                showErrorDefaultPopUp()
                PeakLog.debug("AuthTag", null, "HTTP error: ${e.code()} - ${e.message()}")
            } catch (e: SocketTimeoutException) {
                showErrorDefaultPopUp()
                PeakLog.debug("AuthTag", null, "Timeout error: ${e.localizedMessage}")
            } catch (e: UnknownHostException) {
                showErrorDefaultPopUp()
                PeakLog.debug("AuthTag", null, "Network error: ${e.localizedMessage}")
            } catch (e: JsonParseException) {
                showErrorDefaultPopUp()
                PeakLog.debug("AuthTag", null, "JSON parse error: ${e.localizedMessage}")
            } catch (e: Exception) {
                showErrorDefaultPopUp()
                PeakLog.debug("AuthTag", null, "Unknown error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Only the "emailSignUpError" tag is handled, by opening registration with the FTUE source.
     * Other tags are ignored.
     */
    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "emailSignUpError" -> {
                GuestLoginController.showRegistrationScreen(
                    this@EmailVerifyActivity,
                    SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue
                )
            }
        }
    }
}
