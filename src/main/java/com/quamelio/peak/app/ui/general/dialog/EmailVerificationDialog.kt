/*
 * Runs a four-box one-time-code dialog whose texts, colours and callbacks come from a Parameters
 * object that create() stores in the fragment arguments. onCreateDialog reads that object,
 * inflates the layout, binds every view, applies the parameters, chains a watcher onto each box
 * and starts a 30-second resend countdown. When the four boxes together reach four characters, the
 * dialog switches to a waiting look, locks the boxes and calls onValidateClick. The owner then
 * reacts with showInvalidOtpError, showValidatedState or updateParams. All views are lateinit and
 * bound only in onCreateDialog, so these public methods must not run before it.
 */
package com.quamelio.peak.app.ui.general.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont
import java.io.Serializable
import java.util.Locale

class EmailVerificationDialog : SHRBaseDialogFragment() {

    /**
     * Stays null until onCreateDialog reads the arguments, and also stays null when they hold no
     * Parameters; applyParams and updateParams both return early in that case.
     */
    private var params: Parameters? = null

    private lateinit var emailVerificationTitleTextView: TextView
    private lateinit var emailSentLabelTextView: TextView
    private lateinit var mailNotReceivedTextView: TextView
    private lateinit var resendEmailTextView: TextView
    private lateinit var resendEmailTextViewTimer:TextView
    /**
     * Kept so a new countdown can cancel the running one and onDestroy can stop ticks that would
     * still write to the views.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var changeEmailTextView: TextView

    private lateinit var primaryButton: ButtonWithFont

    private lateinit var emailValidationStatusTextView: TextView

    private lateinit var progressBar: ProgressBar

    private lateinit var otpDigit1: EditText
    private lateinit var otpDigit2: EditText
    private lateinit var otpDigit3: EditText
    private lateinit var otpDigit4: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or wrong-typed entry gives null through the safe cast. If the arguments were
        // ever serialized, the @Transient callbacks return as null, which is why every invoke
        // below is null-safe.
        params = (arguments?.getSerializable(DIALOG_PARAMS) as? Parameters)

        val inflater = LayoutInflater.from(context)
        // The default layout is used when there are no parameters, so the view ids below must
        // exist in both layouts.
        val dialogView = inflater.inflate(params?.dialogLayoutResId ?: R.layout.dialog_email_verification, null)

        emailVerificationTitleTextView = dialogView.findViewById(R.id.dialog_email_verification_title)
        emailSentLabelTextView = dialogView.findViewById(R.id.dialog_email_sent_lable)
        mailNotReceivedTextView = dialogView.findViewById(R.id.dialog_email_not_received)
        resendEmailTextView = dialogView.findViewById(R.id.dialog_email_verification_resend)
        resendEmailTextViewTimer = dialogView.findViewById(R.id.dialog_email_verification_resend_timer)
        changeEmailTextView = dialogView.findViewById(R.id.dialog_email_verification_change_email)

        primaryButton = dialogView.findViewById(R.id.dialog_email_verification_validate_button)

        emailValidationStatusTextView = dialogView.findViewById(R.id.dialog_email_validation_status)

        progressBar = dialogView.findViewById(R.id.dialog_validation_progressbar)

        otpDigit1 = dialogView.findViewById(R.id.otp_digit_1)
        otpDigit2 = dialogView.findViewById(R.id.otp_digit_2)
        otpDigit3 = dialogView.findViewById(R.id.otp_digit_3)
        otpDigit4 = dialogView.findViewById(R.id.otp_digit_4)

        val builder = AlertDialog.Builder(dialogView.context, R.style.ErrorDialogTheme)
        builder.setView(dialogView)

        val dialog = builder.create()
        // applyParams needs the views bound above; startResendTimer runs after it, so it greys and
        // disables the resend link regardless of the colour applyParams gave it.
        applyParams()
        setupOtpListeners()
        startResendTimer()
        // Runs after applyParams, so this label replaces whichever label applyParams chose, even
        // when isValidationInProgress is set.
        primaryButton.setText(getString(R.string.ftue_enter_otp))
        return dialog
    }

    /**
     * Locks the resend link for 30 seconds in one-second ticks, showing the remaining seconds in
     * the timer label, then unlocks it and hides the label. Only onCreateDialog calls it.
     */
    private fun startResendTimer() {
        // Disable resend initially
        resendEmailTextView. setEnabled(false)
        resendEmailTextView.setTextColor(
            resources.getColor(R.color.grey, null)
        )
        resendEmailTextViewTimer. setVisibility(View.VISIBLE)
        // Cancelling first keeps two timers from writing the same label and unlocking the link at
        // different times.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, e.g. 12,800 ms left gives 12;
                // Locale.ENGLISH keeps the formatted digits in ASCII whatever the device language.
                val seconds = millisUntilFinished / 1000
                val seMsg: String = getResources().getString(R.string.ftue_seconds_timer)
                val secondsMsg =  java.lang.String.format(Locale.ENGLISH, seMsg, seconds)

                resendEmailTextViewTimer.setText(secondsMsg)
            }

