/*
 * Wraps the inflated form in an AlertDialog, with the error line hidden until a check fails. The
 * OK button's click handler is replaced after the dialog shows, so an invalid address keeps the
 * dialog open. Only a valid address reaches the listener and closes the dialog. Cancel notifies
 * the listener and then closes.
 */
package com.quamelio.peak.app.ui.login.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ForgotPasswordFormBinding
import com.quamelio.peak.app.ui.login.isValidEmail

/**
 * Asks for the e-mail address to send a password reset to. The host activity implements
 * [SHRForgotPasswordFormListener]; an address that is not an e-mail address is refused in the form.
 */
class ForgotPasswordFormDialog : DialogFragment() {

    interface SHRForgotPasswordFormListener {
        fun forgotPasswordClickedOk(email: String)
        fun forgotPasswordClickedCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ForgotPasswordFormBinding.inflate(layoutInflater)
        binding.forgotPasswordFormLabelTextview.setText(R.string.ftue_action_signin_forgot_pwd)
        binding.forgotPasswordFormErrorTextview.visibility = View.GONE
        // If the host does not implement the listener, this is null. The buttons then still
        // validate and close, but notify no one.
        val listener = activity as? SHRForgotPasswordFormListener
        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.forgotPasswordClickedCancel() }
            .create()
        // The buttons exist only once the dialog is shown, so the positive button is rewired here.
        // A listener passed to setPositiveButton would always dismiss the dialog, even for a bad
        // address.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val email = binding.forgotPasswordFormEmailEdittext.text.toString().trim()
                if (email.isValidEmail()) {
                    listener?.forgotPasswordClickedOk(email)
                    dismiss()
                } else {
                    binding.forgotPasswordFormErrorTextview.setText(R.string.error_invalid_email)
                    binding.forgotPasswordFormErrorTextview.visibility = View.VISIBLE
                }
            }
        }
        return dialog
    }
}
