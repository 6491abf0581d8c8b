/*
 * Collects a user's profile details during registration and submits them. Three spinner containers
 * (age, gender, education) each pair a hidden Spinner with a read-only EditText. Picking an item
 * writes its label into the EditText, and text-change listeners then copy every field into
 * viewModel.userDetails and refresh the submit button. Submitting checks connectivity, then runs a
 * fixed chain of age checks before calling userDetailsHolder.submitChanges in a coroutine. The
 * outcome arrives through the holder's submitChangesResult LiveData: success goes to the hosting
 * activity if it implements UserDetailsUpdateListener, and failure shows a pop-up.
 */
package com.quamelio.peak.app.ui.login.registrationflow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.ui.ftue.guest.login.addOnTextChangedListener
import com.quamelio.peak.app.ui.ftue.guest.login.setFocusOn
import com.quamelio.peak.app.ui.ftue.guest.login.showAsDisabledIfNeeded
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.settings.profile.AvatarSelectionBottomSheetDialogFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.hideKeyboard
import com.quamelio.peak.common.games.utils.ResUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import kotlinx.coroutines.launch

import toothpick.Toothpick

/**
 * Listens for pop-up and avatar bottom-sheet callbacks; only the consent pop-up's tag is acted on
 * in onPopUpDialogClickMainButton.
 */