            // The link is coloured blue_default here, not params.linkColorResId.
            override fun onFinish() {
                resendEmailTextView.setEnabled(true)
                resendEmailTextView.setTextColor(
                    resources.getColor(R.color.blue_default, null)
                )
                resendEmailTextViewTimer. setVisibility(View.GONE)
            }
        }.start()
    }


    /**
     * Stops the countdown so onTick and onFinish do not touch the views of a destroyed dialog.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Meant to be called by the owner after a failed check. The red colour set here is also the
     * marker OtpTextWatcher compares against to hide this message once typing starts again.
     */
    fun showInvalidOtpError() {
        emailValidationStatusTextView.visibility=View.VISIBLE
        emailValidationStatusTextView.setTextColor(
            resources.getColor(R.color.stats_button_red, null)
        )
        emailValidationStatusTextView.text = getString(R.string.ftue_invalid_otp_message)


        // INVISIBLE keeps the bar's space in the layout, while applyParams uses GONE.
        progressBar.visibility = View.INVISIBLE

        // Re-enable boxes
        enableOtpBoxes(true)

        // Clear boxes and focus first
        otpDigit1.text.clear()
        otpDigit2.text.clear()
        otpDigit3.text.clear()
        otpDigit4.text.clear()

        // Each clear above fires that box's watcher: the total drops below four, so boxes are
        // re-enabled and the button label reset, and an emptied box moves focus back one box. The
        // error stays because the watchers only hide it on non-empty input. Focus is set again
        // here so it ends on the first box.
        otpDigit1.requestFocus()

        // Posting defers the keyboard request until the focus change has been handled; the manager
        // lookup yields null when the fragment has no context.
        otpDigit1.post {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? android.view.inputmethod.InputMethodManager
            imm?.showSoftInput(otpDigit1, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Merges updatedParams into the current ones and re-applies them. For strings, null keeps the
     * current value; for resource ids, 0 does; for the list, empty does; for colours and layout,
     * the default value does, so green_light cannot be re-chosen once replaced. The five booleans
     * are always taken from the update. For example, an update that only sets
     * isValidationInProgress = true also resets shouldPrimaryBtnVisible to true. The layout id is
     * read only in onCreateDialog, so changing it here does not swap the shown layout.
     */
    fun updateParams(updatedParams: Parameters) {
        // Before onCreateDialog has read the arguments there is nothing to merge into, and the
        // update is dropped.
        val currentParams = params ?: return

        params = currentParams.copy(
            emailVerificationTitle = updatedParams.emailVerificationTitle ?: currentParams.emailVerificationTitle,
            emailVerificationTitleTextViewResId = if (updatedParams.emailVerificationTitleTextViewResId != 0) {
                updatedParams.emailVerificationTitleTextViewResId
            } else currentParams.emailVerificationTitleTextViewResId,

            emailSentLabel = updatedParams.emailSentLabel ?: currentParams.emailSentLabel,
            emailSentLabelTextResId = if (updatedParams.emailSentLabelTextResId != 0) {
                updatedParams.emailSentLabelTextResId
            } else currentParams.emailSentLabelTextResId,

            emailValidatedLabel = updatedParams.emailValidatedLabel ?: currentParams.emailValidatedLabel,
            emailValidatedLabelResId = if (updatedParams.emailValidatedLabelResId != 0) {
                updatedParams.emailValidatedLabelResId
            } else currentParams.emailValidatedLabelResId,

            mailNotReceivedText = updatedParams.mailNotReceivedText ?: currentParams.mailNotReceivedText,
            mailNotReceivedTextResId = if (updatedParams.mailNotReceivedTextResId != 0) {
                updatedParams.mailNotReceivedTextResId
            } else currentParams.mailNotReceivedTextResId,

            resendEmailText = updatedParams.resendEmailText ?: currentParams.resendEmailText,
            resendEmailTextResId = if (updatedParams.resendEmailTextResId != 0) {
                updatedParams.resendEmailTextResId
            } else currentParams.resendEmailTextResId,

            changeEmailText = updatedParams.changeEmailText ?: currentParams.changeEmailText,
            changeEmailTextResId = if (updatedParams.changeEmailTextResId != 0) {
                updatedParams.changeEmailTextResId
            } else currentParams.changeEmailTextResId,

            whyVerifyPoints = if (updatedParams.whyVerifyPoints.isNotEmpty()) {
                updatedParams.whyVerifyPoints
            } else currentParams.whyVerifyPoints,

            emailValidationStatusTextResId = if (updatedParams.emailValidationStatusTextResId != 0) {
                updatedParams.emailValidationStatusTextResId
            } else currentParams.emailValidationStatusTextResId,

            emailValidationStatusText = updatedParams.emailValidationStatusText
                ?: currentParams.emailValidationStatusText,

            emailValidationStatusColor =
                if (updatedParams.emailValidationStatusColor != R.color.green_light)
                    updatedParams.emailValidationStatusColor
                else currentParams.emailValidationStatusColor,

            whyVerifyPointsImageResId =
                updatedParams.whyVerifyPointsImageResId ?: currentParams.whyVerifyPointsImageResId,

            linkColorResId =
                if (updatedParams.linkColorResId != R.color.blue_default)
                    updatedParams.linkColorResId
                else currentParams.linkColorResId,

            validateButtonTextResId = if (updatedParams.validateButtonTextResId != 0) {
                updatedParams.validateButtonTextResId
            } else currentParams.validateButtonTextResId,

            validateButtonText = updatedParams.validateButtonText ?: currentParams.validateButtonText,

            showValidateButton = updatedParams.showValidateButton,
            showEmailVerifiedLayout = updatedParams.showEmailVerifiedLayout,
            showEmailNotVerifiedLayout = updatedParams.showEmailNotVerifiedLayout,
            isValidationInProgress = updatedParams.isValidationInProgress,
            shouldPrimaryBtnVisible = updatedParams.shouldPrimaryBtnVisible,

            onValidateClick = updatedParams.onValidateClick ?: currentParams.onValidateClick,
            onResendClick = updatedParams.onResendClick ?: currentParams.onResendClick,
            onChangeEmailClick = updatedParams.onChangeEmailClick ?: currentParams.onChangeEmailClick,

            dialogLayoutResId =
                if (updatedParams.dialogLayoutResId != R.layout.dialog_email_verification)
                    updatedParams.dialogLayoutResId
                else currentParams.dialogLayoutResId
        )

        applyParams()
    }

    /**
     * For each text view, a non-empty literal string wins over a resource id. Resource texts for
     * the title, sent label and status are parsed as legacy HTML; the others are set as plain
     * strings. When neither is set, the view keeps its current text.
     */
    private fun applyParams() {
        val params = this.params ?: return

        if (!params.emailVerificationTitle.isNullOrEmpty()) {
            emailVerificationTitleTextView.text = params.emailVerificationTitle
        } else if (params.emailVerificationTitleTextViewResId != 0) {
            emailVerificationTitleTextView.text =
                Html.fromHtml(getString(params.emailVerificationTitleTextViewResId), Html.FROM_HTML_MODE_LEGACY)
        }

        if (!params.emailSentLabel.isNullOrEmpty()) {
            emailSentLabelTextView.text = params.emailSentLabel
        } else if (params.emailSentLabelTextResId != 0) {
            emailSentLabelTextView.text =
                Html.fromHtml(getString(params.emailSentLabelTextResId), Html.FROM_HTML_MODE_LEGACY)
        }

        if (!params.mailNotReceivedText.isNullOrEmpty()) {
            mailNotReceivedTextView.text = params.mailNotReceivedText
        } else if (params.mailNotReceivedTextResId != 0) {
            mailNotReceivedTextView.text = getString(params.mailNotReceivedTextResId)
        }

        if (!params.resendEmailText.isNullOrEmpty()) {
            resendEmailTextView.text = params.resendEmailText
        } else if (params.resendEmailTextResId != 0) {
            resendEmailTextView.text = getString(params.resendEmailTextResId)
        }

        if (!params.changeEmailText.isNullOrEmpty()) {
            changeEmailTextView.text = params.changeEmailText
        } else if (params.changeEmailTextResId != 0) {
            changeEmailTextView.text = getString(params.changeEmailTextResId)
        }

        // The status view is only ever made visible here, never hidden, so a status shown earlier
        // stays when later parameters carry none.
        if (!params.emailValidationStatusText.isNullOrEmpty()) {
            emailValidationStatusTextView.text = params.emailValidationStatusText
            emailValidationStatusTextView.visibility = View.VISIBLE
        } else if (params.emailValidationStatusTextResId != 0) {
            emailValidationStatusTextView.text =
                Html.fromHtml(
                    getString(params.emailValidationStatusTextResId),
                    Html.FROM_HTML_MODE_LEGACY
                )
            emailValidationStatusTextView.visibility = View.VISIBLE
        }

        // The default colour is green_light, which is non-zero, so the status colour is applied
        // even when no status text is set.
        if (params.emailValidationStatusColor != 0) {
            emailValidationStatusTextView.setTextColor(resources.getColor(params.emailValidationStatusColor, null))
        }


        primaryButton.visibility =
            if (params.shouldPrimaryBtnVisible) View.VISIBLE else View.GONE

        // This label and the progress bar follow the parameter flag, while OtpTextWatcher sets the
        // same views directly without changing the flag.
        val buttonText = if (params.isValidationInProgress) {
            getString(R.string.ftue_validate_otp_dialog_waiting_msg)
        } else {
            getString(R.string.ftue_enter_otp)
        }

        primaryButton.setText(buttonText)
        progressBar.visibility =
            if (params.isValidationInProgress) View.VISIBLE else View.GONE

        enableOtpBoxes(!params.isValidationInProgress)

        // The resend link is recoloured only while enabled, so the grey set during the countdown
        // is not overwritten.
        if (params.linkColorResId != 0) {
            changeEmailTextView.setTextColor(resources.getColor(params.linkColorResId, null))
            if (resendEmailTextView.isEnabled) {
                resendEmailTextView.setTextColor(resources.getColor(params.linkColorResId, null))
            }
        }



        // The listeners are set again on every call, and each one holds the snapshot of params
        // taken at the start of this method; that is how callbacks merged by updateParams take
        // effect.
        resendEmailTextView.setOnClickListener {
            params.onResendClick?.invoke()
        }

        changeEmailTextView.setOnClickListener {
            params.onChangeEmailClick?.invoke()
        }
    }

    /**
     * Chains the boxes both ways: the first has no previous box and the last has no next box, so
     * focus stops at either end.
     */
    private fun setupOtpListeners() {

        otpDigit1.addTextChangedListener(
            OtpTextWatcher(otpDigit1, otpDigit2)
        )

        otpDigit2.addTextChangedListener(
            OtpTextWatcher(otpDigit2, otpDigit3, otpDigit1)
        )

        otpDigit3.addTextChangedListener(
            OtpTextWatcher(otpDigit3, otpDigit4, otpDigit2)
        )

        otpDigit4.addTextChangedListener(
            OtpTextWatcher(otpDigit4, null, otpDigit3)
        )

        // Puts the cursor in the first box and asks for the keyboard once the dialog opens.
        otpDigit1.requestFocus()
        otpDigit1.post {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? android.view.inputmethod.InputMethodManager

            imm?.showSoftInput(
                otpDigit1,
                android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    private fun enableOtpBoxes(enable: Boolean) {
        otpDigit1.isEnabled = enable
        otpDigit2.isEnabled = enable
        otpDigit3.isEnabled = enable
        otpDigit4.isEnabled = enable
    }

    /**
     * Only locks the boxes; the texts, button and progress bar are left as they were.
     */
    fun showValidatedState() {
        enableOtpBoxes(false)

    }

    /**
     * Empty boxes add nothing, e.g. "1", "2", "", "4" gives "124", length 3, so the code is not
     * treated as complete.
     */
    fun getOtp(): String {
        return otpDigit1.text.toString() +
                otpDigit2.text.toString() +
                otpDigit3.text.toString() +
                otpDigit4.text.toString()
    }

    /**
     * Watches one box and knows its neighbours; after each edit it moves focus and decides, from
     * the total length of all four boxes, whether to start validation.
     */
    inner class OtpTextWatcher(
        private val currentView: EditText,
        private val nextView: EditText?,
        private val previousView: EditText? = null
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {

            val input = s.toString()
            // Only a red status, as set by showInvalidOtpError, is cleared on new input; colours
            // are compared as resolved ints, so a status in another colour stays visible.
            if (input.isNotEmpty() && emailValidationStatusTextView.visibility == View.VISIBLE) {

                if (emailValidationStatusTextView.currentTextColor ==
                    resources.getColor(R.color.stats_button_red, null)) {

                    emailValidationStatusTextView.visibility = View.INVISIBLE
                    emailValidationStatusTextView.text = ""
                }
            }

            // Exactly one character moves forward and an emptied box moves back; any other length,
            // e.g. two pasted characters, leaves focus where it is.
            if (s?.length == 1) {
                // Move forward immediately
                nextView?.requestFocus()
            } else if (s?.isEmpty() == true) {
                // Move backward when delete is pressed
                previousView?.requestFocus()
            }
            // Runs after every edit in any box, so the callback fires each time the total reaches
            // four. It reads params at that moment, not a snapshot, and only changes the views,
            // not isValidationInProgress.
            if (getOtp().length == 4) {
                primaryButton.setText(getString(R.string.ftue_validate_otp_dialog_waiting_msg))
                progressBar.visibility = View.VISIBLE
                enableOtpBoxes(false) // Disable all boxes
                params?.onValidateClick?.invoke()
            }
            else {
                // Any shorter total unlocks the boxes and restores the prompt label, which also
                // undoes a waiting state when boxes are cleared.
                primaryButton.setText(getString(R.string.ftue_enter_otp))
                enableOtpBoxes(true) // Enable all boxes
            }
        }

    }


///////////////////////////////////////////////////////////////////////////
// DATA MODEL
///////////////////////////////////////////////////////////////////////////

    data class Parameters(

        var emailVerificationTitle: String? = null,
        var emailVerificationTitleTextViewResId: Int = 0,
        var emailSentLabel: String? = null,
        var emailSentLabelTextResId: Int = 0,
        var emailValidatedLabel: String? = null,
        val emailValidatedLabelResId: Int=0,
        var mailNotReceivedText: String? = null,
        var mailNotReceivedTextResId: Int = 0,
        var resendEmailText: String? = null,
        var resendEmailTextResId: Int = 0,
        var changeEmailText: String? = null,
        var changeEmailTextResId: Int = 0,
        var whyVerifyPoints: List<String> = emptyList(),
        val emailValidationStatusTextResId:Int=0,
        var emailValidationStatusText: String? = null,
        @ColorRes var emailValidationStatusColor: Int = R.color.green_light,
        var whyVerifyPointsImageResId: Int? = null,
        @ColorRes var linkColorResId: Int = R.color.blue_default,
        var validateButtonTextResId: Int = 0,
        var validateButtonText: String? = null,
        var showValidateButton: Boolean = true,
        var showEmailVerifiedLayout: Boolean = false,
        var showEmailNotVerifiedLayout: Boolean = true,
        var isValidationInProgress: Boolean = false,
        var shouldPrimaryBtnVisible: Boolean = true,
        @Transient var onValidateClick: (() -> Unit)? = null,
        @Transient var onResendClick: (() -> Unit)? = null,
        @Transient var onChangeEmailClick: (() -> Unit)? = null,
        var dialogLayoutResId: Int = R.layout.dialog_email_verification

    ) : Serializable


    ///////////////////////////////////////////////////////////////////////////
// FACTORY
///////////////////////////////////////////////////////////////////////////

    companion object {

        /**
         * The same key is used to store the parameters in create and to read them in
         * onCreateDialog.
         */
        private const val DIALOG_PARAMS = "emailverifydialogparameters"

        /**
         * Returns a dialog whose arguments carry params; a dialog built any other way has null
         * params, the default layout and no callbacks.
         */
        @JvmStatic
        fun create(params: Parameters): EmailVerificationDialog {
            return EmailVerificationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(DIALOG_PARAMS, params)
                }
            }
        }
    }
}
