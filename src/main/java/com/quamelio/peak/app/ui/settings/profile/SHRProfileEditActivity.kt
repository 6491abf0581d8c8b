/*
 * Lets the signed-in user edit their profile: first and last name, profession, public name, age
 * bracket, gender, education and avatar. onCreate finds the views and takes the chosen avatar from
 * saved state or the stored user. It then builds the three spinners before filling every field
 * from the user. The submit menu action checks the selected age and may show a consent pop-up; its
 * main button resumes the submission. The submission builds a request from the form and hands it
 * to userDetailsHolder, whose result LiveData sends success to the profile or home screen and
 * failure to an error pop-up.
 */
package com.quamelio.peak.app.ui.settings.profile

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.homescreen.HomeActivity
import com.quamelio.peak.app.ui.settings.profile.adapter.ProfileSpinnerAdapter
import com.quamelio.peak.common.android.util.extensions.data
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.user.model.User
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces, so the pop-up dialogs and the avatar bottom sheet report
 * back through the overrides further down.
 */
class SHRProfileEditActivity : SHRBaseActivity(), PopUpDialog.Listener, AvatarSelectionBottomSheetDialogFragment.Listener {

    /**
     * Runs the submission and exposes its outcome as submitChangesResult. The activity observes it
     * from onCreate and calls unsubscribeFromUpdates in onDestroy.
     */
    @Inject
    lateinit var userDetailsHolder : UserDetailsHolder

    private lateinit var context : Context
    private lateinit var editPictureImageView : ImageView
    private lateinit var genderSpinner : AppCompatSpinner
    private lateinit var genderAdapter : ProfileSpinnerAdapter<CharSequence>

    private lateinit var educationSpinner : AppCompatSpinner
    private lateinit var educationAdapter : ProfileSpinnerAdapter<CharSequence>

    private lateinit var firstNameEditText: EditText
    private lateinit var lastNameEditText: EditText
    private lateinit var professionEditText: EditText
    private lateinit var publicNameEditText: EditText

    private lateinit var ageSpinner : AppCompatSpinner
    private lateinit var ageAdapter : ProfileSpinnerAdapter<CharSequence>

    private lateinit var publicNameTextInput : TextInputLayout
    private lateinit var avatarImageView: ImageView
    private lateinit var publicInfoGroup: Group

    /**
     * Zero means no avatar chosen: setAvatarImage leaves the image view untouched for it, but
     * submitUserDetails still sends it.
     */
    private var selectedAvatarId = 0 // used as the source of truth for the avatar to display & submit

    /**
     * withNotSetOption inserts the "not_set" key at position 0. The gender spinner gets its
     * not-set label at that same position, so a spinner position indexes this list directly in
     * preFillForm and submitUserDetails.
     */
    private val genderKeys: ArrayList<String> by lazy {
        UserDetailsUtils.getGenderKeys(this).withNotSetOption()
    }

    /**
     * Lines up with the education spinner labels in the same way: the placeholder sits at 0 and
     * the real keys follow.
     */
    private val educationKeys: ArrayList<String> by lazy {
        UserDetailsUtils.getEducationKeys(this).withNotSetOption()
    }