class UserDetailsFragment :
    SHRBaseFragment(),
    PopUpDialog.Listener,
    AvatarSelectionBottomSheetDialogFragment.Listener {

    /**
     * Each of these three is a container layout, not a Spinner; getSpinner and getEditText find
     * its inner spinner and text field by fixed ids.
     */
    private lateinit var glUserDetailsAgeSpinner: View
    private lateinit var glUserDetailsGenderSpinner: View
    private lateinit var glUserDetailsEducationSpinner: View
    private lateinit var guestLoginFtueUserDetailsFirstNameEditText: TextInputEditText
    private lateinit var guestLoginFtueUserDetailsLastNameEditText: TextInputEditText
    private lateinit var guestLoginFtueUserDetailsProfessionEditText: TextInputEditText
    private lateinit var guestLoginFtueUserDetailsSkipButton: Button
    private lateinit var guestLoginFtueUserDetailsSubmitButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var avatarImageView: ImageView
    private lateinit var publicNameEditText: TextInputEditText
    private lateinit var publicInfoGroup: Group

    private lateinit var ageDataAdapter: ArrayAdapter<String>
    private lateinit var genderDataAdapter: ArrayAdapter<String>
    private lateinit var educationDataAdapter: ArrayAdapter<String>

    /**
     * Built on first access with the factory from the application's Toothpick scope; passing this
     * to ViewModelProvider ties the view model to this fragment's ViewModelStore rather than the
     * activity's.
     */
    private val viewModel: UserDetailsViewModel by lazy {
        val viewModelFactory = Toothpick.openScope(requireActivity().application)
            .getInstance(PeakViewModelFactory::class.java)
        ViewModelProvider(this, viewModelFactory)
            .get(UserDetailsViewModel::class.java)
    }

    @Inject
    lateinit var userDetailsHolder: UserDetailsHolder

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_details, container, false);
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        glUserDetailsAgeSpinner = view.findViewById(R.id.gl_user_details_age_spinner)
        glUserDetailsGenderSpinner = view.findViewById(R.id.gl_user_details_gender_spinner)
        glUserDetailsEducationSpinner = view.findViewById(R.id.gl_user_details_education_spinner)
        guestLoginFtueUserDetailsFirstNameEditText = view.findViewById(R.id.guest_login_ftue_user_details_first_name_edit_text)
        guestLoginFtueUserDetailsLastNameEditText = view.findViewById(R.id.guest_login_ftue_user_details_last_name_edit_text)
        guestLoginFtueUserDetailsProfessionEditText = view.findViewById(R.id.guest_login_ftue_user_details_profession_edit_text)
        guestLoginFtueUserDetailsSkipButton = view.findViewById(R.id.guest_login_ftue_user_details_skip_button)
        guestLoginFtueUserDetailsSubmitButton = view.findViewById(R.id.guest_login_ftue_user_details_submit_button)
        progressBar = view.findViewById(R.id.progressbar)
        avatarImageView = view.findViewById(R.id.user_details_avatar)
        publicNameEditText = view.findViewById(R.id.user_details_public_name_edittext)
        publicInfoGroup = view.findViewById(R.id.user_details_public_info_group)
        publicInfoGroup.visibility = View.GONE
        // An enabled callback that does nothing consumes back presses, so back cannot leave this
        // step; registering it with viewLifecycleOwner removes it when the view is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                /* do nothing */
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Order matters: the spinners are set up before listeners attach to their EditTexts, and
        // preFillData and preFillPublicInfo run after the listeners so their setText calls flow
        // into viewModel.userDetails and the button state.
        val context = view.context
        setupSpinners(context)
        setupButtons(context)
        setupTextChangedListeners(
            context
        )
        subscribeToUserDetailsUpdates()
        preFillData()
        preFillPublicInfo()
        setupAvatarSelection()
        hideProgressBar()
        view.findViewById<View>(R.id.user_details_fragment).also { rootView ->
            setupWindowInsets(rootView, rootView)
        }
    }

    /**
     * Acts only when the view model reports a stored age index. The label is written into the
     * EditText directly rather than waiting for onItemSelected, so the age text listener runs now
     * and sets DoB, and isAgeSelected then sees non-empty text.
     */
    private fun preFillData() {
        viewModel.getSelectedAgeIndex()?.let { selectedAgeIndex ->
            getSpinner(glUserDetailsAgeSpinner).setSelection(selectedAgeIndex)
            getEditText(glUserDetailsAgeSpinner).setText(
                getSpinner(glUserDetailsAgeSpinner).getItemAtPosition(
                    selectedAgeIndex
                ) as String
            )
        }
    }

    /**
     * Age labels come from the view model at runtime, while gender and education labels come from
     * string-array resources; each adapter's positions must line up with the matching key array in
     * the view model.
     */
    private fun setupSpinners(context: Context) {
        ageDataAdapter = setup(
            glUserDetailsAgeSpinner,
            viewModel.buildAgeArray(context),
            R.string.account_profile_age
        )
        genderDataAdapter = setup(
            glUserDetailsGenderSpinner,
            R.array.genders_array_no_hint,
            R.string.persodata_field_gender
        )
        educationDataAdapter = setup(
            glUserDetailsEducationSpinner,
            R.array.educations_array_no_hint,
            R.string.persodata_field_education
        )
    }

    /**
     * Maps the spinner position to a key through ageArrayKeys, so both must share order and
     * length; for example, position 3 yields ageArrayKeys[3].
     */
    private val selectedAge: Int get() {
        val ageIds = viewModel.ageArrayKeys
        return ageIds[getSpinner(glUserDetailsAgeSpinner).selectedItemPosition]
    }


    /**
     * An age counts as chosen only when its key isn't -1 and the read-only field shows a label;
     * the key follows the spinner position, while the text follows selection callbacks and
     * preFillData.
     */
    private fun isAgeSelected(): Boolean {
        return selectedAge != -1 && !(getEditText(glUserDetailsAgeSpinner)).isEmpty()
    }

    private val doesSelectedAgeMeetRequirements: Boolean
        get() = UserDetailsUtils.doesAgeMeetRequirements(selectedAge)

    /**
     * The click handler stops at the first check that applies, in this order: no network, every
     * field empty (focus moves to the age field), no age, age failing doesAgeMeetRequirements, age
     * needing consent. Only when none applies is the form submitted directly; the consent case
     * submits later, from onPopUpDialogClickMainButton.
     */
    private fun setupButtons(context: Context) {
        enableSubmitButton(context)
        guestLoginFtueUserDetailsSubmitButton.setOnClickListener { view: View? ->
            activity?.hideKeyboard()
            if (!Util.checkInternetConnection(context)) {
                val dialog = PopUpDialogHelper.createNetworkErrorPopUp(
                    R.string.login_error_nonetwork_title,
                    R.string.login_error_nonetwork,
                    R.string.download_error_ok
                )
                // When the fragment manager's state is already saved, the pop-up is skipped, not
                // deferred, and the click still returns without submitting.
                activity?.supportFragmentManager?.run {
                    if (isStateSaved.not()) dialog.show(
                        this,
                        "connectionOrNetworkError"
                    )
                }
                return@setOnClickListener
            }
            when {
                detailsAreEmpty -> setFocusOn(getEditText(glUserDetailsAgeSpinner))
                !isAgeSelected() -> {
                    displayAgeIsMandatoryDialog()
                }
                shouldShowDoesNotMeetRequirementsDialog() -> {
                    displayAgeDoesNotMeetRequirementsDialog()
                }
                UserDetailsUtils.doesAgeRequiresConsent(selectedAge) -> {
                    displayAgeConsentDialog()
                }
                else -> {
                    onSubmitDetails(context)
                }
            }
        }
    }

    /**
     * Like the other failure pop-ups, this goes to the activity's fragment manager with a fixed
     * tag and no state-saved check.
     */
    private fun displayAgeIsMandatoryDialog() {
        val popUp = PopUpDialogHelper.createAgeIsMandatoryPopUp()
        activity?.run {
            supportFragmentManager?.run {
                popUp.show(
                    this,
                    "ageIsMandatory"
                )
            }
        }
    }

    /**
     * Reached only after isAgeSelected passed; the text check keeps an empty field from being
     * judged by whatever key the spinner position maps to.
     */
    private fun shouldShowDoesNotMeetRequirementsDialog(): Boolean {
        return getTextValue(glUserDetailsAgeSpinner).isNotEmpty() && !doesSelectedAgeMeetRequirements
    }

    /**
     * Passes true whenever at least one of the six tracked fields has text; it runs at setup and
     * again after every text change.
     */
    private fun enableSubmitButton(context: Context) {
        guestLoginFtueUserDetailsSubmitButton.showAsDisabledIfNeeded(
            context,
            !detailsAreEmpty
        )
    }

    /**
     * Shows the progress bar and starts the submission in lifecycleScope; no result comes back
     * here, as it arrives through submitChangesResult in subscribeToUserDetailsUpdates.
     */
    private fun onSubmitDetails(context: Context) {
        lifecycleScope.launch {
            showProgressBar()
            userDetailsHolder.submitChanges(
                context,
                viewModel.userDetails,
                "GLUserDetailsActivity",
            )
        }
    }

    /**
     * True only when all six fields are blank; the public name and avatar are not counted. For
     * example, typing just a profession makes this false.
     */
    private val detailsAreEmpty: Boolean
        get() = (guestLoginFtueUserDetailsFirstNameEditText.isEmpty() && guestLoginFtueUserDetailsLastNameEditText.isEmpty()
                && getEditText(glUserDetailsAgeSpinner).isEmpty() && getEditText(glUserDetailsGenderSpinner).isEmpty()
                && getEditText(glUserDetailsEducationSpinner).isEmpty() && guestLoginFtueUserDetailsProfessionEditText.isEmpty())

    /**
     * Whitespace counts as content, since only a zero-length string is treated as empty.
     */
    private fun EditText.isEmpty(): Boolean = this.text.toString().isEmpty()

    private fun displayAgeDoesNotMeetRequirementsDialog() {
        val popUp = PopUpDialogHelper.createNotMeetAgeRequirementsPopUp()
        activity?.run {
            supportFragmentManager?.run {
                popUp.show(
                    this,
                    "doNotMeetAgeRequirements"
                )
            }
        }
    }

    private fun subscribeToUserDetailsUpdates() {
        // This observes with the view lifecycle, not the fragment, so the observer goes with the
        // view. A null result throws at the !! below.
        userDetailsHolder.submitChangesResult.observe(viewLifecycleOwner) { submitChangesResult ->
            when (submitChangesResult!!) {
                // Success hands control to the hosting activity and leaves the progress bar
                // visible; if the activity doesn't implement UserDetailsUpdateListener, nothing
                // happens.
                UserDetailsUpdateResult.Success -> {
                    onUserDetailsUpdated()
                }
                // Failure hides the progress bar before the pop-up appears, so the form is usable
                // again.
                UserDetailsUpdateResult.Failure -> {
                    displayUpdateFailedDialog()
                }
            }
        }
    }

    private fun onUserDetailsUpdated() {
        getUserDetailsUpdateListener()?.onUserDetailsUpdated()
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * Passes this fragment to the holder's unsubscribe; this is separate from the LiveData
     * observer, which ends with the view lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        userDetailsHolder.unsubscribeFromUpdates(this)
    }

    private fun displayUpdateFailedDialog() {
        hideProgressBar()
        val popUp = PopUpDialogHelper.createUpdateUserDetailsProblemPopUp()
        activity?.run {
            supportFragmentManager?.run {
                popUp.show(
                    this,
                    "updateUserDetailsProblem"
                )
            }
        }
    }

    /**
     * Runs after the text listeners are attached, so setting the name writes the same value back
     * to userDetails.publicName and refreshes the button.
     */
    private fun preFillPublicInfo() {
        setAvatarImage(viewModel.userDetails.avatarId)
        publicNameEditText.setText(viewModel.userDetails.publicName)
    }

    /**
     * The bottom sheet receives the current avatar id; the choice comes back through
     * onAvatarIdSelected, the Listener method this class implements.
     */
    private fun setupAvatarSelection() {
        avatarImageView.setOnClickListener {
            AvatarSelectionBottomSheetDialogFragment.show(
                childFragmentManager,
                viewModel.userDetails.avatarId
            )
        }
    }

    /**
     * Stores the id on userDetails before updating the image, so a later submit carries it even
     * though no text field changed.
     */
    override fun onAvatarIdSelected(avatarId: Int) {
        viewModel.userDetails.avatarId = avatarId
        setAvatarImage(avatarId)
    }

    /**
     * An id of 0 leaves the current image untouched; any other id becomes a drawable name looked
     * up in R.drawable, for example 12 becomes avatar_12.
     */
    private fun setAvatarImage(avatarId: Int) {
        if (avatarId != 0) {
            avatarImageView.setImageResource(
                ResUtils.getResourceIdentifier(R.drawable::class.java, "avatar_$avatarId")
            )
        }
    }

    /**
     * Each listener copies its field into viewModel.userDetails and re-evaluates the submit button
     * after every edit.
     */
    private fun setupTextChangedListeners(context: Context) {
        guestLoginFtueUserDetailsFirstNameEditText.addOnTextChangedListener {
            viewModel.userDetails.name =
                guestLoginFtueUserDetailsFirstNameEditText.text.toString()
            enableSubmitButton(context)
        }
        guestLoginFtueUserDetailsLastNameEditText.addOnTextChangedListener { 
            viewModel.userDetails.lastName =
                guestLoginFtueUserDetailsLastNameEditText.text.toString()
            enableSubmitButton(context)
        }
        // The age field stores a formatted date of birth built from the spinner position itself,
        // not from ageArrayKeys.
        getEditText(glUserDetailsAgeSpinner).addOnTextChangedListener {
            viewModel.userDetails.DoB = UserDetailsUtils.formatDOB(
                getSpinner(glUserDetailsAgeSpinner).selectedItemPosition
            )
            enableSubmitButton(context)
        }
        // Gender and education store the key at the spinner's position, so genderKeys and
        // educationKeys must be parallel to the *_no_hint arrays; for example, position 1 stores
        // genderKeys[1].
        getEditText(glUserDetailsGenderSpinner).addOnTextChangedListener {
            viewModel.userDetails.gender = (viewModel.genderKeys.get(
                getSpinner(glUserDetailsGenderSpinner).selectedItemPosition
            ))
            enableSubmitButton(context)
        }
        getEditText(glUserDetailsEducationSpinner).addOnTextChangedListener {
            viewModel.userDetails.education = (viewModel.educationKeys.get(
                getSpinner(glUserDetailsEducationSpinner).selectedItemPosition
            ))
            enableSubmitButton(context)
        }
        guestLoginFtueUserDetailsProfessionEditText.addOnTextChangedListener {
            viewModel.userDetails.job =
                guestLoginFtueUserDetailsProfessionEditText.text.toString()
            enableSubmitButton(context)
        }
        publicNameEditText.addOnTextChangedListener {
            viewModel.userDetails.publicName = publicNameEditText.text.toString()
            enableSubmitButton(context)
        }
    }

    /**
     * Loads the labels from a string-array resource and delegates to the array overload.
     */
    private fun setup(
        container: View,
        dataArrayResId: Int,
        hintResourceId: Int
    ): ArrayAdapter<String> {
        val spinnerData = container.resources.getStringArray(dataArrayResId)
        return setup(
            container,
            spinnerData,
            hintResourceId
        )
    }

    /**
     * Each container must hold the three ids used below, or the casts fail. The EditText is the
     * visible field: with no key listener it can't be typed into, and clicking or focusing it
     * shows the spinner and opens its drop-down, while losing focus hides the spinner again.
     */
    private fun setup(
        container: View,
        spinnerData: Array<String>,
        hintResourceId: Int
    ): ArrayAdapter<String> {
        val adapter = ArrayAdapter(
            container.context,
            android.R.layout.simple_spinner_item,
            spinnerData
        )
        val spinner = container.findViewById<View>(R.id.guest_login_spinner_layout_spinner) as Spinner
        val textInputLayout =
            container.findViewById<View>(R.id.guest_login_spinner_layout_input_layout) as TextInputLayout
        val editText =
            container.findViewById<View>(R.id.guest_login_spinner_layout_edit_text) as EditText

        textInputLayout.hint = getString(hintResourceId)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        editText.keyListener = null
        editText.setOnClickListener { v: View ->
            spinner.visibility = View.VISIBLE
            spinner.performClick()
        }
        editText.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                spinner.visibility = View.VISIBLE
                spinner.performClick()
            } else {
                spinner.visibility = View.GONE
            }
        }
        // The chosen label is copied into the EditText, which fires the text listener that writes
        // the matching value to userDetails; with nothing selected the text is cleared, which also
        // makes isAgeSelected false for the age field.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                editText.setText(adapterView.getItemAtPosition(position) as String)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                editText.setText("")
            }
        }
        return adapter
    }

    /**
     * These helpers look up the inner views on every call; getTextValue and getEditText read the
     * same view.
     */
    private fun getSpinner(container: View): Spinner {
        return container.findViewById<View>(R.id.guest_login_spinner_layout_spinner) as Spinner
    }

    private fun getTextValue(container: View): String {
        return container.findViewById<View>(R.id.guest_login_spinner_layout_edit_text)
            .let { it as EditText }
            .text.toString()
    }

    private fun getEditText(container: View): EditText {
        return container.findViewById<View>(R.id.guest_login_spinner_layout_edit_text) as EditText
    }

    /**
     * Shown on childFragmentManager with the tag that onPopUpDialogClickMainButton checks;
     * submission waits for its main button.
     */
    private fun displayAgeConsentDialog() {
        PopUpDialogHelper.createAgeConsentPopup().show(
            childFragmentManager,
            "ageConsentDialogTag"
        )
    }

    /**
     * Only the consent pop-up's tag is handled, submitting with the fragment's current context;
     * any other tag is ignored.
     */
    override fun onPopUpDialogClickMainButton(
        dialogTag: String?,
        data: Intent?
    ) {
        when (dialogTag) {
            "ageConsentDialogTag" -> {
                onSubmitDetails(requireContext())
            }
        }
    }

    /**
     * Does nothing for any tag, so declining consent leaves the form as it is without submitting.
     */
    override fun onPopUpDialogClickAlternativeButton(
        dialogTag: String?,
        data: Intent?
    ) { }

    /**
     * Returns null when there is no activity or it doesn't implement the interface.
     */
    private fun getUserDetailsUpdateListener(): UserDetailsUpdateListener? {
        return activity as? UserDetailsUpdateListener
    }

    /**
     * Implemented by the hosting activity to learn that the details were saved.
     */
    interface UserDetailsUpdateListener {
        fun onUserDetailsUpdated()
    }
}
