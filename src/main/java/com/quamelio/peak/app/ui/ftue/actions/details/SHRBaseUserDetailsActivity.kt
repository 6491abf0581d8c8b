/*
 * Runs the shared first-run user details screen: subclasses supply the layout, gender spinner, age
 * listener, request and first name, while this base builds the age spinner and drives sign-up.
 * startSignupIfAllowed checks the chosen age, shows the progress bar and asks referralService to
 * redeem a code, with this activity as both listeners. The referral callbacks either submit the
 * details at once or show a welcome or error popup whose main button submits them. Submission runs
 * in a coroutine on userDetailsHolder, and its submitChangesResult, observed from onCreate, moves
 * to the next FTUE step on success or hides the progress bar and shows an error on failure.
 */
package com.quamelio.peak.app.ui.ftue.actions.details

import android.os.Bundle
import android.util.Pair
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.lifecycle.Observer
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.referral.IReferralService
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.ui.ftue.actions.details.adapter.SHRBaseSpinnerAdapter
import com.quamelio.peak.app.ui.ftue.actions.details.adapter.SHRBaseSpinnerItem
import com.quamelio.peak.app.ui.general.activity.dev.SHRDevBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.referral.IReferralRedeemListener
import com.quamelio.peak.app.ui.referral.dialog.IWelcomeProDialogListener
import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.domain.user.model.User
import com.quamelio.peak.ui.components.form.spinner.CustomSpinner
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class SHRBaseUserDetailsActivity: SHRDevBaseActivity(),
                                           IReferralRedeemListener,
                                           IWelcomeProDialogListener,
                                           PopUpDialog.Listener {

    companion object {
        /**
         * Response code that referralRedeemError answers with the billing error popup instead of
         * the server's own message.
         */
        private const val NETWORK_ERROR_CODE = 668
        /**
         * Also passed to userDetailsHolder.submitChanges to identify the caller.
         */
        private const val TAG = "SHRBaseUserDetailsActivity"
    }

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var versionHelper: AppVersionHelper

    @Inject
    lateinit var referralService: IReferralService

    @Inject
    lateinit var userDetailsHolder: UserDetailsHolder

    protected lateinit var ageSpinner:  CustomSpinner
    protected lateinit var ageAdapter:  SHRBaseSpinnerAdapter
    protected var genderSpinner: Spinner? = null
    protected var progressBar: ProgressBar? = null

    /**
     * Read from userService on every access, so it reflects the current user rather than a copy
     * taken in onCreate.
     */
    protected val user: User
        get() = userService.getUser()
    protected val ageSpinnerFirstValue: String
        get() = UserDetailsUtils.getAgeSpinnerUnderageValue(applicationContext)
    /**
     * Must match the second-to-last entry written by buildAgesArray, since doesMeetAgeRequirements
     * compares against it.
     */
    protected val ageSpinnerLastValue: String = "99+"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so initialiseViews can find the views, and initialiseViews must precede
        // setupAgeSpinner because ageSpinner is lateinit.
        setContentView()
        initialiseViews()
        setupAgeSpinner()
        setupGenderSpinner()
        subscribeToUserDetailsUpdates()
    }

    protected fun initialiseViews() {
        ageSpinner = findViewById(R.id.userdetails_age_spinner) as CustomSpinner
        genderSpinner = findViewById(R.id.userdetails_gender_spinner) as Spinner
        progressBar = findViewById(R.id.signup_progressbar) as ProgressBar
    }

    protected fun setupAgeSpinner() {
        val ageArray = buildAgesArray()
        val ageAdapter = buildAgeSpinnerAdapter(ageArray)
        ageSpinner.setStartAtTop(true)
        ageSpinner.adapter = ageAdapter
        ageSpinner.setSelection(ageAdapter.count) // This is needed to avoid the default age from displaying on the spinner.
        ageSpinner.onItemSelectedListener = buildAgeSpinnerItemSelectedListener()
    }

    protected fun buildAgesArray(): Array<String> {
        // Holds 75 slots: index 0 is the underage label, 1 to 72 are ages, 73 is "99+" and 74 is
        // the placeholder label.
        val ages = Array(75, { "" })
        val ageMinimum = 13

        ages[0] = ageSpinnerFirstValue

        // Index i holds i + 12, so the loop writes 13 at index 1 through 84 at index 72.
        for(i: Int in 1..(ages.size - 3)) {
            ages[i] = (i + (ageMinimum - 1)).toString()
        }

        ages[ages.size - 2] = ageSpinnerLastValue

        // Last entry is a string with "age" on it, it doesn't represent a number
        ages[ages.size - 1] = ResUtils.getStringResource(applicationContext, R.string.account_profile_age)

        return ages
    }

    protected fun buildAgeSpinnerAdapter(ageArray: Array<String>): SHRBaseSpinnerAdapter {
        // Stored in the field as well as returned, so doesMeetAgeRequirements reads the same
        // adapter the spinner shows.
        ageAdapter = SHRBaseSpinnerAdapter(this, buildAgeItems(ageArray),  R.layout.age_spinner_item_with_font, R.layout.age_spinner_dropdown_item)
        return ageAdapter
    }

    /**
     * Open so subclasses can build items differently; here every label becomes one item with false
     * as its second argument.
     */
    protected open fun buildAgeItems(ageArray: Array<String>): List<SHRBaseSpinnerItem> {
        val ageItems = mutableListOf<SHRBaseSpinnerItem>()
        ageArray.forEach{
            ageItems.add(SHRBaseSpinnerItem(it, false))
        }
        return ageItems
    }

    protected abstract fun setContentView()
    protected abstract fun setupGenderSpinner()
    protected abstract fun buildAgeSpinnerItemSelectedListener(): AdapterView.OnItemSelectedListener

    protected open fun prefillData(ageRange: Pair<Int, Int>) {
        // The index is the age minus ageRange.first; since index i holds age i + 12, a first of 12
        // maps an age of 25 to index 13, which shows "25". Nothing is selected when doB is null.
        user.doB?.let { dob ->
            ageSpinner.setSelection(UserDetailsUtils.getAge(dob) - ageRange.first)
        }
    }

    protected fun redeemReferralCode() {
        referralService.redeemReferralCode(this, this)
    }


    protected open fun doesMeetAgeRequirements(): Boolean {
        val age  = ageAdapter.getItem(ageSpinner.selectedItemPosition)
        // Reads the item at adapter.count, the same index setupAgeSpinner selects, as the
        // placeholder label; if either lookup gives null the check fails.
        val lastAge = ageAdapter.getItem(ageAdapter.count)

        if (age == null || lastAge == null) return false

        var ageText = age.name

        // Remove any extra characters
        val trimPosition = ageText.lastIndexOf("+")
        // "99+" becomes "99" here, so it parses to 99 and passes the 13 check, while age.name
        // keeps the full label for the later comparisons.
        if (trimPosition != -1) ageText = ageText.substring(0, trimPosition)

        // The string checks come before toInt(), so the underage, "99+" and placeholder labels
        // short-circuit before a non-numeric parse. Ages from 13 upward pass.
        return  !ageText.equals(ageSpinnerFirstValue, true) &&
                !ageText.equals(ageSpinnerLastValue, true) &&
                !ageText.equals(lastAge.name, true) &&
                (ageText.toInt() >= 13 || age.name.equals(ageSpinnerLastValue, true)) &&
                !age.name.equals(ageSpinnerFirstValue, true) &&
                !age.name.equals(lastAge.name, true)
    }

    protected fun startSignupIfAllowed() {
        if (doesMeetAgeRequirements()) {
            showProgressBar()
            // The outcome comes back through the IReferralRedeemListener callbacks below, which
            // show a popup or call submitUserDetailsChanges.
            redeemReferralCode()
        } else {
            displayErrorDialog(false, R.string.persodata_error_too_young, 0, 0, 0)
        }
    }

    protected fun submitUserDetailsChanges() {
        // Built before the coroutine starts; subclasses may return null.
        val userDetailsRequest = buildUserDetailsRequest()
        launch {
            userDetailsHolder.submitChanges(this@SHRBaseUserDetailsActivity, userDetailsRequest, TAG)
        }
    }

    private fun subscribeToUserDetailsUpdates() {
        // Observed with this activity as lifecycle owner, so results are only delivered while it
        // is active.
        userDetailsHolder.submitChangesResult.observe(this, Observer { result ->
            when (result) {
                UserDetailsUpdateResult.Success -> {
                    // Records that the details step is done before handing control to the FTUE
                    // controller.
                    versionHelper.setPreference("userDetails", true)
                    nextFTUEStep()
                }
                UserDetailsUpdateResult.Failure -> {
                    // Undoes the progress bar shown in startSignupIfAllowed before the error
                    // dialog appears.
                    hideProgressBar()
                    displayConnectionOrNetworkErrorDialog()
                }
            }
        })
    }

    // Do not directly start next activity! Rely on SHRFTUEController to handle flow!
    private fun nextFTUEStep() {
        launch {
            ftueController.nextStep(this@SHRBaseUserDetailsActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from userDetailsHolder once it is destroyed.
        userDetailsHolder.unsubscribeFromUpdates(this)
    }

    override fun referralCodeRedeemedByFriend(duration: Int, limit: String?) {
        // A numeric limit above 10 skips the welcome dialog and goes straight on to
        // submitUserDetailsChanges. A null or empty limit shows the dialog.
        if (!limit.isNullOrEmpty() && limit.toInt() > 10) {
            submitUserDetailsChanges()
            return
        }
        showWelcomeDialog(duration)
    }

    override fun resetRedeemParams() {
        referralService.removeReferralPreferences(this)
    }

    override fun referralAlreadyPro() {
        val title = getString(R.string.referral_already_pro_title)
        // A null or empty first name falls back to the guest default name.
        val userName = userService.getUser().firstName?.takeIf { it.isNotEmpty() } ?: getString(R.string.guest_login_default_user_name)
        // Only the first letter is upper-cased and the rest lowered, so "aNNA" is inserted as
        // "Anna".
        val formattedFriendName = String.format(getString(R.string.referral_already_pro_message), userName.substring(0, 1).uppercase() + userName.substring(1).lowercase())
        showReferralCodeRetrieveErrorPopUp(title, formattedFriendName)
    }

    override fun referralRedeemError(errorMessage: String, errorResponseCode: Int) {
        if (errorResponseCode == NETWORK_ERROR_CODE) {
            showReferralCodeRetrieveErrorPopUp(R.string.billing_error_title, R.string.billing_error_message_80002)
        } else {
            val messageToDisplay = getString(R.string.referral_error_message)
            // For every other code the server's message becomes the title, with a generic text as
            // the body.
            showReferralCodeRetrieveErrorPopUp(errorMessage, messageToDisplay)
        }
    }

    private fun showReferralCodeRetrieveErrorPopUp(title: String, message: String) {
        val referralParams = PopUpDialog.Parameters()
            .apply {
                imageResId = R.drawable.popup_referral_link_error
                colorResId = R.color.peak_blue_default
                this.title = title
                this.message = message
                mainButtonLabelResId = R.string.download_error_ok
            }
        PopUpDialog.createPopUpDialog(referralParams)
            .show(this.supportFragmentManager, "referralErrorDialog")
    }

    /**
     * Resolves both string resources, then uses the text overload.
     */
    private fun showReferralCodeRetrieveErrorPopUp(titleStringRef: Int, messageStringRef: Int) {
        val title = getString(titleStringRef)
        val message = getString(messageStringRef)
        showReferralCodeRetrieveErrorPopUp(title, message)
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        // The dialog tag is not checked, so the main button of any PopUpDialog reporting to this
        // activity leads to submitUserDetailsChanges.
        clickedWelcomeToProDialogMainButton()
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {

    }

    override fun noReferralCodeToRedeem() {
        // With no code to redeem, the details go straight to submission.
        submitUserDetailsChanges()
    }

    private fun showWelcomeDialog(duration: Int) {
        // The subclass name is upper-cased for the welcome dialog, whose main button reaches
        // clickedWelcomeToProDialogMainButton.
        val userName = getUserFirstName().uppercase()
        referralService.showWelcomeToProDialog(this.supportFragmentManager, duration, userName, null)
    }

    override fun clickedWelcomeToProDialogMainButton() {
        submitUserDetailsChanges()
    }

    /**
     * Open so subclasses can swap the indicator; the safe call skips layouts without a progress
     * bar.
     */
    protected open fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    protected open fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    protected abstract fun buildUserDetailsRequest(): SHRUserDetails?

    protected abstract fun getUserFirstName(): String

}