    /**
     * Age values indexed by age spinner position and read through selectedAge. A value of -1 there
     * counts as no age chosen in isAgeSelected.
     */
    private val ageArray: List<Int> by lazy { UserDetailsUtils.buildAgeArrayKeys(true) }

    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_edit)

        context = this

        ageSpinner = findViewById(R.id.profile_edit_age_spinner)
        educationSpinner = findViewById(R.id.profile_edit_education_spinner)
        firstNameEditText = findViewById(R.id.profile_edit_firstname_edittext)
        genderSpinner = findViewById(R.id.profile_edit_gender_spinner)
        lastNameEditText = findViewById(R.id.profile_edit_lastname_edittext)
        editPictureImageView = findViewById(R.id.profile_edit_picture_imageview)
        professionEditText = findViewById(R.id.profile_edit_profession_edittext)
        publicNameEditText = findViewById(R.id.profile_edit_public_name_edittext)
        publicNameTextInput = findViewById(R.id.profile_edit_public_name_textinputlayout)
        avatarImageView = findViewById(R.id.profile_edit_avatar)
        publicInfoGroup = findViewById(R.id.profile_edit_public_info_group)

        // add * to public name field to emphasise it's mandatory
        publicNameTextInput.hint = "${getString(R.string.persodata_field_public_name)}*"

        // After recreation the avatar picked before the restart is kept instead of reverting to
        // the stored one. onSaveInstanceState writes this key.
        selectedAvatarId = if(savedInstanceState != null) {
            savedInstanceState.getInt(SELECTED_AVATAR_ID_KEY)
        } else {
            userService.getUser().avatarId
        }

        setupWindowInsets(this.findViewById(R.id.toolbar), this.findViewById(R.id.edit_profile_layout))
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        val user = userService.getUser()

        // The form is built, subscribed and filled only when a user exists. setupForm must run
        // before preFillForm, because the spinner selections need the adapters in place. Because
        // this runs once on creation, the adapters are built and the fields filled from the
        // stored user only once, and later edits survive a stop and start.
        if(user != null) {
            setupForm()
            subscribeToUserDetailsUpdates()
            preFillForm(user)
            displayPicture()
        }
    }

    /**
     * Runs on every start, not just creation, so the toolbar is set up again and the public info
     * group hidden each time the activity comes back to the foreground.
     */
    override fun onStart() {

        super.onStart()

        setupToolbar()

        publicInfoGroup.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(SELECTED_AVATAR_ID_KEY, selectedAvatarId)

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ActionBarUtils.setRegularTextActionBar(this,
                toolbar, ResUtils.getStringResource(this, R.string.account_section_profile), ContextCompat.getColor(this, R.color.white), true)
        ActionBarUtils.setStandardElevation(this, toolbar)
    }

    /**
     * Each spinner gets a fresh adapter and starts at position 0, which stays selected unless
     * preFillForm finds a stored value.
     */
    private fun setupForm() {
        setupAgeSpinner()
        setupGenderSpinner()
        setupEducationSpinner()
        setupAvatarSelection()
    }

    private fun setupAvatarSelection() {
        avatarImageView.setOnClickListener {
            // Passes the current choice to the sheet. The pick comes back through
            // onAvatarIdSelected.
            AvatarSelectionBottomSheetDialogFragment.show(supportFragmentManager, selectedAvatarId)
        }
    }

    /**
     * Unlike gender and education, no placeholder is inserted here: the whole list comes from
     * buildAgeArray, and its positions must match ageArray for selectedAge to read the right
     * value.
     */
    private fun setupAgeSpinner() {

        val ageChoices = UserDetailsUtils.buildAgeArray(this, true).toList()

        ageAdapter = ProfileSpinnerAdapter(this, R.layout.profile_edit_spinner_item_with_font)
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        ageAdapter.addAll(ageChoices)

        ageSpinner.adapter = ageAdapter
        ageSpinner.setSelection(0)
    }

    private fun setupGenderSpinner() {

        // The labels get the localized not-set text at 0, while genderKeys gets the raw "not_set"
        // key, so positions still match one to one.
        val genderChoices = UserDetailsUtils.getGenderArray(this)
                .withNotSetOption(getString(R.string.user_details_field_not_set_label))
                .toList()

        genderAdapter = ProfileSpinnerAdapter(this, R.layout.profile_edit_spinner_item_with_font)
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        genderAdapter.addAll(genderChoices)

        genderSpinner.adapter = genderAdapter
        genderSpinner.setSelection(0)

    }

    private fun setupEducationSpinner() {

        val educationChoices = UserDetailsUtils.getEducationArray(this)
                .withNotSetOption(getString(R.string.user_details_field_not_set_label))
                .toList()

        educationAdapter = ProfileSpinnerAdapter(this, R.layout.profile_edit_spinner_item_with_font)
        educationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        educationAdapter.addAll(educationChoices)

        educationSpinner.adapter = educationAdapter
        educationSpinner.setSelection(0)
    }

    /**
     * Uses this activity as lifecycle owner, so results arrive only while it is active and the
     * observer is removed when it is destroyed.
     */
    private fun subscribeToUserDetailsUpdates() {
        userDetailsHolder.submitChangesResult
                .observe(this, Observer { result: UserDetailsUpdateResult ->

                    when (result) {
                        UserDetailsUpdateResult.Success -> goToProfileIfExists()
                        UserDetailsUpdateResult.Failure -> displayUsersErrorDialog()
                    }
                })

    }

    /**
     * The default handling finishes this screen, and then it still navigates on to the profile or
     * the home screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToProfileIfExists()
    }

    /**
     * Scans this app's tasks for one whose root activity is ProfileActivity. If one is found,
     * CLEAR_TOP with SINGLE_TOP brings that existing instance forward and removes the activities
     * above it. Otherwise HomeActivity is started.
     */
    private fun goToProfileIfExists() {

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val profileActivityName = ProfileActivity::class.java.name
        val appTasks = activityManager.appTasks
        var isInStack = false

        for (task in appTasks) {
            if (task.taskInfo.baseActivity?.className == profileActivityName) {
                isInStack = true
                break
            }
        }

        if (isInStack) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            PeakLog.debug(TAG, message = "ProfileActivity is not in the back stack, so not opening it.")
            startActivity(Intent(context, HomeActivity::class.java))
        }

    }

    /**
     * Each field is set only when the stored value is non-null; otherwise the empty text or
     * position 0 from setupForm remains.
     */
    private fun preFillForm(user : User) {

        if (user.firstName != null) {
            firstNameEditText.setText(user.firstName)
        }

        if (user.lastName != null) {
            lastNameEditText.setText(user.lastName)
        }

        if (user.doB != null) {

            val age = UserDetailsUtils.getAge(user.doB!!)
            // For example, age 30 gives index 14, age 15 gives 1, and age 90 gives the last
            // position of ageArray.
            val ageSpinnerIndex =

                // ages 13 to 17 map to index 1, 85 and over to the last index, otherwise the index is age - 16.
                if(age in 13..17) 1 else if (age >= 85) ageArray.size - 1 else age - 16

            ageSpinner.setSelection(ageSpinnerIndex)
        }

        if(user.gender != null) {
            // A stored key that is not in genderKeys yields index 0, the not-set placeholder.
            // Passing false skips the selection animation.
            val genderSpinnerIndex = genderKeys indexByValue user.gender!!
            genderSpinner.setSelection(genderSpinnerIndex, false)
        }

        if(user.education != null) {
            val educationSpinnerIndex = educationKeys indexByValue user.education!!
            educationSpinner.setSelection(educationSpinnerIndex, false)
        }

        if(user.profession != null) {
            professionEditText.setText(user.profession)
        }

        if(user.publicName != null) {
            publicNameEditText.setText(user.publicName)
        }

        // Uses selectedAvatarId rather than user.avatarId, so an avatar restored from saved state
        // wins over the stored one.
        setAvatarImage(selectedAvatarId)

    }

    /**
     * Looks the drawable up by name, so id 3 resolves to avatar_3. Id 0 is skipped and the current
     * image stays.
     */
    private fun setAvatarImage(avatarIdentifier: Int) {
        if (avatarIdentifier != 0) {
            val resId = ResUtils.getResourceIdentifier(R.drawable::class.java, "avatar_$avatarIdentifier")
            avatarImageView.setImageResource(resId)
        }
    }

    /**
     * Updating the field keeps both the next submission and the saved instance state in step with
     * the sheet's choice.
     */
    override fun onAvatarIdSelected(avatarId: Int) {
        selectedAvatarId = avatarId
        setAvatarImage(avatarId)
    }

    @SuppressLint("DefaultLocale")
    private fun Array<String>.withNotSetOption(label: String = "not_set") : ArrayList<String> {

        return this.toCollection(ArrayList()).also {
            it.add(0, label)
        }
    }

    /**
     * A missing value maps to 0, the placeholder position, rather than -1, so the caller can pass
     * the result straight to setSelection.
     */
    private infix fun ArrayList<String>.indexByValue(value : String) : Int {

        val indexOf = this.indexOf(value)

        return if(indexOf == -1) 0 else indexOf

    }

    private fun displayPicture() {

        launch {

            val size = Point()
            windowManager.defaultDisplay.getSize(size)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.activity_profile_edit, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Read from the spinner on each access, so every check below sees the live selection.
     */
    private val selectedAge
        get() = ageArray[ageSpinner.selectedItemPosition]

    private val isAgeSelected
        get() = selectedAge != -1

    private val doesSelectedAgeMeetRequirements
        get() = UserDetailsUtils.doesAgeMeetRequirements(selectedAge)

    /**
     * Checks run in order: no age chosen, age failing the requirements, then age needing consent.
     * Only input passing all three submits at once. The consent case submits later, from
     * onPopUpDialogClickMainButton. The action is consumed either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.profile_form_submit_action) {
            when {
                !isAgeSelected -> displayAgeIsMandatoryDialog()
                isAgeSelected && !doesSelectedAgeMeetRequirements -> displayAgeDoesNotMeetRequirementsDialog()
                isAgeSelected && UserDetailsUtils.doesAgeRequiresConsent(selectedAge) -> displayAgeConsentDialog()
                else -> {
                    submitUserDetails()
                }
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("DefaultLocale")
    private fun submitUserDetails() {

        // Does nothing when there is no user. A blank text field falls back to the stored value,
        // so clearing a field keeps the old value instead of erasing it.
        userService.getUser()?.let { user ->

            val userDetailsRequest = userService.buildUserDetailsRequest()

            userDetailsRequest.name = firstNameEditText.data
                    .run {
                        return@run if (this.isNullOrBlank()) user.firstName else this
                    }

            userDetailsRequest.lastName = lastNameEditText.data
                    .run {
                        return@run if (this.isNullOrBlank()) user.lastName else this
                    }

            if (isAgeSelected) {
                // The date of birth comes from the spinner position, not from selectedAge. With no
                // age chosen, DoB is left as the request was built.
                userDetailsRequest.DoB = UserDetailsUtils.formatDOB(ageSpinner.selectedItemPosition, true)
            }

            // Position 0 is the not-set placeholder, so gender is left unset in the request; the
            // same applies to education below.
            if (genderSpinner.selectedItemPosition != 0) {
                userDetailsRequest.gender = genderKeys[genderSpinner.selectedItemPosition]
            }

            if (educationSpinner.selectedItemPosition != 0) {
                userDetailsRequest.education = educationKeys[educationSpinner.selectedItemPosition]
            }

            userDetailsRequest.job = professionEditText.data
                    .run {
                        return@run if (this.isNullOrBlank()) user.profession else this
                    }

            userDetailsRequest.publicName = publicNameEditText.data
                    .run {
                        return@run if (this.isNullOrBlank()) user.publicName else this
                    }

            // Always sent, even when it is 0.
            userDetailsRequest.avatarId = selectedAvatarId

            // Submitting the changes
            launch { userDetailsHolder.submitChanges(this@SHRProfileEditActivity, userDetailsRequest, TAG) }
        }
    }

    private fun displayUsersErrorDialog() {
        PopUpDialogHelper.createUpdateUserDetailsProblemPopUp().show(supportFragmentManager, "updateUserDetailsProblem")
    }

    private fun displayAgeConsentDialog() {
        PopUpDialogHelper.createAgeConsentPopup().show(supportFragmentManager, KEY_AGE_CONSENT_DIALOG_TAG)
    }

    private fun displayAgeDoesNotMeetRequirementsDialog() {
        PopUpDialogHelper.createNotMeetAgeRequirementsPopUp().show(supportFragmentManager, "doNotMeetAgeRequirements")
    }

    private fun displayAgeIsMandatoryDialog() {
        PopUpDialogHelper.createAgeIsMandatoryPopUp().show(supportFragmentManager, "ageIsMandatory")
    }

    private fun displayPublicNameErrorDialog() {
        PopUpDialogHelper.createPublicNameBlankPopUp().show(supportFragmentManager, DIALOG_TAG_PUBLIC_NAME_ERROR)
    }

    /**
     * Only the consent dialog's main button acts: it runs the submission that
     * onOptionsItemSelected held back. Other tags are ignored.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when(dialogTag) {
            KEY_AGE_CONSENT_DIALOG_TAG -> submitUserDetails()
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        // nothing to do
    }

    override fun onDestroy() {
        super.onDestroy()
        userDetailsHolder.unsubscribeFromUpdates(this)
    }

    companion object {

        /**
         * Used both to show the consent pop-up and to recognize its button click, so the two uses
         * must stay the same value.
         */
        private const val KEY_AGE_CONSENT_DIALOG_TAG = "ageConsentDialogTag"

        const val TAG = "SHRProfileEditActivity"

        private const val SELECTED_AVATAR_ID_KEY = "selectedAvatarId"

        private const val DIALOG_TAG_PUBLIC_NAME_ERROR = "publicNameBlank"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, SHRProfileEditActivity::class.java)
        }
    }
}
