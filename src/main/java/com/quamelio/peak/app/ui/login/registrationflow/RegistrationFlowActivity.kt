/*
 * Runs the email sign-up screen: a one-page ViewPager2 holds a RegistrationFragment, and this
 * activity answers its callbacks. When the fragment submits an email and password,
 * goToUserDetailsScreen asks the game server whether the email is taken. A free email is written
 * to the "FirebaseAuthPreferences" file, and onUserDetailsUpdated then either signs up at once
 * with the stored password or sends an OTP, as UtilKotlin.shouldForcePasswordFlowForRegister
 * decides. A successful sign-up stores the payload, sets RESULT_OK, logs analytics and moves on to
 * the purchase path, the profile or home screen, or the FTUE. State is shared through two
 * preference files and through the FTUE and source extras that getIntent packs, which also steer
 * finish and back handling.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SearchEmailResponse
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.analytics.EmailSignIn
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.ui.ftue.guest.login.setFocusOn
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelperNew
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.login.SHRFTUEBaseSignUpActivity
import com.quamelio.peak.app.ui.login.SHRLoginResponsePayload
import com.quamelio.peak.app.ui.login.isValidEmail
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.IOException
import javax.inject.Inject

class RegistrationFlowActivity : SHRFTUEBaseSignUpActivity(),
    RegistrationFragment.RegistrationFlowListener,
    UserDetailsFragment.UserDetailsUpdateListener,
    MarketingSubscriptionFragment.MarketingSubscriptionListener {

    /**
     * Enabled from the start, so every back press reaches handleBackPress; handleBackPress turns
     * it off for a moment when it wants the dispatcher's other handling instead.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * A page's ordinal is its adapter position, so onPageSelected and createFragment turn a
     * position back into a page with PAGES.values()[position].
     */
    enum class PAGES {
        REGISTRATION
    }

    private lateinit var registrationFlowPager: ViewPager2

    /**
     * Holds the latest duplicate-email request and is replaced on each goToUserDetailsScreen call.
     */
    private lateinit var call: Call<OperationResult>
    /**
     * Set once in onCreate from the intent extra; only isBackAllowed reads it.
     */
    private lateinit var regSource: SHRGuestLoginRegistrationSource

    @Inject
    lateinit var userDetailsHolder: UserDetailsHolder

    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        setContentView(R.layout.activity_registration_flow)

        val extras = intent.extras
        // With no extras bundle the elvis gives 0, and getInt also returns 0 for a missing key, so
        // both cases reach fromValue(0).
        regSource = SHRGuestLoginRegistrationSource.fromValue(extras?.getInt(REGISTRATION_SOURCE_KEY) ?: 0)

        registrationFlowPager = findViewById(R.id.registration_flow_pager)
        // Pages change only from code, never by swiping.
        registrationFlowPager.isUserInputEnabled = false // Swipe disabled
        registrationFlowPager.adapter = RegistrationFlowPagerAdapter(this)

        // Sends the SIGNUP_CREATE screen event each time the registration page is selected.
        registrationFlowPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (PAGES.values()[position]) {
                    PAGES.REGISTRATION -> {
                        this@RegistrationFlowActivity.track(FtueScreenName.SIGNUP_CREATE)
                    }
                }
            }
        })
    }

    /**
     * Goes through the adapter, because only the adapter's map holds the fragment it created; when
     * the map has no entry the safe call does nothing.
     */
    fun showRegistrationProgressBar() {
        val adapter = registrationFlowPager.adapter as RegistrationFlowPagerAdapter
        val registrationFragment = adapter.getRegistrationFragment()
        registrationFragment?.showProgressBar()
    }

    fun hideRegistrationProgressBar() {
        val adapter = registrationFlowPager.adapter as RegistrationFlowPagerAdapter
        val registrationFragment = adapter.getRegistrationFragment()
        registrationFragment?.hideProgressBar()
    }

    /**
     * Reads back the email that goToUserDetailsScreen stored; if it is missing or empty, nothing
     * happens.
     */
    override fun onUserDetailsUpdated() {
        val firebasePrefs = getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
        firebasePrefs.getString("email", "")?.takeIf { it.isNotEmpty() }?.let { email ->
            PeakLog.debug("AuthTag", "Check if email link already verified $email!")


            // Marks the current email-validation flow as the register flow in the same preference
            // file before either branch runs.
            val editor = firebasePrefs.edit()
            editor.putString("emailvalidation_current_flow_key", "emaivalidation_register")
            editor.apply()

            if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
                // The password is read once and removed from preferences before it is used; if it
                // is empty, registerUser is not called.
                val password = firebasePrefs.getString("password", "") ?: ""
                firebasePrefs.edit().remove("password").apply()
                if (password.isNotEmpty()) {
                        registerUser(email, password)
                }
            } else {
                // Without the forced password flow, the email is verified by OTP.
                PeakLog.debug("AuthTag", "User email NOT verified.")
                // Both the success and the failure callback hide the progress bar that
                // goToUserDetailsScreen showed.
                UtilKotlin.sendOTPToVerify(
                    supportFragmentManager = supportFragmentManager,
                    context = this,
                    email = email,
                    onSuccess = {
                        PeakLog.debug("AuthTag", "OTP sent successfully!")
                        hideRegistrationProgressBar()
                    },
                    onFailure = { e ->
                        PeakLog.error("AuthTag", "Failed to send OTP: ${e.message}")
                        hideRegistrationProgressBar()
                    }
                )
            }
        }
    }

    //Register user using email and password
    private fun registerUser(email: String, password: String?) {
        // The result starts as RESULT_CANCELED and becomes RESULT_OK only in onAuthSuccess, so any
        // other way out reports a cancel.
        val activity = this
        showRegistrationProgressBar()
        setResult(RESULT_CANCELED)
        launch {
            // Passed to signUpUsingEmail; each override first runs the base listener's handling.
            val authListener = object : SHRAuthListener() {
                override fun onAuthSuccess(
                    userResponse: SharperUserResponse,
                    authRequest: IAuthRequest,
                    authEnterTime: Long,
                    numOfFailedAttempts: Int,
                    method: String
                ) {
                    super.onAuthSuccess(userResponse, authRequest, authEnterTime, numOfFailedAttempts, method)
                    // Keeps the user response, request, failure count and method together before
                    // any navigation starts.
                    activity.loginResponsePayload = SHRLoginResponsePayload(
                        userResponse, authRequest, numOfFailedAttempts, method
                    )
                    activity.setResult(RESULT_OK)
                    // A valid email starts the save-credential flow with the password; otherwise
                    // onAuthenticationSuccess is called directly.
                    if (email.isValidEmail()) {
                        activity.startSaveCredentialFlow(email, password)
                    } else {
                        activity.onAuthenticationSuccess()
                    }

                    // Track analytics
                    FirebaseAnalytics.getInstance(activity).apply {
                        // Missing user data gives fallbacks: "false" for is_web_user, the text
                        // "null" for a null creation time, and "regular user" for a source not
                        // found in USER_SOURCE_MAP.
                        setUserProperty("is_web_user", activity.userService?.user?.isWebUser?.toString() ?: "false")
                        setUserProperty("email_connected", activity.userService?.user?.email.isNotNullOrEmpty().toString())
                        setUserProperty("userid_creation_time", activity.userService?.user?.creationTime.toString())
                        setUserProperty("user_source", SHRUserService.USER_SOURCE_MAP[activity.userService?.user?.userSource] ?: "regular user")
                    }
                    // The source name comes from GuestLoginUtils, not from regSource; the
                    // failed-attempt count is passed through unchanged.
                    activity.firebaseAnalyticsLogger.log(
                        EmailSignIn(
                            email,
                            GuestLoginUtils.getGuestLoginRegistrationSource(activity).name,
                            1,
                            numOfFailedAttempts,
                            "SHRLoginSourceEmail",
                            null
                        )
                    )

                    activity.rateUsController.scheduleTrigger("registration")

                    // Decide navigation based on FTUE
                    if (activity.userService.user.isFTUECompleted) {
                        PeakLog.debug("AuthTag", "Sign Up & Progress!")
                        // With the FTUE done, a set REGISTERING_FOR_PURCHASE_FLOW flag is cleared
                        // first, so it acts only once, and leads to goBackToLastScreen; without it
                        // the user goes home or to the profile. An unfinished FTUE goes to
                        // startFtueFlow.
                        if (activity.preferences.getBoolean("REGISTERING_FOR_PURCHASE_FLOW", false)) {
                            activity.preferences.edit().putBoolean("REGISTERING_FOR_PURCHASE_FLOW", false).apply()
                            activity.goBackToLastScreen()
                        } else {
                            activity.goBackToHomeScreen()
                        }
                    } else {
                        activity.startFtueFlow()
                    }
                }

                // The result stays RESULT_CANCELED; the error popup is shown before the progress
                // bar is hidden.
                override fun onAuthFailure(loginException: SHRLoginException, authRequest: IAuthRequest) {
                    super.onAuthFailure(loginException, authRequest)
                    activity.showSignUpErrorPopUp(loginException)
                    activity.hideRegistrationProgressBar()
                }
            }
            // A non-null password signs up with the source label "RegistrationActivity"; a null
            // one shows a server-error popup and sends no request.
            if (password != null) {
                activity.ftueController.signUpUsingEmail(authListener, email, password, null as String?, "RegistrationActivity")
            } else {
                activity.showSignUpErrorPopUp(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_SERVER))
            }
        }
    }

    /**
     * Sets AWAITING_PURCHASE_FLOW, then starts this activity again with NEW_TASK and CLEAR_TOP and
     * finishes. Any instance that resumes while the flag is true finishes in onResume. The new
     * intent carries no extras, so that instance has no FTUE step and reads source 0.
     */
    private fun goBackToLastScreen() {
        preferences.edit {
            putBoolean("AWAITING_PURCHASE_FLOW", true)
        }

        val backintent = Intent(this@RegistrationFlowActivity, RegistrationFlowActivity::class.java)
        backintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        this@RegistrationFlowActivity.startActivity(backintent)
        this@RegistrationFlowActivity.finish()
    }

    private fun goBackToHomeScreen() {
        // Checks only the base activity of each of the app's tasks, so a ProfileActivity that is
        // not the base of a task is not found.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val profileActivityClassName = ProfileActivity::class.java.name
        val hasProfileActivityInBackStack = activityManager.appTasks.any { task ->
            task.taskInfo.baseActivity?.className == profileActivityClassName
        }
        if (hasProfileActivityInBackStack) {
            val intent = Intent(this, ProfileActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP goes back to the existing ProfileActivity and closes the
            // activities above it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            PeakLog.debug("AuthTag", "ProfileActivity is not in the back stack, so not opening it.")
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * Sets SignUpOrFtueFlow, then takes the same path as the purchase case, which also sets
     * AWAITING_PURCHASE_FLOW.
     */
    private fun startFtueFlow() {
        preferences.edit {
            putBoolean("SignUpOrFtueFlow", true)
        }
        goBackToLastScreen()
    }

    override fun onIAMButtonClickedOrDismissed() = Unit

    /**
     * Whatever the user answers, the screen closes with RESULT_CANCELED.
     */
    override fun onMarketingSubscriptionUserResponseReceived() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()

        // The flag is only read here and never cleared, so while it stays true every resume
        // finishes the screen.
        if (preferences.getBoolean("AWAITING_PURCHASE_FLOW", false)) {
            finish()
        }
    }

    /**
     * Checks whether the email is already registered: if so, offers to try
     * another email or to go to the login screen; otherwise stores the
     * credentials and continues the registration.
     */
    override fun goToUserDetailsScreen(email: String, emailEditText: TextInputEditText, password: String, passwordEditText: EditText?) {
        val activity = this
        // check internet
        if (!Util.checkInternetConnection(this)) {
            val networkFailedPopup = PopUpDialogHelper.createNetworkErrorPopUp(
                R.string.login_error_nonetwork_title,
                R.string.login_error_nonetwork,
                R.string.download_error_ok
            )
            if (!supportFragmentManager.isStateSaved) {
                networkFailedPopup.show(supportFragmentManager, "connectionOrNetworkError")
            }
            return
        }
        val parameters = HashMap<String, String>()
        try {
            parameters["email"] = email
        } catch (e: IOException) {
            val popUp = PopUpDialogHelper.createSomethingWentWrongPopUp()
            popUp.show(activity.supportFragmentManager, "somethingWentWrong")
        }
        // The bar stays up until a callback, or the OTP or sign-up step that follows, hides it.
        activity.showRegistrationProgressBar()
        call = activity.gameServerApi.searchDuplicateEmail(parameters)
        call.enqueue(object : Callback<OperationResult> {
            override fun onResponse(
                call: Call<OperationResult>,
                response: Response<OperationResult>
            ) {
                val operationResult = response.body()
                // Only a successful response whose body is a SearchEmailResponse with meta code 0
                // counts as a taken email. A null body, an HTTP error, another response type or a
                // nonzero code all take the free-email path.
                if (operationResult == null || !response.isSuccessful || operationResult.response !is SearchEmailResponse
                    || operationResult.metaResponse.code != 0
                ) {
                    PeakLog.debug(
                        "RegistrationFragment",
                        "New email is not present in account database"
                    )
                    val firebasePrefs = activity.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
                    // Stored before onUserDetailsUpdated runs, since that method reads the email
                    // back from this file.
                    firebasePrefs.edit().putString("email", email).apply()

                    if (UtilKotlin.shouldForcePasswordFlowForRegister()) {
                        // The password is stored only for the forced password flow, where
                        // onUserDetailsUpdated reads it and then removes it.
                        firebasePrefs.edit().putString("password", password).apply()
                    }

                    onUserDetailsUpdated()
                } else {
                    activity.hideRegistrationProgressBar()
                    PeakLog.debug(
                        "RegistrationFragment",
                        "Email already exists, Creating pop-up"
                    )
                    // The first action clears the email field and focuses it for a new try; the
                    // second opens the sign-in flow.
                    PopUpDialogHelperNew.showAccountFoundDialog(activity,
                         Runnable {
                             PeakLog.debug(
                                 "RegistrationFragment",
                                 "User chose to try a new email"
                             )
                             emailEditText.setText("")
                             setFocusOn(emailEditText)
                         },
                         {
                             PeakLog.debug(
                                 "RegistrationFragment",
                                 "User chose to go to login screen"
                             )
                             activity.ftueController.startSignInFlow(activity)
                         }
                    )
                }
            }

            // Called on network or conversion failure; no response was handled, so the bar is
            // hidden here.
            override fun onFailure(
                call: Call<OperationResult>,
                throwable: Throwable
            ) {
                activity.hideRegistrationProgressBar()
                PeakLog.error(
                    "RegistrationFragment", throwable, "ERROR getting email exits while registration $throwable"
                )

                val popUp = PopUpDialogHelper.createSomethingWentWrongPopUp()
                if (!activity.supportFragmentManager.isStateSaved) {
                    popUp.show(activity.supportFragmentManager, "somethingWentWrong")
                }
            }
        })
    }


    /**
     * The dialog's own tag is used as its fragment tag.
     */
    private fun showSignUpErrorPopUp(loginException: SHRLoginException) {
        val signUpErrorPopUp = PopUpDialogHelper.createLoginSignUpErrorPopUp(loginException, false)
        signUpErrorPopUp.show(supportFragmentManager, signUpErrorPopUp.tag)
    }

    override fun onErrorDialogBackButton() = Unit

    /**
     * Once popup's main button has been tapped, take the
     * appropriate action.
     *
     * @param tag  Tag to identify who executed the call.
     * @param flag Intent passed along with the callback.
     */
    override fun onPopUpDialogClickMainButton(tag: String, flag: Intent) {

        // The activity's default handling is skipped for the not registered warning.
        if (tag != "notRegisteredWarning") {
            // Whatever the tag, the click is then passed on to the current page's fragment.
            super.onPopUpDialogClickMainButton(tag, flag)
        }

        // Let the popup transmit this to the fragments.
        forwardPopupCallbackToFragment { fragment ->
            fragment.onPopUpDialogClickMainButton(tag, flag)
        }
    }

    /**
     * Once popup's secondary button has been tapped, take the
     * appropriate action.
     *
     * @param tag  Tag to identify who executed the call.
     * @param flag Intent passed along with the callback.
     */
    override fun onPopUpDialogClickAlternativeButton(tag: String, flag: Intent) {
        // The not registered warning closes this screen.
        if (tag == "notRegisteredWarning") {
            // Returning skips the base handling, and finish may first move the FTUE on.
            finish()
            return
        }

        super.onPopUpDialogClickAlternativeButton(tag, flag)
    }

    /**
     * Forwards a popup callback to the fragment of the current page.
     */
    private fun forwardPopupCallbackToFragment(operation: (PopUpDialog.Listener) -> Unit) {
        // Uses the pager position as an index into the fragment manager's list; a fragment there
        // that is not a PopUpDialog.Listener is skipped.
        val currentFragment = registrationFlowPager.currentItem
        val fragment = supportFragmentManager.fragments[currentFragment]
        if (fragment is PopUpDialog.Listener) {
            operation.invoke(fragment)
        }
    }

    /**
     * Every way out, including the back press and goBackToLastScreen, moves the FTUE on to its
     * next step before finishing when the activity was opened as an FTUE step.
     */
    override fun finish() {
        val extras = intent.extras
        if (extras != null && extras.getBoolean(FTUE_STEP_KEY)) {
            ftueController.nextStep(this)
        }
        super.finish()
    }

    /**
     * The screen id is the simple class name, so it follows any rename of the class.
     */
    override fun getScreenId(): String {
        return this.javaClass.simpleName
    }

    /**
     * The result is always set to cancelled. The registration page, position 0, finishes at once.
     * On other pages a blocked source ignores the press. Otherwise an FTUE step turns this
     * callback off so the dispatcher falls through to the next handler, then turns it back on; any
     * other case finishes.
     */
    private fun handleBackPress() {
        setResult(RESULT_CANCELED)
        if (registrationFlowPager.currentItem == PAGES.REGISTRATION.ordinal) {
            finish()
        } else if (isBackAllowed()) {
            setResult(RESULT_CANCELED)
            val extras = intent.extras
            if (extras != null && extras.getBoolean(FTUE_STEP_KEY)) {
                backPressCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                backPressCallback.isEnabled = true
            } else {
                finish()
            }
        }
    }

    /**
     * The FTUE, after-conversion and registration-reminder sources block going back; all other
     * sources allow it.
     */
    private fun isBackAllowed(): Boolean {
        return when (regSource) {
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue,
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceAfterConversion,
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceRegistrationReminder -> false
            else -> true
        }
    }

    /**
     * Always reports nested index 0, with screen order taken from the revamp flow config.
     */
    private fun track(screen: FtueScreenName) {
        sendFtueAnalyticsUseCase.execute(
            SendFtueAnalyticsUseCase.Input(
                nestedScreenIndex = 0,
                screenName = screen,
                orderedScreens = FtueRevampFlowConfig.orderedScreens()
            )
        )
    }

    /**
     * Records each fragment it creates, keyed by page, so the activity can reach it. A fragment
     * the adapter brings back from saved state does not pass through createFragment, so the map
     * holds only fragments this instance created.
     */
    class RegistrationFlowPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        private val fragmentMap = mutableMapOf<PAGES, Fragment>()

        override fun createFragment(position: Int): Fragment {
            return when (PAGES.values()[position]) {
                PAGES.REGISTRATION -> RegistrationFragment().also {
                    fragmentMap[PAGES.values()[position]] = it
                }
            }
        }

        /**
         * One page per PAGES entry, so the count is 1 at present.
         */
        override fun getItemCount(): Int {
            return PAGES.values().size
        }

        fun getRegistrationFragment(): RegistrationFragment? {
            return fragmentMap[PAGES.REGISTRATION] as? RegistrationFragment
        }
    }

    companion object {
        private const val FTUE_STEP_KEY = "FtueStepKey"
        private const val REGISTRATION_SOURCE_KEY = "RegistrationSourceKey"

        /**
         * Packs the FTUE flag and the source value that onCreate, finish and handleBackPress read
         * back.
         */
        @JvmStatic
        fun getIntent(context: Context, isFtueStep: Boolean, source: SHRGuestLoginRegistrationSource): Intent {
            val intent = Intent(context, RegistrationFlowActivity::class.java)
            intent.putExtra(FTUE_STEP_KEY, isFtueStep)
            intent.putExtra(REGISTRATION_SOURCE_KEY, source.value)
            return intent
        }
    }

    /**
     * Each activity instance builds its own Retrofit client with a Jackson converter and a logging
     * interceptor; here it serves only searchDuplicateEmail.
     */
    private var gameServerApi: GameServerApi = Retrofit.Builder()
        .baseUrl("https://api.backend.example/v1/")
        .addConverterFactory(JacksonConverterFactory.create())
        .addLoggingInterceptor()
        .build()
        .create(GameServerApi::class.java)

    /**
     * Lazy, because the preferences need a Context, which is ready only once the activity is
     * attached; the first use is in onResume or a flow step.
     */
    private val preferences: SharedPreferences by lazy {
        AppPreferences.getFTUEPreferences(this)
    }
}
