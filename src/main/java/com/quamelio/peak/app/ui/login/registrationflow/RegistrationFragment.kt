/*
 * Runs the registration screen: it collects an email and, when
 * UtilKotlin.shouldForcePasswordFlowForRegister() is true, a password and its confirmation, then
 * validates them and passes the lowercased email (plus password) to the hosting activity.
 * onViewCreated binds every view and then calls setupActions, which attaches the text, checkbox
 * and click listeners. Typing only re-styles the submit button from the email's validity. The
 * password feedback texts appear only after a submit attempt and are hidden again on the next
 * edit. The consent checkbox records an analytics user property and subscribes or unsubscribes on
 * every toggle, and submit re-applies its current state; showProgressBar and hideProgressBar let
 * the caller show a busy state.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.core.view.WindowCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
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
import com.quamelio.peak.common.android.util.extensions.toLowerCase
import com.quamelio.peak.common.android.util.extensions.underlineText
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class RegistrationFragment : SHRBaseFragment() {

    /**
     * All lateinit views are assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailEditText: TextInputEditText
    private lateinit var passwordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText
    private lateinit var privacyPolicyTextView: TextView
    private lateinit var termsConditionsTextView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var checkBox: CheckBox
    private lateinit var submitButton: Button
    private lateinit var passwordStrengthText: TextView
    private lateinit var confirmPasswordMatchText: TextView
    private lateinit var passwordUIGroup: Group
    private lateinit var backButton: ImageButton
    /**
     * Minimum password length checked in isPasswordValid and quoted in its fallback error text.
     */
    private val passwordLenRequired = 8

    @Inject
    lateinit var ftueController: SHRFTUEController

    /**
     * Field-injected; used by both the checkbox listener and onSubmitButtonClick, so it must be
     * set before setupActions runs.
     */
    @Inject
    lateinit var marketingSubscriptionService: MarketingEmailsSubscriptionService

    /**
     * Passed to displayPrivacyPolicy and displayTermsAndConditions when the legal-text links are
     * tapped.
     */
    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    /**
     * Safe-casts the host activity; returns null when the fragment is detached or the activity
     * does not implement the listener, and submit then does nothing after validation.
     */
    private fun getRegistrationFlowListener():RegistrationFlowListener?{
        val activityName = this.activity?.javaClass?.simpleName
        Log.d(TAG, "Activity: $activityName")
        return this.activity as? RegistrationFlowListener
    }

    /**
     * Contract the host activity implements; without the password flow the defaults "" and null
     * are sent for the password arguments.
     */
    interface RegistrationFlowListener {
        fun goToUserDetailsScreen(email: String, emailEditText: TextInputEditText, password: String = "", passwordEditText: EditText? = null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailEditText =  view.findViewById(R.id.registration_email_edit_text)
        privacyPolicyTextView = view.findViewById(R.id.registration_privacy_policy)
        progressBar = view.findViewById(R.id.registration_progressbar)
        submitButton = view.findViewById(R.id.registration_submit_button)
        termsConditionsTextView = view.findViewById(R.id.registration_terms_conditions)
        checkBox = view.findViewById(R.id.checkBox)
        passwordEditText = view.findViewById(R.id.profile_password_edit_text)
        confirmPasswordEditText = view.findViewById(R.id.profile_confirm_password_edit_text)
        passwordStrengthText = view.findViewById(R.id.password_strength_text)
        confirmPasswordMatchText = view.findViewById(R.id.password_match_text)
        passwordUIGroup = view.findViewById(R.id.password_flow)
        backButton = view.findViewById(R.id.back_imagebutton)

        // The flag is read again in setupActions and onSubmitButtonClick, so all three calls must
        // agree for the visible fields to match the validation.
        if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
            passwordUIGroup.visibility = View.VISIBLE
        } else {
            passwordUIGroup.visibility = View.GONE
        }

        // Swallow back presses while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        setupActions()

        // Developer autocomplete hook fills the email field with generated test data.
        view.setupDevAutoCompleteLayout {
            fillWithTestData()
        }

        val scrollView = view.findViewById<View>(R.id.registration_scroll_view)
        val constraintLayout = view.findViewById<View>(R.id.registration_constraint_layout)
        setupWindowInsets(scrollView, constraintLayout)

        // Switches status bar icons to the dark variant for a light background.
        val windowInsetsController = WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    fun setupActions() {
        emailEditText.addOnTextChangedListener {
            enableSubmitButton()
        }
        // Password listeners are attached only in the password flow; otherwise those fields stay
        // hidden and unchecked.
        if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
            passwordEditText.addOnTextChangedListener {
                // Hides feedback from the last submit so a stale strength or match message does
                // not stay next to edited text.
                passwordStrengthText.visibility = View.GONE
                confirmPasswordMatchText.visibility = View.GONE
                enableSubmitButton()
            }
            confirmPasswordEditText.addOnTextChangedListener {
                passwordStrengthText.visibility = View.GONE
                confirmPasswordMatchText.visibility = View.GONE
                enableSubmitButton()
            }
        }
        // Consent takes effect on each toggle, not only on submit; with no context the analytics
        // call is skipped but the subscription call still runs.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
            if (isChecked) {
                firebaseAnalytics?.setUserProperty("email_consent", "true")
                marketingSubscriptionService.subscribe()
            } else run {
                firebaseAnalytics?.setUserProperty("email_consent", "false")
                marketingSubscriptionService.unsubscribe()
            }
        }
        // Sets the button's initial look from the empty or restored email before any text event
        // fires.
        enableSubmitButton()
        submitButton.setOnClickListener {
            onSubmitButtonClick()
        }
        backButton.setOnClickListener {
            activity?.finish()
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
     * Truncating millis to Int keeps the low 32 bits; toHexString prints negatives in two's
     * complement, so 255 becomes "ff" and -1 becomes "ffffffff". The result fills the template's
     * argument.
     */
    private fun fillWithTestData() {
        context?.let {
            emailEditText.setText(
                    ResUtils.getStringResource(it, R.string.developer_skip_ftue_email_template, Integer.toHexString(TimeUtils.currentTimeMillis().toInt()))
            )
        }
    }

    /**
     * Only email validity is considered. The click listener stays attached, so onSubmitButtonClick
     * re-checks every rule.
     */
    private fun enableSubmitButton() {
        val emailValid = isEmailValid()
        submitButton.showAsDisabledIfNeeded(submitButton.context, emailValid)
    }

    /**
     * Checks run in order (email, password rules, confirmation). The first failure focuses its
     * field and returns, so the match text appears only once the password passes.
     */
    private fun onSubmitButtonClick() {
        val emailValid = isEmailValid()
        if (!emailValid) {
            setFocusOn(emailEditText)
            return
        }
        if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
            if (!isPasswordValid()) {
                setFocusOn(passwordEditText)
                return
            }
            if (!isPasswordMatched()) {
                setFocusOn(confirmPasswordEditText)
                return
            }
        }
        val enteredEmail = emailEditText.text.toString().toLowerCase()
        val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
        // The checkbox state is applied again here, so subscribe or unsubscribe can repeat even
        // when the box was not changed.
        if (checkBox.isChecked) {
            firebaseAnalytics?.setUserProperty("email_consent", "true")
            marketingSubscriptionService.subscribe()
        } else {
            firebaseAnalytics?.setUserProperty("email_consent", "false")
            marketingSubscriptionService.unsubscribe()
        }
        // With the password flow on, the raw password is sent unchanged, not lowercased like the
        // email.
        if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
            val password = passwordEditText.text.toString()
            getRegistrationFlowListener()?.goToUserDetailsScreen(enteredEmail, emailEditText, password, passwordEditText)
        } else {
            getRegistrationFlowListener()?.goToUserDetailsScreen(enteredEmail, emailEditText)
        }
    }

    /**
     * Validates the lowercased text that will actually be submitted.
     */
    private fun isEmailValid() = enteredEmail().isValidEmail()

    /**
     * Computes length and four character-class flags, builds error messages in a fixed order,
     * shows one result in passwordStrengthText and returns whether there are no errors.
     */
    private fun isPasswordValid(): Boolean {
        val password = passwordEditText.text.toString()
        val isLenSame = password.length >= passwordLenRequired
        var isContainUpper = false
        // return@lit exits the run block, stopping the scan at the first matching character; each
        // later class check uses the same pattern.
        run lit@{
            password.forEach {
                if (it.isUpperCase()) {
                    isContainUpper = true
                    return@lit
                }
            }
        }
        var isContainLower = false
        run lit@{
            password.forEach {
                if (it.isLowerCase()) {
                    isContainLower = true
                    return@lit
                }
            }
        }
        var isContainNumber = false
        run lit@{
            password.forEach {
                if (it.isDigit()) {
                    isContainNumber = true
                    return@lit
                }
            }
        }
        var isContainSpecialChar = false
        // Only these ASCII punctuation marks count as special; spaces and other symbols do not.
        // contains(it.toString()) tests the single character as a substring.
        var specialChars = "!@#$%^&*()-_=+[]{}|;:'\",.<>?/`~"
        run lit@{
            password.forEach {
                if (specialChars.contains(it.toString())) {
                    isContainSpecialChar = true
                    return@lit
                }
            }
        }

        // Errors are added in the order length, upper, lower, number, special, and only the first
        // is displayed. For example, "abc" shows the length message even though three other rules
        // also fail.
        val errorList = arrayListOf<String>()

        if (!isLenSame) {
            // The hard-coded English text is used only when there is no context to resolve the
            // string resource.
            errorList.add(context?.resources?.getString(R.string.ftue_password_length_error_message) ?: "Password must contain at least $passwordLenRequired characters")
        }
        if (!isContainUpper) {
            errorList.add(context?.resources?.getString(R.string.ftue_password_error_musthave_uppercase) ?: "Password must contain an uppercase letter")
        }
        if (!isContainLower) {
            errorList.add(context?.resources?.getString(R.string.ftue_password_error_musthave_lowercase) ?: "Password must contain an lowercase letter")

        }
        if (!isContainNumber) {
            errorList.add(context?.resources?.getString(R.string.ftue_password_error_musthave_number) ?: "Password must contain a number")

        }
        if (!isContainSpecialChar) {
            errorList.add(context?.resources?.getString(R.string.ftue_password_error_musthave_specialchar) ?: "Password must contain a special character")
        }

        // Example: "Abcdef1!" has 8 characters and passes every check, so the strong text is shown
        // in green and true is returned.
        return if (errorList.isEmpty()) {
            val strengthText = context?.resources?.getString(R.string.ftue_password_strength_strong) ?: "Password Strength: Strong"
            passwordStrengthText.text = strengthText
            passwordStrengthText.setTextColor(Color.GREEN)
            passwordStrengthText.visibility = View.VISIBLE
            true
        } else {
            val strengthText = context?.resources?.getString(R.string.ftue_password_strength_weak) ?: "Password Strength: Weak"
            // For "abcdefgh1!", only the uppercase rule fails, so that message is shown in red.
            val errorStr = errorList.firstOrNull()
            passwordStrengthText.text = errorStr ?: strengthText
            passwordStrengthText.setTextColor(Color.RED)
            passwordStrengthText.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Exact, case-sensitive comparison; "Abc" and "abc" do not match. It shows a green or red
     * match text and returns the result.
     */
    private fun isPasswordMatched(): Boolean {
        val confirmPassword = confirmPasswordEditText.text.toString()
        val password = passwordEditText.text.toString()
        return if (confirmPassword == password) {
            val strengthText = context?.resources?.getString(R.string.ftue_password_matched) ?: "Password Matched"
            confirmPasswordMatchText.text = strengthText
            confirmPasswordMatchText.setTextColor(Color.GREEN)
            confirmPasswordMatchText.visibility = View.VISIBLE
            true
        } else {
            val strengthText = context?.resources?.getString(R.string.ftue_password_not_matched) ?: "Password Not Matched"
            confirmPasswordMatchText.text = strengthText
            confirmPasswordMatchText.setTextColor(Color.RED)
            confirmPasswordMatchText.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Shared by isEmailValid, so validation and the submitted value use the same lowercased text.
     */
    private fun enteredEmail() = emailEditText.text.toString().toLowerCase()


    /**
     * Clears the button label and disables the button while the spinner is visible;
     * hideProgressBar restores both.
     */
    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        submitButton.isEnabled = false
        submitButton.text = ""
    }

    fun hideProgressBar() {
        progressBar.visibility = View.INVISIBLE
        submitButton.isEnabled = true
        // resources throws IllegalStateException if the fragment is no longer attached, so call
        // this only while it is attached.
        submitButton.text = resources.getString(R.string.signup_submit)
    }


    companion object {
        /**
         * Log tag used when logging the host activity's name.
         */
        const val TAG = "RegistrationFragment"
    }
}
