/*
 * Handles the outcome of a sign-in attempt made while verifying an email, on behalf of
 * EmailVerifyActivity. On success it stores the login payload on the activity, sets its result to
 * OK, sends two analytics events, clears the verification dialog's in-progress state and shows a
 * registration-success pop-up whose main button calls onRegistrationSuccess. On failure it hides
 * the progress bar and routes the error by code. Both callbacks run the superclass handling first.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.app.Activity
import android.view.View
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.ui.general.dialog.EmailVerificationDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.login.SHRLoginResponsePayload
import com.quamelio.peak.domain.analytics.service.IAnalyticsService

internal class EmailVerifyAuthListener(
    private val activity: EmailVerifyActivity,
    private val email: String,
    service: IAnalyticsService
) : SHRAuthListener(service) {

    override fun onAuthSuccess(
        userResponse: SharperUserResponse,
        authRequest: IAuthRequest,
        responseTime: Long,
        numberOfTries: Int,
        tag: String
    ) {
        super.onAuthSuccess(userResponse, authRequest, responseTime, numberOfTries, tag)
        val payload = SHRLoginResponsePayload(userResponse, authRequest, numberOfTries, tag)
        activity.loginResponsePayload = payload
        activity.setResult(Activity.RESULT_OK)
        activity.sendSignInAuthAnalytics(numberOfTries, email)
        activity.sendVerificationPassedAnalytics()
        // Safe call: if no verification dialog is showing, this step is skipped and the success
        // pop-up still appears.
        activity.emailVerificationDialog?.updateParams(
            EmailVerificationDialog.Parameters(isValidationInProgress = false)
        )
        val context = activity.context
        val dialog = PopUpDialogHelper.createRegistrationSuccessfulPopUp(context, email)
        // The buttons are set up in the creation callback, so the changes apply to the created
        // dialog's views.
        dialog.setOnDialogCreatedListener {
            it.mainButton.setOnClickListener { activity.onRegistrationSuccess() }
            it.alternativeButton.visibility = View.GONE
            // Together with the hidden alternative button, this leaves the main button as the only
            // way out of the pop-up.
            it.isCancelable = false
        }
        dialog.show(activity.supportFragmentManager, "registrationSuccessDialog")
    }

    override fun onAuthFailure(exception: SHRLoginException, authRequest: IAuthRequest) {
        super.onAuthFailure(exception, authRequest)
        activity.hideProgressBar()

        // An invalid code is shown inside the verification dialog, or not at all if no dialog is
        // showing; every other code gets the general sign-up error pop-up.
        if (exception.code == SHRLoginException.LoginErrorCode.ERROR_OTP_INVALID) {
            activity.emailVerificationDialog?.showInvalidOtpError()
        } else {
            activity.showSignUpErrorPopUp(exception)
        }
    }
}
