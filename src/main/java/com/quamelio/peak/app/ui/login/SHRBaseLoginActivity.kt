/*
 * Runs the shared sign-in screen. Subclasses supply the layout and the submit-button rule, and
 * this class wires the email and password fields and the Google and LINE buttons. Each sign-in
 * goes to an authentication request manager or the FTUE controller, and the outcome becomes a
 * popup or the next step. Email logins build an SHREmailAuthRequest whose listener records the
 * login source in shared preferences before continuing. Google, LINE and stored-credential results
 * return through onActivityResult, which routes them by request code. showProgressBar and
 * hideProgressBar bracket each request, and isSignInWithLine survives recreation through the
 * saved-state bundle.
 */
package com.quamelio.peak.app.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.authentication.google.SHRGoogleAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.ftue.guest.login.addOnTextChangedListener
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.login.dialog.ForgotPasswordFormDialog
import com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import net.lorlanor.peakalytics.enums.SHRLoginSource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

abstract class SHRBaseLoginActivity : SHRBaseAuthActivity(),
		View.OnClickListener, View.OnFocusChangeListener,
		ErrorDialog.ErrorDialogListener,
		ForgotPasswordFormDialog.SHRForgotPasswordFormListener,
		PopUpDialog.Listener {

	companion object {
		/**
		 * Tags requests sent to the authentication manager and the FTUE controller, and also
		 * serves as the log tag.
		 */
		private const val TAG = "SHRBaseLoginActivity"

		private const val KEY_OUTSTATE_LOGIN_LINE = "isLineLogin"
		/**
		 * Request code used to launch the LINE login activity; onActivityResult matches it to send
		 * the result to handleLineLogin.
		 */
		private const val LINE_LOGIN_REQUEST_CODE = 502
	}

	//region properties
	protected var googleButton: ButtonWithFont? = null
	/**
	 * Like the other view fields, this stays null when the subclass layout lacks the id, and every
	 * use goes through a safe call, so a missing view only turns its feature off.
	 */
	protected var lineButton: ButtonWithFont? = null
	protected var emailEditText: EditTextWithFont? = null
	protected var passwordEditText: EditTextWithFont? = null
	protected var havePasswordTextView: TextView? = null
	protected var forgottenPasswordTextView: TextView? = null
	protected var progressBar: ProgressBar? = null

	/**
	 * Set to true when the LINE button is tapped, written in onSaveInstanceState and read back in
	 * onCreate, so it outlives recreation of the activity.
	 */
	protected var isSignInWithLine: Boolean = false

	/**
	 * Injected; its authenticationRequestManager carries both kinds of email login.
	 */
	@Inject
	lateinit var signInByEmailService: SignInByEmailService

	lateinit var gameServerApi: GameServerApi
	lateinit var call: Call<OperationResult>

	/**
	 * A missing field falls back to "", which never matches the platform email pattern, so it
	 * counts as invalid.
	 */
	protected val isEmailValid: Boolean
		get() = Patterns.EMAIL_ADDRESS.matcher(emailEditText?.text ?: "").matches()

	/**
	 * Needs more than four characters: "abcd" has length 4 and fails, "abcde" has 5 and passes; a
	 * missing field counts as length 0.
	 */
	protected val isPasswordValid: Boolean
		get() = (passwordEditText?.length() ?: 0) > 4
	//endregion

	//region lifecycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		savedInstanceState?.let { isSignInWithLine = it.getBoolean(KEY_OUTSTATE_LOGIN_LINE) }
		// Must run before initialiseViews, because the lookups there need the subclass layout in
		// place; setupActions in turn needs the views found there.
		setContentView()
		initialiseViews()
		setupActions()
		enableAuthWithLineIfNeeded()

		gameServerApi = Retrofit.Builder()
				.baseUrl("https://api.gameserver.example/sharper/")
				.addConverterFactory(JacksonConverterFactory.create())
				.addLoggingInterceptor()
				.build()
				.create(GameServerApi::class.java)
	}
	//endregion

	//region ui setup
	private fun initialiseViews() {
		googleButton = findViewById(R.id.signin_google_button)
		lineButton = findViewById(R.id.signin_line_button)
		forgottenPasswordTextView = findViewById(R.id.signin_forgotten_password_textview)
		havePasswordTextView = findViewById(R.id.signin_have_password_textview)
		emailEditText = findViewById(R.id.signin_email_edittext)
		passwordEditText = findViewById(R.id.signin_password_edittext)
		progressBar = findViewById(R.id.signin_progressbar)
	}

	private fun setupActions() {
		forgottenPasswordTextView?.setOnClickListener(this)
		googleButton?.setOnClickListener(this)
		havePasswordTextView?.setOnClickListener(this)

		// Both fields use this activity as focus listener, and every text change asks the subclass
		// to recompute whether submit is allowed.
		emailEditText?.onFocusChangeListener = this
		emailEditText?.addOnTextChangedListener { updateSubmitButtonAvailability() }

		passwordEditText?.onFocusChangeListener = this
		passwordEditText?.addOnTextChangedListener { updateSubmitButtonAvailability() }
	}

	private fun enableAuthWithLineIfNeeded() {
		// When this boolean resource is false, the LINE button is removed from layout and never
		// gets a click listener, so onClick cannot reach loginWithLine.
		val isAuthLineAvailable = resources.getBoolean(R.bool.line_authentication_available)
		if (isAuthLineAvailable) {
			initialiseLine()
		} else {
			lineButton?.visibility = View.GONE
		}
	}

	private fun initialiseLine() {
		lineButton?.setOnClickListener(this)
	}

	protected abstract fun setContentView()

	protected abstract fun updateSubmitButtonAvailability()

	/**
	 * Chains keyboard navigation from field to nextField; if either is null, nothing is set.
	 * Example: with the password field as field and a submit button as nextField, pressing Done
	 * clicks the button and closes the keyboard.
	 */
	protected fun setNextField(field: EditText?, nextField: View?) {
		if (field == null || nextField == null) {
			return
		}
		field.nextFocusForwardId = nextField.id
		field.nextFocusRightId = nextField.id
		// Next, Done, Go or a hardware Enter clicks nextField. The listener returns performClick's
		// result, so the action counts as handled only when a click listener ran.
		field.setOnEditorActionListener { _, actionId, event ->
			if ((actionId == EditorInfo.IME_ACTION_NEXT ||
							actionId == EditorInfo.IME_ACTION_DONE ||
							actionId == EditorInfo.IME_ACTION_GO ||
							event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
				val ret = nextField.performClick()
				// A non-text target will not take typing, so the soft keyboard is hidden from this
				// field's window.
				if (nextField !is EditText) {
					val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(field.windowToken, 0)
				}
				ret
			} else {
				false
			}
		}
	}
//endregion

	//region override methods
	override fun onFocusChange(v: View, hasFocus: Boolean) {
		// Only the email and password fields react: focused gives full opacity, unfocused dims to
		// 0.6; other views are left alone.
		if ((emailEditText != null && v.id == emailEditText?.id) ||
				(passwordEditText != null && v.id == passwordEditText?.id)) {
			if (hasFocus) {
				v.alpha = 1.0f
			} else {
				v.alpha = 0.6f
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		PeakLog.debug("AuthTag", message = "SHRBaseLoginActivity OnActivity result called at base Login activity - $requestCode, REQUEST_CODE_EMAIL_VERIFICATION = 15697 & resultCode = $resultCode")
		// Checked in order: Google sign-in codes, then stored-credential codes (both recognised by
		// their managers), then the LINE code; anything else goes to the base class.
		when {
			googleAuthManager.isGoogleSignInRequest(requestCode) -> handleGoogleSignInRequest(resultCode, data)
			smartLockManager.isGetCredentialsRequest(requestCode) -> handleCredentialRequest(resultCode, data)
			requestCode == LINE_LOGIN_REQUEST_CODE -> handleLineLogin(data)
			else -> super.onActivityResult(requestCode, resultCode, data)

		}
	}

	private fun handleCredentialRequest(resultCode: Int, data: Intent?) {
		smartLockManager.run {
			val failureReason: SHRSmartLockManager.RequestCredentialsFailureReason? =
					when (resultCode) {
				// A returned credential is processed and gives no failure reason; RESULT_OK
				// without a credential extra counts as FAILURE.
				Activity.RESULT_OK -> {
					val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
					if (credential != null) {
						processRetrievedCredential(credential)
						null
					} else {
						SHRSmartLockManager.RequestCredentialsFailureReason.FAILURE
					}
				}
				// 1001: no credential picked from the hint/credential chooser
				Activity.RESULT_CANCELED, CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT -> {
					SHRSmartLockManager.RequestCredentialsFailureReason.CANCELLED
				}
				else -> {
					// Any other result code is treated as FAILURE.
					SHRSmartLockManager.RequestCredentialsFailureReason.FAILURE
				}
			}

			// Every failure hides the progress bar, but only FAILURE shows the default error
			// popup; a cancellation ends silently.
			failureReason?.let { reason ->
				hideProgressBar()
				if (reason == SHRSmartLockManager.RequestCredentialsFailureReason.FAILURE) {
					showErrorDefaultPopUp()
				}
			}
			// Cleared on every outcome, success included.
			mIsResolving = false
		}
	}

	override fun onStop() {
		super.onStop()
		// Cancels whatever requests the FTUE controller has in flight each time the activity
		// stops.
		ftueController.cancelAllRequests()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean(KEY_OUTSTATE_LOGIN_LINE, isSignInWithLine)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
		super.onRestoreInstanceState(savedInstanceState, persistentState)
		savedInstanceState?.let {
			isSignInWithLine = it.getBoolean(KEY_OUTSTATE_LOGIN_LINE)
		}
	}

	/**
	 * Shared by Google and LINE logins. isGoogleLogin and the account only affect the
	 * save-credential step and the Google sign-out on failure.
	 */
	private fun buildAuthListener(isGoogleLogin: Boolean, googleSignInAccount: GoogleSignInAccount?) : IAuthListener {
		return object : SHRAuthListener(analyticsService) {
			override fun onAuthSuccess(userResponse: SharperUserResponse, authRequest: IAuthRequest, responseTime: Long, numberOfTries: Int, tag: String) {
				super.onAuthSuccess(userResponse, authRequest, responseTime, numberOfTries, tag)
				// Stored before either branch so the save-credential flow or
				// onAuthenticationSuccess can read it.
				loginResponsePayload = SHRLoginResponsePayload(userResponse, authRequest, numberOfTries, tag)
				// A null or empty email skips credential saving and finishes at once; a missing
				// name is passed on as "".
				if (userResponse.email != null && userResponse.email.isNotEmpty()) {
					startSaveCredentialFlow(userResponse.email, userResponse.name ?: "", isGoogleLogin, googleSignInAccount)
				} else {
					onAuthenticationSuccess()
				}
			}

			override fun onAuthFailure(exception: SHRLoginException, authRequest: IAuthRequest) {
				super.onAuthFailure(exception, authRequest)
				hideProgressBar()
				displayErrorMessage(exception)

				if(isGoogleLogin){
					// Only Google logins sign out of the Google client after a failure; LINE
					// failures only show the error.
					signInClient.signOut()
				}
			}
		}
	}

	override fun onClick(v: View) {
		when {
			googleButton != null && v.id == googleButton?.id -> loginWithGoogle(null)
			lineButton != null && v.id == lineButton?.id -> {
				// Set before the LINE activity starts, so the choice is saved if this activity is
				// recreated while LINE is in front.
				isSignInWithLine = true
				loginWithLine()
			}
			forgottenPasswordTextView != null && v.id == forgottenPasswordTextView?.id -> displayForgotPasswordForm()
			havePasswordTextView != null && v.id == havePasswordTextView?.id -> triggerHavePasswordRoute()
		}
	}

	/**
	 * Shows the password field and the forgot-password link and hides this link. Submit
	 * availability is recomputed because the set of fields in use has changed.
	 */
	fun triggerHavePasswordRoute() {
		passwordEditText?.visibility = View.VISIBLE
		forgottenPasswordTextView?.visibility = View.VISIBLE
		havePasswordTextView?.visibility = View.GONE
		updateSubmitButtonAvailability()
	}

	/**
	 * Inverse of triggerHavePasswordRoute; the passwordless error popups also call it from their
	 * main button.
	 */
	fun triggerPasswordlessRoute() {
		passwordEditText?.visibility = View.GONE
		forgottenPasswordTextView?.visibility = View.GONE
		havePasswordTextView?.visibility = View.VISIBLE
		updateSubmitButtonAvailability()
	}

	//endregion

	//region private methods
	protected fun loginByEmail() {
		// Missing fields become empty strings, so the private overload always receives a non-null
		// password from here.
		val email = emailEditText?.text?.toString() ?: ""
		val password = passwordEditText?.text?.toString() ?: ""
		loginByEmail(email, password)
	}

	/**
	 * Takes the email from the shared preferences file, not from the email field.
	 * forcePasswordFlow is forwarded into the request and decides whether a new password is sent.
	 */
	protected fun loginByEmailWithResetPassword(forcePasswordFlow: Int = 0) {
		val sharedPrefs = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
		val email = sharedPrefs.getString("email", "").toString()
		// A visible, filled field gives the typed text; a visible but empty field, or a hidden
		// one, gives UtilKotlin.buildStandardisedPasswordForWebUsers(email).
		val password = if (passwordEditText?.visibility == View.VISIBLE) {
			if (passwordEditText?.text?.length?:0 == 0) {
				UtilKotlin.buildStandardisedPasswordForWebUsers(email)
			} else {
				passwordEditText?.text?.toString()
			}
		} else UtilKotlin.buildStandardisedPasswordForWebUsers(email)

		// The check passes forcePasswordFlow == 1 as a boolean, so the default 0 passes false.
		// When the check is false, newPassword is null and the private overload ends in
		// ERROR_EMPTY_LOGIN without sending a request.
		val newPassword :String? = if(UtilKotlin.shouldForcePasswordFlowForLogin(forcePasswordFlow == 1)){
			password
		}else{
			null
		}

		loginByEmailWithResetPassword(email,password, newPassword, forcePasswordFlow)
	}

	private fun loginByEmail(email: String, password: String?) {
		// Progress is shown first, so the early failure below still reaches the hideProgressBar in
		// onSignInByEmailFailure.
		showProgressBar()
		val emailService = signInByEmailService

		if (password == null) {
			onSignInByEmailFailure(SignInByEmailResult.Failure(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_EMPTY_LOGIN)))
			return
		}

		val authRequest = SHREmailAuthRequest(email, password, null)
		val authListener = object : SHRAuthListener(analyticsService) {
			override fun onAuthSuccess(userResponse: SharperUserResponse, authRequest: IAuthRequest, responseTime: Long, numberOfTries: Int, tag: String) {
				super.onAuthSuccess(userResponse, authRequest, responseTime, numberOfTries, tag)
				val result = SignInByEmailResult.Success(userResponse, authRequest, numberOfTries, tag)
				val sharedPref = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
				// Records email as the current login source before the success path continues.
				sharedPref.edit().putInt("current_login_source", SHRLoginSource.SHRLoginSourceEmail.value).apply()
				// The null check above makes password non-null here. Passing no reset flag sends
				// success down the OTP branch of onSignInByEmailSuccess.
				onSignInByEmailSuccess(email, password, result)
			}
			override fun onAuthFailure(exception: SHRLoginException, authRequest: IAuthRequest) {
				super.onAuthFailure(exception, authRequest)
				val result = SignInByEmailResult.Failure(exception)
				onSignInByEmailFailure(result)
			}
		}

		// The listener above receives the outcome of this login call.
		emailService.authenticationRequestManager.login(authRequest, authListener, TAG)
	}

	private fun loginByEmailWithResetPassword(email: String, oldPassword: String?, newPassword: String?, forcePasswordFlow:Int = 0) {
		showProgressBar()
		val emailService = signInByEmailService

		// Both passwords must be present; if either is null, this fails with ERROR_EMPTY_LOGIN
		// before any request is built.
		if (oldPassword == null || newPassword == null) {
			onSignInByEmailFailure(SignInByEmailResult.Failure(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_EMPTY_LOGIN)))
			return
		}

		val authRequest = SHREmailAuthRequest(email, oldPassword, newPassword, forcePasswordFlow,null)
		val authListener = object : SHRAuthListener(analyticsService) {
			override fun onAuthSuccess(userResponse: SharperUserResponse, authRequest: IAuthRequest, responseTime: Long, numberOfTries: Int, tag: String) {
				super.onAuthSuccess(userResponse, authRequest, responseTime, numberOfTries, tag)
				val result = SignInByEmailResult.Success(userResponse, authRequest, numberOfTries, tag)
				val sharedPref = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
				sharedPref.edit().putInt("current_login_source", SHRLoginSource.SHRLoginSourceEmail.value).apply()
				// Passes the new password and isFromLoginWithResetPass = true, so success takes
				// the save-credential branch.
				onSignInByEmailSuccess(email, newPassword, result, true)
			}
			override fun onAuthFailure(exception: SHRLoginException, authRequest: IAuthRequest) {
				super.onAuthFailure(exception, authRequest)
				val result = SignInByEmailResult.Failure(exception)
				onSignInByEmailFailure(result)
			}
		}

		emailService.authenticationRequestManager.loginWithResetPassword(authRequest, authListener, TAG)
	}

	/**
	 * Two routes. After a reset-password login, it saves credentials when the email is non-empty,
	 * else finishes. After a plain login, it reads the stored email: if non-empty, it sets the
	 * validation flow key and sends an OTP; if empty, nothing further happens here and the
	 * progress bar stays up.
	 */
	internal fun onSignInByEmailSuccess(email: String, password: String, result: SignInByEmailResult.Success, isFromLoginWithResetPass:Boolean = false) {
		loginResponsePayload = SHRLoginResponsePayload(result.userResponse, result.authRequest, result.numberOfTries, result.tag)
		if(isFromLoginWithResetPass){
			if (email.isNotEmpty()) {
				startSaveCredentialFlow(email, password)
			} else {
				onAuthenticationSuccess()
			}
		}else {
			val activity = this
			val sharedPref = activity.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
			val emailPref = sharedPref.getString("email", "")
			val newemail = emailPref?.run {
				if (isNotEmpty()) this else null
			}
			newemail?.let { email ->
				PeakLog.debug("AuthTag", message = "Check if email link already verified $email!" )
				// Writes the flow key before the OTP step starts.
				sharedPref.edit().putString("emailvalidation_current_flow_key", "emaivalidation_login_password").apply()
				PeakLog.debug("AuthTag", message = "User email NOT verified." )
				UtilKotlin.sendOTPToVerify(supportFragmentManager, activity, email, true, activity)
			}
		}
	}

	/**
	 * Common failure exit for both email overloads and the null-password checks: clears progress,
	 * then shows the exception's popup.
	 */
	internal fun onSignInByEmailFailure(result: SignInByEmailResult.Failure) {
		hideProgressBar()
		displayErrorMessage(result.exception)
	}

	/**
	 * A non-null accountId comes from a stored Google credential and triggers a silent sign-in.
	 * Null starts the interactive flow, whose result comes back through onActivityResult.
	 */
	private fun loginWithGoogle(accountId: String?) {
		showProgressBar()
		if (accountId != null) {
			//If auto login with Smart Lock, can request silently.
			signInClient.silentSignIn().addOnCompleteListener { task ->
				if (task.isSuccessful) {
					// There's immediate result available.
					val signInAccount = task.result
					signInSuccess(signInAccount)
				} else if (task.isCanceled)
					// A cancelled silent sign-in only clears the progress bar, with no popup.
					hideProgressBar()
				else
					onSilentSignInFailure()
			}
		}else {
			googleAuthManager.startSignInFlow(this, signInClient)
		}
	}

	/**
	 * Used when silent sign-in fails without being cancelled; the popup carries the Smart Lock
	 * message and its OK text.
	 */
	internal fun onSilentSignInFailure(){
		//Basically it means connecting to SmartLock service but not returning something.
		hideProgressBar()
		displayErrorMessage(R.string.login_smart_lock_enable_feature_error_message,R.string.login_smart_lock_enable_feature_cta_ok)
	}

	private fun loginWithLine() {
		try {
			// Requests only the profile scope. An exception while building or launching the intent
			// is logged and shown as the LINE error popup with a zero button id.
			val loginIntent = LineLoginApi.getLoginIntent(
					this,
					"YOUR_LINE_CHANNEL_ID",
					LineAuthenticationParams.Builder()
							.scopes(listOf<Scope>(Scope.PROFILE))
							.build()
			)
			startActivityForResult(loginIntent, LINE_LOGIN_REQUEST_CODE)
		} catch (e: Exception) {
			PeakLog.error(TAG, e)
			displayErrorMessage(R.string.login_error_line, 0)
		}
	}

	private fun handleLineLogin(data: Intent?) {
		showProgressBar()
		// Parses whatever came back, including a null intent, into a result whose response code
		// picks the branch below.
		val result = LineLoginApi.getLoginResultFromIntent(data)
		val accessToken = result.lineCredential?.accessToken?.tokenString
		val responseCode = result.responseCode
		// Success needs both SUCCESS and a non-null access token; SUCCESS without a token falls to
		// the last branch as UNKNOWN_LINE_ERROR. Identity comparison works because enum constants
		// are single instances.
		if (responseCode === LineApiResponseCode.SUCCESS && accessToken != null) {
			PeakLog.debug(TAG, message = "Line login successful!")
			val authListener = buildAuthListener(false, null)
			// The progress bar stays up here; the listener built above clears it on failure.
			ftueController.ftueSignInLineController(
					authListener,
					accessToken,
					null,
					TAG
			)
		} else if (responseCode === LineApiResponseCode.CANCEL) {
			PeakLog.warning(TAG, message = "LINE Login Canceled by user.")
			hideProgressBar()
		} else {
			hideProgressBar()
			PeakLog.error(TAG, message = "Login failed! " + result.errorData)
			val exception = SHRLoginException(SHRLoginException.LoginErrorCode.UNKNOWN_LINE_ERROR)
			displayErrorMessage(exception)
		}
	}

	protected fun requestCredentials() {
	}

	/**
	 * A null credential is ignored. No account type means a password credential and leads to email
	 * login. The Google account type, compared case-insensitively, leads to silent Google sign-in
	 * with the credential id. Any other type shows the default error popup.
	 */
	private fun processRetrievedCredential(credential: Credential?) {
		credential?.let { cred ->
			val accountType = cred.accountType
			when {
				accountType == null -> {
					val email = cred.id
					loginByEmail(email, cred.password)
				}
				accountType.equals("https://accounts.google.com", ignoreCase = true) -> {
					loginWithGoogle(cred.id)
				}
				else -> displayErrorMessage()
			}
		}
	}

	private fun displayForgotPasswordForm() {
		val forgotPasswordForm = ForgotPasswordFormDialog()
		forgotPasswordForm.show(supportFragmentManager, "forgotPasswordFormDialog")
	}

	override fun forgotPasswordClickedOk(email: String) {
		// statusCode may be null. Only an exact match of the passwordless-reset-not-allowed code
		// gets its own popup, whose main button switches to the passwordless route; every other
		// failure shows ERROR_EMAIL_LINK.
		ftueController.sendPasswordResetRequest(email) { success, _, statusCode ->
			if (success) {
				// The confirmation popup is tagged "emailResetPasswordConfirmation", the tag that
				// onPopUpDialogClickMainButton checks.
				displayForgotPasswordConfirmation()
			} else {
				if(statusCode != null && statusCode == SHRLoginException.LoginErrorCode.ERROR_PASSWORDLESS_RESETPASSWORD_NOTALLOWED.code) {
					displayErrorMessage(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_PASSWORDLESS_RESETPASSWORD_NOTALLOWED))
				}else{
					displayErrorMessage(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_EMAIL_LINK))
				}
			}
		}
	}

	override fun forgotPasswordClickedCancel() {
		// Nothing to do
	}

	private fun displayForgotPasswordConfirmation() {
		val popUpDialog = PopUpDialogHelper.createForgotPasswordConfirmationPopUp()
		popUpDialog.show(supportFragmentManager, "emailResetPasswordConfirmation")
	}
	//endregion

	//region override methods
	override fun signInSuccess(googleSignInAccount: GoogleSignInAccount) {
		// Records Google as the login source before the request; a null id token is sent as "".
		val sharedPref = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
		sharedPref.edit().putInt("current_login_source", SHRLoginSource.SHRLoginSourceGooglePlus.value).apply()
		val authRequest = SHRGoogleAuthRequest(googleSignInAccount.idToken.orEmpty(), null)
		val authListener = buildAuthListener(true,googleSignInAccount)
		authenticationRequestManager.login(authRequest, authListener, TAG)
	}
	//endregion

	//region error dialogs
	override fun onErrorDialogClickPositiveButton() {

	}

	override fun onErrorDialogClickNeutralButton() {
	}

	private fun displayErrorMessage(exception: SHRLoginException) {
		// For the two passwordless codes, the main button is rewired to dismiss and switch to the
		// passwordless route. The hook is set before the dialog is added, because it runs when the
		// dialog is created.
		val logErrorPopUp: PopUpDialog = PopUpDialogHelper.createLoginSignUpErrorPopUp(exception, true)
		if(exception.code == SHRLoginException.LoginErrorCode.ERROR_PASSWORDLESS_LOGINWITHPASSWORD_NOTALLLOWED
				|| exception.code == SHRLoginException.LoginErrorCode.ERROR_PASSWORDLESS_RESETPASSWORD_NOTALLOWED) {
			logErrorPopUp.setOnDialogCreatedListener { dialog ->
				logErrorPopUp.mainButton.setOnClickListener {
					dialog.dismiss()
					triggerPasswordlessRoute()
				}

			}
		}
		// Skipped once the activity is finishing. commitAllowingStateLoss lets the transaction
		// commit even after state was saved, in which case the popup may not be restored.
		if (!isFinishing) {
			val ft = supportFragmentManager.beginTransaction()
			ft.add(logErrorPopUp,logErrorPopUp.tag)
			ft.commitAllowingStateLoss()
		}
	}

	override fun displayErrorMessage() {
		// Passes zero for both the message id and the button id, leaving the choice of text to the
		// popup helper.
		displayErrorMessage(0,0)
	}

	/**
	 * Unlike the exception overload, this one hides the progress bar itself, so callers need not.
	 */
	private fun displayErrorMessage(errorMessageId:Int, ctaButtonNameId:Int) {
		hideProgressBar()
		val logErrorPopUp: PopUpDialog = PopUpDialogHelper.createLoginErrorDefaultPopUp(R.string.login_error_title, errorMessageId, ctaButtonNameId)
		if (!isFinishing) {
			val ft = supportFragmentManager.beginTransaction()
			ft.add(logErrorPopUp, "loginErrorDefault")
			ft.commitAllowingStateLoss()
		}
	}

	/**
	 * Open so subclasses can lock more controls; only the progress bar and the two social buttons
	 * change here.
	 */
	protected open fun showProgressBar() {
		progressBar?.visibility = View.VISIBLE
		googleButton?.isEnabled = false
		lineButton?.isEnabled = false
	}

	/**
	 * Makes the bar invisible rather than gone, then re-enables both social buttons; calling it
	 * with nothing in progress leaves the same state.
	 */
	override fun hideProgressBar() {
		progressBar?.visibility = View.INVISIBLE
		googleButton?.isEnabled = true
		lineButton?.isEnabled = true
	}
//endregion

	//region popup listeners
	override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
		when (dialogTag) {
			"emailResetPasswordConfirmation" -> {
			}
			"emailLoginError" -> {
			}
		}
	}

	/**
	 * Only the alternative button of "emailLoginError" acts, opening registration with FTUE as the
	 * source; other tags are ignored.
	 */
	override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
		when (dialogTag) {
			"emailLoginError" -> GuestLoginController.showRegistrationScreen(this, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue)
		}
	}
	//endregion
}
