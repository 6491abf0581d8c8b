/*
 * Sign-in screen that takes an email, asks the game server whether that email has an account, and
 * picks a route from the reply: email-and-password login, a reset-password login for
 * forced-password users, an OTP email check for web or passwordless users, or a prompt to enter a
 * password. onCreate wires the views before anything reads submitButton or toolbar, and it also
 * handles a verification result carried by the launch intent; onNewIntent handles later results
 * the same way. The typed email is stored under "email" in the FirebaseAuthPreferences file, and
 * the passwordless branch reads it back from there as the address to verify. When the screen is
 * started with the clear-data extra, a successful sign-in first logs out and only then runs the
 * base success handling.
 */
package com.quamelio.peak.app.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SearchEmailResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.domain.ads.HomeAdsPreloadManager
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.FlowAnalyticsTracker
import com.quamelio.peak.app.domain.ftuev2.usecase.FtueName
import com.quamelio.peak.app.domain.ftuev2.usecase.UserFlows
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.ui.ftue.guest.login.setFocusOn
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelperNew
import com.quamelio.peak.app.ui.login.dialog.ForgotPasswordFormDialog
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject

class LoginActivity : SHRBaseLoginActivity(), ErrorDialog.ErrorDialogListener,
    ForgotPasswordFormDialog.SHRForgotPasswordFormListener {

    @Inject
    lateinit var logoutController: SHRLogoutController

    @Inject
    lateinit var mapper: FtueScreenToAnalyticsMapper

    @Inject
    lateinit var homeAdsPreloadManager: HomeAdsPreloadManager

    lateinit var toolbar: Toolbar

    lateinit var submitButton: ButtonWithFont

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These lateinit views must be assigned before initActionBar and setupActions run, because
        // reading them earlier throws UninitializedPropertyAccessException.
        submitButton = findViewById(R.id.signin_submit_button)
        toolbar = findViewById(R.id.signin_action_bar)

        initActionBar()
        setupActions()
        setupNavigation()
        requestCredentials()
        // The launch intent may already carry a verification result, so it is processed here as
        // well as in onNewIntent.
        processLoginAfterEmailValidation(intent)
        GuestLoginUtils.saveGuestLoginRegistrationSource(this, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue)
        // When the forced password flow applies, the have-password route is taken at once instead
        // of waiting for the server's email lookup.
        if (UtilKotlin.shouldForcePasswordFlowForLogin()) {
            triggerHavePasswordRoute()
        }
        val scrollView = findViewById<View>(R.id.scroll_view)
        setupWindowInsets(toolbar, scrollView)

        homeAdsPreloadManager.preload(this)
    }

    override fun onResume() {
        super.onResume()
        // The step is tracked in onResume, so it is logged each time the screen comes back to the
        // foreground, not only when it is created.
        sendAnalytics()
    }

    private fun sendAnalytics() {
        val flowAnalyticsTracker = FlowAnalyticsTracker(firebaseAnalyticsLogger, mapper)

        // The step name and the step order both come from the mapper for FtueScreenName.SIGNIN at
        // index 0, so the two stay consistent if the mapping changes.
        flowAnalyticsTracker.trackStep(
            context = this,
            userService = userService,
            ftueFirstRelease = "4.28",
            ftueName = FtueName.SIGNIN.eventName,
            ftueUserFlows = UserFlows.EXISTINGUSER_UNVERIFIEDACCOUNT,
            ftueVersion = 1,
            ftueStepName = mapper.mapToAnalyticsEvent(FtueScreenName.SIGNIN, 0),
            ftueStepOrder = mapper.getStepNumber(FtueScreenName.SIGNIN, 0)
        )
    }

    override fun setContentView() {
        setContentView(R.layout.activity_login)
    }

    private fun setupActions() {
        submitButton.setOnClickListener(this)
    }

    private fun setupNavigation() {
        setNextField(emailEditText, passwordEditText)
        setNextField(passwordEditText, submitButton)
    }

    private fun initActionBar() {
        val colorID: Int = ContextCompat.getColor(this, R.color.peak_blue_default)
        ActionBarUtils.setCenteredTextActionBar(this, toolbar, resources.getString(R.string.signin_action_bar_title), colorID)
    }

    override fun updateSubmitButtonAvailability() {
        // A visible password field must hold a valid password
        val shouldCheckPassword = passwordEditText?.let { it.visibility != View.VISIBLE || isPasswordValid } ?: true
        if (isEmailValid && shouldCheckPassword) {
            submitButton.alpha = 1.0f
            submitButton.isEnabled = true
        } else {
            // A disabled button is dimmed to 60% opacity as well as made unclickable.
            submitButton.alpha = 0.6f
            submitButton.isEnabled = false
        }
    }

    override fun onClick(v: View) {
        // Only the submit button is handled here, and a click on any other view falls through to
        // the base class.
        if (v.id == submitButton.id) {
            val email = emailEditText?.text?.toString() ?: ""
            val sharedPreferences = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString("email", email).apply()
            checkForEmail()
            return
        }
        super.onClick(v)
    }

    override fun showProgressBar() {
        super.showProgressBar()
        progressBar?.visibility = View.VISIBLE
        // The label is cleared while loading. hideProgressBar puts it back and recomputes
        // availability instead of simply re-enabling the button, so an invalid form stays
        // disabled.
        submitButton.text = ""
        submitButton.isEnabled = false
        googleButton?.isEnabled = false
        lineButton?.isEnabled = false
    }

    override fun hideProgressBar() {
        super.hideProgressBar()
        submitButton.setText(R.string.signin_submit)
        updateSubmitButtonAvailability()
        googleButton?.isEnabled = true
        lineButton?.isEnabled = true
    }

    override fun onAuthenticationSuccess() {
        // This extra is set by getIntent, and missing extras count as false.
        val shouldClearData = intent.extras?.getBoolean(SHOULD_CLEAR_DATA) ?: false
        if (shouldClearData) {
            // super.onAuthenticationSuccess runs only after logout() returns inside the launched
            // block. The early return keeps the success handling below from running a second time.
            launch {
                logoutController.logout()
                super.onAuthenticationSuccess()
            }
            return
        }
        super.onAuthenticationSuccess()
    }

    private fun checkForEmail() {
        val email = emailEditText?.text?.toString() ?: ""
        // This is captured before the request, so the branch taken in the callback depends on
        // whether the password field was visible at tap time.
        val passwordVisibility = passwordEditText?.let { it.visibility == View.VISIBLE } ?: false
        val parameters = HashMap<String, String>()
        try {
            parameters["email"] = email
        } catch (e: IOException) {
            val dialog = PopUpDialogHelper.createSomethingWentWrongPopUp()
            dialog.show(supportFragmentManager, "somethingWentWrong")
        }
        val sharedPreferences = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("email", email).apply()
        // showProgressBar disables submit, so a second tap cannot start another request while this
        // one is pending.
        showProgressBar()
        // The request is kept in the inherited call property before it is enqueued.
        call = gameServerApi.searchDuplicateEmail(parameters)
        call.enqueue(object : Callback<OperationResult> {
            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                val operationResult = response.body()
                // All four cases lead to the same failure dialog: a missing body, a non-2xx
                // status, a response of another type, or a nonzero meta code. For example, HTTP
                // 200 with metaResponse.code 1 still shows the dialog.
                if (operationResult == null || !response.isSuccessful ||
                    operationResult.response !is SearchEmailResponse ||
                    operationResult.metaResponse.code != 0
                ) {
                    hideProgressBar()
                    PeakLog.debug("SHRBaseAuthActivity", null, "New email is not present in account database")
                    val message: String = resources.getString(R.string.forgetpassword_feedback_fail_message)
                    PopUpDialogHelperNew.showOkDialog(this@LoginActivity, "", message)
                    // Email is not in the account database
                } else {
                    PeakLog.debug("SHRBaseAuthActivity", null, "Email already exists")
                    // The type check above guarantees that this cast succeeds.
                    val emailResponse = operationResult.response as SearchEmailResponse

                    // The server flag counts as set only when it equals 1, and UtilKotlin combines
                    // it into the decision on whether this user takes the forced password path.
                    val forcePasswordFlowUser = UtilKotlin.shouldForcePasswordFlowForLogin(
                        emailResponse.forcePasswordFlow == 1
                    )
                    if (forcePasswordFlowUser) {
                        PeakLog.debug(
                            "SHRBaseAuthActivity",
                            null,
                            "Its a Force password flow User. Use Email Password to progress without Firebase Email validations."
                        )
                        // If the password is already shown, the reset-password login runs.
                        // Otherwise the password route is revealed and the user is prompted, with
                        // no request sent yet.
                        if (passwordVisibility) {
                            loginByEmailWithResetPassword(1)
                        } else {
                            hideProgressBar()
                            triggerHavePasswordRoute()
                            passwordEditText?.let { setFocusOn(it) }
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.ftue_enter_your_password),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Returning here skips the normal routing below, which would otherwise
                        // pick a second route.
                        return
                    }

                    // Routing order: a visible password field wins, then web or passwordless
                    // accounts go to OTP verification, and every other account is asked for a
                    // password.
                    if (passwordVisibility) {
                        loginByEmail()
                    } else if (emailResponse.isWebUser == 1 || emailResponse.isPasswordless == 1) {
                        PeakLog.debug(
                            "SHRBaseAuthActivity",
                            null,
                            "Its a Web/Passwordless User. Use Standarised Password to progress. Start Email Validation"
                        )
                        // Web or Passwordless user: check for email validation
                        sharedPreferences.getString("email", "")?.let { verifyEmail ->
                            verifyEmail.ifEmpty { null } ?.let { emailToVerify ->

                                PeakLog.debug("AuthTag", null, "Check if email link already verified $emailToVerify!")
                                // Save Current Flow
                                sharedPreferences
                                    .edit()
                                    .putString("emailvalidation_current_flow_key", "emaivalidation_login_passwordless")
                                    .apply()

                                val fragmentManager = supportFragmentManager
                                PeakLog.debug("AuthTag", null, "User email NOT verified.")
                                // Show Validation Pin Screen to Enter Validation Code
                                UtilKotlin.sendOTPToVerify(
                                    fragmentManager,
                                    this@LoginActivity,
                                    emailToVerify,
                                    true,
                                    this@LoginActivity
                                )
                            }
                        }
                        return
                    } else {
                        PeakLog.debug(
                            "SHRBaseAuthActivity",
                            null,
                            "Its not a Web/Passwordless User. Ask Password to progress"
                        )
                        hideProgressBar()
                        triggerHavePasswordRoute()
                        passwordEditText?.let { setFocusOn(it) }
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.ftue_enter_your_password),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                // The progress bar is cleared first, so the form is usable again after a network
                // or conversion failure.
                hideProgressBar()
                PeakLog.error(
                    "RegistrationFragment", t,
                    "ERROR getting email exits while registration " + t
                )
                // Showing a DialogFragment after the state is saved throws IllegalStateException,
                // so the popup is skipped at that point. The error is still logged above.
                if (!supportFragmentManager.isStateSaved) {
                    val dialog = PopUpDialogHelper.createSomethingWentWrongPopUp()
                    dialog.show(supportFragmentManager, "somethingWentWrong")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        PeakLog.debug(
            "AuthTag", null,
            "SHRBaseLoginActivity OnActivity result called at base Login activity - " + requestCode +
                    ", REQUEST_CODE_EMAIL_VERIFICATION = 15697 & resultCode = " + resultCode
        )
        // The email-verification result only clears the progress bar and does not reach the base
        // handler. All other request codes go to super.
        if (requestCode == UtilKotlin.REQUEST_CODE_EMAIL_VERIFICATION) {
            hideProgressBar()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to the running activity is checked for a verification result the
        // same way as the launch intent.
        processLoginAfterEmailValidation(intent)
    }

    private fun processLoginAfterEmailValidation(intent: Intent?) {
        // Both flags default to false when the intent or the extra is missing. Verified takes
        // precedence if both are set.
        val isEmailVerified: Boolean = intent?.getBooleanExtra("EmailVerificationStatus", false) ?: false
        val isChangeEmailClicked: Boolean = intent?.getBooleanExtra("ChangeEmailClicked", false) ?: false
        PeakLog.debug("AuthTag", null, "onNewIntent Login Activity Received Verification Status = $isEmailVerified, Change Email Clicked = $isChangeEmailClicked")
        if (isEmailVerified) {
            showProgressBar()
            // This call uses the default argument, while the forced-password branch passes 1.
            loginByEmailWithResetPassword()
        } else if (isChangeEmailClicked) {
            hideProgressBar()
        }
    }

    companion object {
        /**
         * This extra key is shared by getIntent and onAuthenticationSuccess.
         */
        private const val SHOULD_CLEAR_DATA = "ShouldClearDataKey"

        @JvmStatic
        fun getIntent(context: Context, shouldClearData: Boolean): Intent {
            val i = Intent(context, LoginActivity::class.java)
            i.putExtra(SHOULD_CLEAR_DATA, shouldClearData)
            return i
        }
    }
}
