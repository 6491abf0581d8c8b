/*
 * Lets a user enter an email, a password and its confirmation, checks them as they are typed, and
 * holds back submission until all three checks pass. Every text change re-runs the email,
 * password-strength and password-match checks. The last two checks also rewrite their status
 * labels, and the combined result sets how the submit button looks. A click re-runs the same
 * checks in the same order and focuses the first field that fails; if all pass, it shows the
 * progress bar and disables the button until hideProgressBar is called. The marketing checkbox
 * calls the subscription service on every toggle, apart from submission.
 */
package com.quamelio.peak.app.ui.settings.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.ftue.guest.login.addOnTextChangedListener
import com.quamelio.peak.app.ui.ftue.guest.login.setFocusOn
import com.quamelio.peak.app.ui.ftue.guest.login.showAsDisabledIfNeeded
import com.quamelio.peak.app.ui.general.activity.dev.setupDevAutoCompleteLayout
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.login.displayPrivacyPolicy
import com.quamelio.peak.app.ui.login.displayTermsAndConditions
import com.quamelio.peak.app.ui.login.isValidEmail
import com.quamelio.peak.common.android.util.extensions.underlineText
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

class DetailsUpdateFragment : SHRBaseFragment() {

    @Inject
    lateinit var userService: IUserService

    @Inject
    lateinit var userDetailsHolder: UserDetailsHolder

    /**
     * Called on each checkbox toggle, so checking and then unchecking produces a subscribe call
     * followed by an unsubscribe call.
     */
    @Inject
    lateinit var marketingSubscriptionService: MarketingEmailsSubscriptionService

    /**
     * Passed to the privacy-policy and terms displays opened from the two link texts.
     */
    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    /**
     * Bound in onViewCreated; reading any of these view fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailEditText: TextInputEditText
    private lateinit var passwordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText
    private lateinit var submitButton: Button
    private lateinit var privacyPolicyTextView: TextView
    private lateinit var termsConditionsTextView: TextView
    private lateinit var passwordStrengthText: TextView
    private lateinit var confirmPasswordMatchText: TextView
    private lateinit var checkBox: CheckBox
    private lateinit var progressBar: ProgressBar

    companion object {
        const val TAG = "DetailsUpdateFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_details_update,
            container, false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        emailEditText = view.findViewById(R.id.profile_email_edit_text)
        passwordEditText = view.findViewById(R.id.profile_password_edit_text)
        confirmPasswordEditText = view.findViewById(R.id.profile_confirm_password_edit_text)
        privacyPolicyTextView = view.findViewById(R.id.profile_privacy_policy)
        progressBar = view.findViewById(R.id.profile_progressbar)
        submitButton = view.findViewById(R.id.profile_update_button)
        termsConditionsTextView = view.findViewById(R.id.profile_terms_conditions)
        passwordStrengthText = view.findViewById(R.id.password_strength_text)
        confirmPasswordMatchText = view.findViewById(R.id.password_match_text)
        checkBox = view.findViewById(R.id.checkBox)

        // Must follow the findViewById calls above, because setupActions registers listeners on
        // the bound views and validates them at once.
        setupActions()
        // The callback fills the form with generated test data, and the fill fires the text
        // listeners, so the labels and button state update as if typed.
        view.setupDevAutoCompleteLayout {
            // fill input fields with prepared test data
            fillWithTestData()
        }

    }

    fun setupActions(){
        emailEditText.addOnTextChangedListener {
            enableSubmitButton()
        }

        passwordEditText.addOnTextChangedListener {
            enableSubmitButton()
        }

        confirmPasswordEditText.addOnTextChangedListener {
            enableSubmitButton()
        }

        // Fires on every change of checked state, including programmatic ones, and calls the
        // service at once rather than waiting for submit.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                marketingSubscriptionService.subscribe()
            } else {
                marketingSubscriptionService.unsubscribe()
            }
        }

        // Sets the button's initial look from whatever the fields hold when the view is created,
        // before any typing.
        enableSubmitButton()
        submitButton.setOnClickListener {
            onSubmitButtonClick()
        }

        privacyPolicyTextView.setOnClickListener {
            activity?.displayPrivacyPolicy(urlTagHandler)
        }

        termsConditionsTextView.setOnClickListener {
            activity?.displayTermsAndConditions(urlTagHandler)
        }

        privacyPolicyTextView.underlineText()
        termsConditionsTextView.underlineText()

    }

    /**
     * Fills all fields with prepared dummy data
     */
    private fun fillWithTestData() {
        context?.let { context ->
            val emailPart = Integer.toHexString(TimeUtils.currentTimeMillis().toInt())
            val fakeEmail =
                ResUtils.getStringResource(context, R.string.developer_skip_ftue_email_template, emailPart)
            emailEditText.setText(fakeEmail)

            val fakePassword = ResUtils.getStringResource(context, R.string.developer_skip_ftue_password)
            passwordEditText.setText(fakePassword)
            confirmPasswordEditText.setText(fakePassword)
        }

    }

