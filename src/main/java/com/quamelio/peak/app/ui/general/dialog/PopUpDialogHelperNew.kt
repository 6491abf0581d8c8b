/*
 * Builds the sign-up and log-in dialogs from a fresh AlertDialog.Builder on the caller's context,
 * and assembles the email verification dialog from the caller's labels and callbacks. Nothing is
 * kept between calls, and each dialog holds only the callbacks passed to it. @JvmStatic lets Java
 * callers call these functions directly on the object.
 */
package com.quamelio.peak.app.ui.general.dialog

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.quamelio.peak.app.R

/**
 * Dialogs of the login and registration screens, built from what their callers pass.
 */
object PopUpDialogHelperNew {

    /**
     * The OK button has a null listener, so tapping it only closes the dialog.
     */
    @JvmStatic
    fun showOkDialog(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The email is registered already: try another email, or go to the login screen. */
    @JvmStatic
    fun showAccountFoundDialog(context: Context, onTryNewEmail: Runnable, onGoToLogin: () -> Unit) {
        // Each callback runs only from its own button. Closing the dialog by back or by tapping
        // outside it runs neither.
        AlertDialog.Builder(context)
            .setMessage(R.string.already_used)
            .setPositiveButton(R.string.ftue_go_to_login) { _, _ -> onGoToLogin() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onTryNewEmail.run() }
            .show()
    }

    /**
     * Creates the dialog but does not show it, so the caller decides when to display it. Each
     * argument maps one-to-one onto a field of EmailVerificationDialog.Parameters.
     */
    @JvmStatic
    fun createEmailNotVerifiedPopUp(
        onContinueClicked: () -> Unit,
        onResendOtp: () -> Unit,
        onChangeEmail: () -> Unit,
        confirmationMessage: String,
        validatedConfirmationMessage: String,
        @StringRes confirmationMessageResId: Int,
        @ColorRes confirmationMessageColourId: Int,
    ): EmailVerificationDialog = EmailVerificationDialog.create(
        EmailVerificationDialog.Parameters(
            emailSentLabel = confirmationMessage,
            emailValidatedLabel = validatedConfirmationMessage,
            emailValidationStatusTextResId = confirmationMessageResId,
            emailValidationStatusColor = confirmationMessageColourId,
            onValidateClick = onContinueClicked,
            onResendClick = onResendOtp,
            onChangeEmailClick = onChangeEmail,
        )
    )

    /** Asks for a new email and hands it on when confirmed. */
    @JvmStatic
    fun showEmailChangeDialog(context: Context, onEmailChanged: (String) -> Unit) {
        // The text is trimmed before onEmailChanged gets it, so surrounding spaces never reach the
        // caller. Cancel closes the dialog without calling onEmailChanged.
        val input = EditText(context).apply { inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onEmailChanged(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
