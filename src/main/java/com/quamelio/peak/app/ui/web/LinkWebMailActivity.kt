/*
 * Lets a signed-in user link their account to an existing web account identified by email.
 * onCreate wires the fields and builds a GameServerApi client. The submit button runs
 * checkForEmail, which saves the email in shared preferences and asks the server whether the
 * address belongs to a web user. Depending on the reply, the flow starts OTP email validation,
 * reveals the password field for the force-password path, or shows an error dialog. An intent
 * carrying the verification result, read at creation and in onNewIntent, drives linkWebEmail, and
 * its success refreshes user services and opens the home screen.
 */
package com.quamelio.peak.app.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SearchEmailResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestRefreshListener
import com.quamelio.peak.app.partner.healios.Healios
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.ui.ftue.guest.login.addOnTextChangedListener
import com.quamelio.peak.app.ui.ftue.guest.login.setFocusOn
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelperNew
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Implements the click and focus listener interfaces itself, so the submit button and email field
 * register the activity directly.
 */
class LinkWebMailActivity : SHRBaseActivity(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set to this in onCreate and used as the context for dialogs and the home-screen intent.
     */
    private lateinit var context: Context
    private lateinit var activity: Activity
    /**
     * Holds whichever request was enqueued last, by checkForEmail or linkWebEmail, so onDestroy
     * can cancel it; it stays uninitialized until the first request.
     */
    lateinit var call: Call<OperationResult>
    lateinit var gameServerApi: GameServerApi
    /**
     * Carries the email from checkForEmail to linkWebEmail and records the current email
     * validation flow key.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Field-injected; read only in goBackToHomeScreen to obtain the FTUE helper.
     */
    @Inject
    lateinit var ftueController: SHRFTUEController

    private lateinit var submitLinkBtn: AppCompatButton
    /**
     * Nullable view references, so every use goes through a safe call or an explicit null check.
     */
    private var emailEditText: TextInputEditText? = null
    private var passwordEditText: TextInputEditText? = null
    private var passwordTextLayout: TextInputLayout? = null

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or they would find nothing.
        setContentView(R.layout.activity_link_web_mail)
        setupWindowInsets(findViewById(R.id.linkwebmail_content_root), findViewById(R.id.linkwebmail_root_scroll))

        context = this
        sharedPreferences= getSharedPreferences("FirebaseAuthPreferences", MODE_PRIVATE)
        emailEditText = findViewById(R.id.registration_email_edit_text)
        passwordEditText = findViewById(R.id.registration_password_edit_text)
        passwordTextLayout = findViewById(R.id.registration_password_text_input)

        progressBar = findViewById(R.id.linkuser_progressbar)
        // Only the email field gets the focus listener; onFocusChange dims it when focus leaves.
        emailEditText?.onFocusChangeListener = this
        emailEditText?.addOnTextChangedListener { updateSubmitButtonAvailability() }
        passwordEditText?.addOnTextChangedListener { updateSubmitButtonAvailability() }
        submitLinkBtn = findViewById(R.id.linkwebmail_submit_button)
        submitLinkBtn.setOnClickListener(this)

        // The client uses the Jackson converter so response bodies are parsed into OperationResult
        // objects.
        val builder =
            Retrofit.Builder().baseUrl("https://api.gameserver.example/sharper/").addConverterFactory(JacksonConverterFactory.create())
        gameServerApi = builder.addLoggingInterceptor().build().create(GameServerApi::class.java)

        // Sets the initial state: with an empty email the pattern fails, so the button starts
        // disabled at 0.6 alpha.
        updateSubmitButtonAvailability()
        // Processes the launching intent as well, so a verification result that arrives at launch
        // is handled without waiting for onNewIntent.
        processLoginAfterEmailValidation(intent)

    }
    override fun onClick(v: View?) {
        // Submit Email Link and verify before linking User
        if (v === submitLinkBtn) {
            PeakLog.debug("BaseActivity", message = "submitLinkBtn")
            // Email is checked first; the password is checked only while its layout is visible. A
            // failing field gets focus and nothing is sent.
            if (!isEmailValid) {
                emailEditText?.let { setFocusOn(it) }
                return
            }else if (passwordTextLayout != null && passwordTextLayout!!.visibility == View.VISIBLE && !isPasswordValid) {
                passwordEditText?.let { setFocusOn(it) }
                return
            }
            checkForEmail()
        }
    }

    /**
     * Call search_email API to check if the email address is already in use
     */
    private fun checkForEmail() {

        // Falls back to an empty string when the field or its text is null, so the request never
        // carries a null value.
        val webUserEmail: String = (this.emailEditText?.text ?: "").toString()
        val paramsMap: HashMap<String, String> = HashMap()
        try {
            paramsMap["email"] = webUserEmail

        } catch (e: IOException) {
            val dialog: DialogFragment = PopUpDialogHelper.createSomethingWentWrongPopUp()
            dialog.show(supportFragmentManager, "somethingWentWrong")
        }
        //Store Email in SharedPreferences
        this.sharedPreferences.edit().putString("email",webUserEmail).apply()
        // Blanks and disables the button until a reply arrives.
        showProgressBar()

        // Assigned to the field rather than a local so onDestroy can cancel it while it is in
        // flight.
        call = gameServerApi.searchDuplicateEmail(paramsMap)
        call.enqueue(object : Callback<OperationResult> {
            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
            val servicesResponse = response.body()
            // Success here means the email exists: the body is present, HTTP is 2xx, the payload
            // is a SearchEmailResponse and the meta code is 0. Any other outcome, such as code 3
            // or an HTTP 500, ends in the account-not-found dialog.
            if (servicesResponse != null && response.isSuccessful && servicesResponse.response is SearchEmailResponse &&
                servicesResponse.metaResponse.code == 0
            ) {
                PeakLog.debug("AuthTag", message = "Email already exists")
                val searchEmailResponse = servicesResponse.response as SearchEmailResponse
                // Confirm if its  a Web User
                if (searchEmailResponse.isWebUser == 1) {
                    PeakLog.debug("AuthTag", message = "Its a Web.Proceed for Email Validation and LinkWebEmail API")
                    // Get current WebUserEmail from SharedPreferences
                    val currentEmail = sharedPreferences.getString("email", "").takeIf { !it.isNullOrEmpty() }
                    currentEmail?.let {
                        PeakLog.debug("AuthTag", message = "Check if email link already verified $it!")
                        // Set current Email Validation Flow to Link Web Email
                        sharedPreferences.edit().putString("emailvalidation_current_flow_key", "emaivalidation_linkuser").apply()
                        // With forcePasswordFlow 1, the first submit only reveals the password
                        // field and asks for input. The next submit runs checkForEmail again,
                        // finds the field visible and links using the typed password, with no OTP
                        // step.
                        if (searchEmailResponse.forcePasswordFlow == 1) {
                            PeakLog.debug(
                                "AuthTag",
                                message = "Its a forcePasswordFlow.Proceed for LinkWebEmail API without Email Validation"
                            )
                            if (passwordTextLayout != null && passwordTextLayout!!.visibility == View.VISIBLE) {
                                showProgressBar()
                                linkWebEmail(newPassword = passwordEditText?.text.toString())
                            } else {
                                this@LinkWebMailActivity.hideProgressBar()
                                passwordTextLayout?.visibility = View.VISIBLE
                                passwordEditText?.let { setFocusOn(it) }
                                Toast.makeText(
                                    this@LinkWebMailActivity,
                                    getString(R.string.ftue_enter_your_password),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Hide Password field
                            passwordTextLayout?.visibility = View.GONE
                            // Send OTP for User Email Validation
                            PeakLog.debug("AuthTag", message = "User email NOT verified.")
                            // The progress bar stays shown here; it is hidden when an intent with
                            // ChangeEmailClicked arrives, or replaced by navigation after a
                            // successful link.
                            UtilKotlin.sendOTPToVerify(supportFragmentManager, context, it, true, this@LinkWebMailActivity,)
                        }
                    }

                } else {
                    this@LinkWebMailActivity.hideProgressBar()
                    PeakLog.debug("AuthTag", message = "Its not a Web User. ")
                    PopUpDialogHelperNew.showOkDialog(
                        context, resources.getString(R.string.error),
                        resources.getString(R.string.error_not_a_webaccount_msg)
                    )
                }
            } else {
                this@LinkWebMailActivity.hideProgressBar()
                PeakLog.debug("AuthTag", message = "New email is not present in account database")
                PopUpDialogHelperNew.showOkDialog(
                    context, resources.getString(R.string.error_account_not_found),
                    resources.getString(R.string.error_account_not_found_msg)
                )
            }
        }

        override fun onFailure(call: Call<OperationResult>, t: Throwable) {
            this@LinkWebMailActivity.hideProgressBar()
            PeakLog.error(tag = "RegistrationFragment", throwable = t, message = "ERROR getting email exits while registration $t")
            // DialogFragment.show commits a fragment transaction, which throws once state is
            // saved, so the dialog is skipped after onSaveInstanceState or destruction.
            if (!supportFragmentManager.isStateSaved && !isDestroyed) {
                val dialog: DialogFragment = PopUpDialogHelper.createSomethingWentWrongPopUp()
                dialog.show(supportFragmentManager, "somethingWentWrong")
            }
        }
    })
    }

    /**
     * Requires only non-empty text; no length or content rule is applied.
     */
    private val isPasswordValid: Boolean
        get() {
            val passwordText: Editable? = this.passwordEditText?.text

            return passwordText?.isNotNullOrEmpty() == true
        }

    /**
     * Check the fields filled and update the alpha and enable/disable values for
     * the sign in button accordingly.
     */
    fun updateSubmitButtonAvailability() {
        val enableButton = (passwordTextLayout == null || passwordTextLayout?.visibility == View.GONE ||
                (passwordTextLayout?.visibility == View.VISIBLE && isPasswordValid)) && (isEmailValid)
        if (enableButton) {
            submitLinkBtn.alpha = 1.0f
            submitLinkBtn.isEnabled = true
        } else {
            submitLinkBtn.alpha = 0.6f
            submitLinkBtn.isEnabled = false
        }
    }

    /**
     * Matches against the platform email pattern; null text is treated as an empty string, which
     * never matches.
     */
    private val isEmailValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(
            (emailEditText?.text ?: "").toString()).matches()

    /**
     * Dims the email field to 0.6 alpha when it loses focus and restores full opacity when it
     * regains it.
     */
    override fun onFocusChange(view: View,isInFocus: Boolean) {
        if (view.id == emailEditText?.id) {
            if (isInFocus) {
                view.alpha = 1f
            } else {
                view.alpha = .6f
            }
        }
    }

    private fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
        // Clears the label while a request runs; hideProgressBar restores it.
        submitLinkBtn.text = ""
        submitLinkBtn.isEnabled = false
    }

    private fun hideProgressBar() {
        PeakLog.debug("AuthTag", message = "Hide Progress Bar LinkWebEmail!")
        progressBar?.visibility = View.INVISIBLE
        // Restores the label and re-evaluates the fields instead of forcing the button on, so
        // invalid input still leaves it disabled.
        submitLinkBtn.setText(R.string.signin_submit)
        updateSubmitButtonAvailability()
    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException when the screen closes before
        // any request was made.
        if (::call.isInitialized) {
            call.cancel()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a running instance react to a new verification result the same way onCreate does.
        processLoginAfterEmailValidation(intent)
    }

    private fun processLoginAfterEmailValidation(linkWebMailIntent: Intent?) {
        // Read the email verification result from the intent
        val verificationSuccess = linkWebMailIntent?.getBooleanExtra("EmailVerificationStatus", false) ?: false
        val changeEmailClicked = linkWebMailIntent?.getBooleanExtra("ChangeEmailClicked", false) ?: false

        PeakLog.debug("AuthTag", message = "onNewIntent LinWebMail Activity Received Verification Status = $verificationSuccess, Change Email Clicked = $changeEmailClicked")

        // When both flags are true, verificationSuccess wins and linking proceeds.
        if(verificationSuccess) {
            // Link WebUser Email
            showProgressBar()
            // No password argument, so linkWebEmail uses the OTP endpoint.
            linkWebEmail()
        } else if(changeEmailClicked){
            this@LinkWebMailActivity.hideProgressBar()
        }
    }

    private fun goBackToHomeScreen() {
        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            val ftueHelper = ftueController.provideFtueHelper()
            // The listener receives the refreshed manifest and passes its variationId to
            // Healios.setDreamsSession.
            ftueHelper.refreshAllUserServices(this@LinkWebMailActivity, IManifestRefreshListener { manifest ->
                // set the dreams session id
                Healios.setDreamsSession(applicationContext, manifest.variationId)
            })
            // Navigate to Home Page
            val homeIntent = Intent(context, HomeActivity::class.java)
            startActivity(homeIntent)
            // Finishing removes this screen from the back stack, so back from home does not return
            // here.
            finish()
        }
    }
    /**
     * Calls the OTP link web user email API when newPassword is null, otherwise links the
     * web user email with the given password for the force password flow.
     */
    private fun linkWebEmail(newPassword: String? = null) {
        // Reads the email saved by checkForEmail; a missing key yields an empty string.
        val email: String = sharedPreferences.getString("email","").toString()
        val password: String = sharedPreferences.getString("password","").toString()
        showProgressBar()
        // A null newPassword selects the OTP endpoint, which takes the session, the email and the
        // stored password as separate arguments. Otherwise a map with the session, email and new
        // password goes to linkWebUserEmail.
        if(newPassword == null) {
            call = gameServerApi.linkWebUserEmailOTP(userService.user.session.session, email, password)
        }else {
            val paramsMap: HashMap<String, String> = HashMap()
            try {
                paramsMap["session"] = userService.user.session.session
                paramsMap["webUserEmail"] = email
                paramsMap["newPassword"] = newPassword
            } catch (e: IOException) {
                val dialog: DialogFragment = PopUpDialogHelper.createSomethingWentWrongPopUp()
                dialog.show(supportFragmentManager, "somethingWentWrong")
            }
            showProgressBar()
            call = gameServerApi.linkWebUserEmail(paramsMap)
        }
        call.enqueue(object : Callback<OperationResult?> {
            override fun onResponse(call: Call<OperationResult?>, response: Response<OperationResult?>) {
                val servicesResponse = response.body()
                // Requires a body, HTTP 2xx and meta code 0; anything else logs the code, restores
                // the button and shows the generic error dialog.
                if (servicesResponse != null && response.isSuccessful && servicesResponse
                        .metaResponse.code == 0  ) {
                    PeakLog.debug("AuthTag", message = "Email Link Successful")
                    Toast.makeText(
                        this@LinkWebMailActivity,
                        resources.getString(R.string.link_web_email_linked),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Shows the toast before navigating, so it remains visible over the home
                    // screen.
                    goBackToHomeScreen()
                } else {
                    this@LinkWebMailActivity.hideProgressBar()
                    PeakLog.debug("AuthTag", message = "Error: " + servicesResponse?.metaResponse?.code)
                    val dialog: DialogFragment = PopUpDialogHelper.createSomethingWentWrongPopUp()
                    dialog.show(supportFragmentManager, "somethingWentWrong")
                }
            }

            override fun onFailure(call: Call<OperationResult?>, t: Throwable) {
                this@LinkWebMailActivity.hideProgressBar()
                PeakLog.error(tag = "RegistrationFragment", throwable = t, message = "ERROR getting email exits while registration $t")
                // Same guard as in checkForEmail: no dialog is shown once state is saved or the
                // activity is destroyed.
                if (!supportFragmentManager.isStateSaved && !isDestroyed) {
                    val dialog: DialogFragment = PopUpDialogHelper.createSomethingWentWrongPopUp()
                    dialog.show(supportFragmentManager, "somethingWentWrong")
                }
            }
        })
    }


}