    private fun enableSubmitButton() {
        // && short-circuits, so the password check and its label update run only once the email is
        // valid, and the match check and its label only once the password also passes.
        val isReadyToSubmit = isEmailValid() && isPasswordValid() && isPasswordMatched()
        submitButton.showAsDisabledIfNeeded(submitButton.context!!, isReadyToSubmit)
    }

    private fun onSubmitButtonClick() {
        // Checks run in field order and stop at the first failure. For example, a valid email with
        // a weak password focuses the password field and skips the match check.
        if (!isEmailValid()) {
            emailEditText.setFocusOn()
        } else if (!isPasswordValid()) {
            passwordEditText.setFocusOn()
        } else if (!isPasswordMatched()) {
            confirmPasswordEditText.setFocusOn()
        } else {
            val email = emailEditText.text.toString()
            val password = passwordEditText.text.toString()
            // Disables the button so further clicks do nothing while the bar shows;
            // hideProgressBar re-enables it.
            showProgressBar()
        }
    }

    /**
     * Passes the raw field text, without trimming, to the shared isValidEmail extension, so
     * leading or trailing spaces are checked as typed.
     */
    private fun isEmailValid(): Boolean {
        val email = emailEditText.text.toString()
        return email.isValidEmail()

    }

    /**
     * Besides returning the result, rewrites the strength label and makes it visible, so every
     * call, including those from enableSubmitButton, changes the UI.
     */
    private fun isPasswordValid(): Boolean {
        val password = passwordEditText.text.toString()
        // Requires at least eight characters drawn only from letters, digits and @$!%*?&, with at
        // least one uppercase letter, one lowercase letter, one digit and one of those symbols.
        // For example, "Abcdefg1!" passes, "abcdefg1!" fails for lack of an uppercase letter, and
        // "Abcdefg1#" fails because # is outside the allowed set.
        val passwordPattern = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[@\$!%*?&])[A-Za-z\\d@\$!%*?&]{8,}\$".toRegex()
        val isValid = password.matches(passwordPattern)
        if (isValid) {
            // When the fragment has no context, the hard-coded English text is shown instead of
            // the string resource.
            passwordStrengthText.text = context?.resources?.getString(R.string.ftue_password_strength_strong) ?: "Password Strength: Strong"
            passwordStrengthText.setTextColor(Color.GREEN)
            passwordStrengthText.visibility = View.VISIBLE
        } else {
            passwordStrengthText.text = context?.resources?.getString(R.string.ftue_password_strength_weak) ?: "Password Strength: Weak"
            passwordStrengthText.setTextColor(Color.RED)
            passwordStrengthText.visibility = View.VISIBLE
        }
        return isValid

    }

    private fun isPasswordMatched(): Boolean {
        val password = confirmPasswordEditText.text.toString()
        // Exact, case-sensitive comparison, so two empty fields count as matched.
        val isMatched = password == passwordEditText.text.toString()
        if (isMatched) {
            confirmPasswordMatchText.text = context?.resources?.getString(R.string.ftue_password_matched) ?: "Password Matched"
            confirmPasswordMatchText.setTextColor(Color.GREEN)
            confirmPasswordMatchText.visibility = View.VISIBLE
        } else {
            confirmPasswordMatchText.text = context?.resources?.getString(R.string.ftue_password_not_matched) ?: "Password Not Matched"
            confirmPasswordMatchText.setTextColor(Color.RED)
            confirmPasswordMatchText.visibility = View.VISIBLE
        }

        return isMatched

    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        submitButton.isEnabled = false
    }

    fun hideProgressBar() {
        // INVISIBLE hides the bar but keeps its layout space, so surrounding views do not shift
        // when it toggles.
        progressBar.visibility = View.INVISIBLE
        submitButton.isEnabled = true
    }

}
