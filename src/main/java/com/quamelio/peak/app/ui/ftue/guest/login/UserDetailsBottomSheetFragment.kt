/*
 * Shows a bottom banner that asks a guest user for either their age, picked from a spinner, or
 * their profession, typed into a text field, and then submits that value as a user details
 * request. The factory methods store the data type and a show-on-creation flag in the arguments,
 * and `setArguments` reads the type back from them. `onViewCreated` observes the controller's
 * prompt flag for that type and calls `show` or `hide` as it changes. `show` subscribes to the
 * holder's submit result, sets up the banner for the type, disables the submit button and animates
 * the banner in. A successful submit stops the prompt observation, refreshes the controller and
 * hides the banner, while a failure shows an error popup.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.dialog.BottomBannerHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.dialog.RevealScreen
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.settings.profile.adapter.ProfileSpinnerAdapter
import com.quamelio.peak.common.util.log.PeakLog
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch

class UserDetailsBottomSheetFragment : SHRBaseFragment(), RevealScreen {
  companion object {
    const val AGE_INPUT_PROMPT_TAG = "ageInputPromptFragment"
    const val PROFESSION_INPUT_PROMPT_TAG = "professionInputPromptFragment"
    private const val TAG = "UserDetailsBottomSheet"
    private const val USER_DATA_TYPE_KEY = "dataTypeKey"
    private const val TRIGGER_SHOW_ON_CREATION = "TriggerShowOnCreationKey"

    fun createAgeInputBottomSheetFragment(triggerShowOnCreation: Boolean = false): UserDetailsBottomSheetFragment = createUserDetailsBottomSheetFragment(UserDataType.AGE, triggerShowOnCreation)
    fun createProfessionInputBottomSheetFragment(triggerShowOnCreation: Boolean = false): UserDetailsBottomSheetFragment = createUserDetailsBottomSheetFragment(UserDataType.PROFESSION, triggerShowOnCreation)

    /**
     * The type is stored as the enum's name through `toString`, and `setArguments` parses it back
     * with `valueOf`, so these two steps must stay in step.
     */
    private fun createUserDetailsBottomSheetFragment(userDataType: UserDataType, triggerShowOnCreation: Boolean): UserDetailsBottomSheetFragment {
      val ageInputFragment = UserDetailsBottomSheetFragment()
      val bundle = Bundle()
      bundle.putString(USER_DATA_TYPE_KEY, userDataType.toString())
      bundle.putBoolean(TRIGGER_SHOW_ON_CREATION, triggerShowOnCreation)
      ageInputFragment.arguments = bundle
      return ageInputFragment
    }

    enum class UserDataType {
      AGE, PROFESSION
    }
  }

  @Inject
  lateinit var guestLoginController: GuestLoginController

  @Inject
  lateinit var userDetailsHolder: UserDetailsHolder

  @Inject
  lateinit var userService: IUserService

  private val ageArray by lazy { UserDetailsUtils.buildAgeArrayKeys() }
  private var ageAdapter: ProfileSpinnerAdapter<CharSequence>? = null
  private var userDataType: UserDataType? = null

  private lateinit var editAgeSpinner: Spinner
  private lateinit var mainCta: TextView
  private lateinit var professionEditText: EditText
  private lateinit var professionTextInputlayout: TextInputLayout
  private lateinit var textView: TextView
  private lateinit var titleTextView: TextView
  private lateinit var ageGroupView: Group
  private lateinit var bottomSheetCardView: CardView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater
        .cloneInContext(ContextThemeWrapper(activity, R.style.UserDetailsBottomSheetTheme))
        .inflate(R.layout.fragment_user_details_bottom_sheet, container, false)
    return view
  }

  /**
   * `userDataType` is set here, at the moment arguments are assigned, so it is already known when
   * `onViewCreated` and `show` run.
   */
  override fun setArguments(args: Bundle?) {
    super.setArguments(args)
    args?.let {
      args.getString(USER_DATA_TYPE_KEY)
          ?.let {
            // `valueOf` throws if the string matches no constant. If the key is missing,
            // `userDataType` stays null, and every `when` on it then does nothing.
            userDataType = UserDataType.valueOf(it)
          }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    editAgeSpinner = view.findViewById(R.id.bottom_banner_edit_age_spinner)
    mainCta = view.findViewById(R.id.bottom_banner_main_cta)
    textView = view.findViewById(R.id.bottom_banner_textview)
    titleTextView = view.findViewById(R.id.bottom_banner_title)
    ageGroupView = view.findViewById(R.id.bottom_banner_user_details_age_group)
    professionEditText = view.findViewById(R.id.bottom_banner_user_details_profession_edittext)
    professionTextInputlayout = view.findViewById(R.id.bottom_banner_user_details_profession_textinputlayout)
    bottomSheetCardView = view.findViewById(R.id.user_details_bottom_sheet)

    // With a null type nothing is observed, and the banner appears only through the
    // show-on-creation flag below.
    userDataType?.let {
      val triggerData = when (it) {
        UserDataType.AGE -> guestLoginController.shouldShowInputAgePrompt
        UserDataType.PROFESSION -> guestLoginController.shouldShowInputProfessionPrompt
      }

      // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
      // Repeated true values are harmless because `show` returns early while the card is visible.
      triggerData.observe(viewLifecycleOwner, Observer { shouldShow ->
        if (shouldShow) {
          show()
        } else {
          hide()
        }
      })
    }

    // This flag shows the banner at once, without waiting for the controller's flag to emit.
    arguments?.let {
      if (it.getBoolean(TRIGGER_SHOW_ON_CREATION, false)) {
        show()
      }
    }
  }

  /**
   * The fragment itself, not its view, is the lifecycle owner here, so `hide` and `onDetach` both
   * call `unsubscribeFromUpdates(this)` to drop this subscription.
   */
  private fun subscribeToUserDetailsUpdates() {
    userDetailsHolder.submitChangesResult
        .observe(this, object : Observer<UserDetailsUpdateResult> {
          override fun onChanged(result: UserDetailsUpdateResult) {
            when (result) {
              UserDetailsUpdateResult.Success -> {
                // There is no view owner once the view is gone, and then the removal is skipped.
                // Removing the prompt observer before hiding keeps a later true value from showing
                // the banner again after a successful save.
                viewLifecycleOwnerLiveData.value?.let { owner ->
                  when (userDataType) {
                    UserDataType.AGE -> guestLoginController.shouldShowInputAgePrompt.removeObservers(owner)
                    UserDataType.PROFESSION -> guestLoginController.shouldShowInputProfessionPrompt.removeObservers(owner)
                    null -> {}
                  }
                }
                guestLoginController.updateData()
                hide()
              }
              UserDetailsUpdateResult.Failure -> {
                displayUsersErrorDialog()
              }
            }
          }
        })
  }

  override fun show() {
    // The visibility check keeps repeated calls from adding further submit-result subscriptions or
    // repeating the setup while the banner is already shown.
    if (bottomSheetCardView.visibility != View.VISIBLE) {
      subscribeToUserDetailsUpdates()
      when (userDataType) {
        UserDataType.AGE -> setupUserAgeBottomBanner()
        UserDataType.PROFESSION -> setupUserProfessionBottomBanner()
        null -> {}
      }
      // This runs after the type-specific setup and leaves the button disabled. It is enabled only
      // by a valid age selection or by non-blank profession text.
      setupSubmitButton()
      BottomBannerHelper.animateShowBanner(bottomSheetCardView)
    }
  }

  override fun hide(shouldRemove: Boolean) {
    userDetailsHolder.unsubscribeFromUpdates(this)

    guestLoginController.shouldShowInputAgePrompt
        .removeObservers(this)

    // Any running animation is cancelled before the visibility check. The fragment is removed only
    // in the hide animation's callback, so if the card is not visible, nothing is removed even
    // when `shouldRemove` is true.
    bottomSheetCardView.animation?.cancel()
    if (bottomSheetCardView.visibility == View.VISIBLE) {
      BottomBannerHelper.animateHideBanner(bottomSheetCardView) {
        if (shouldRemove) {
          // `commitAllowingStateLoss` lets the removal go through even if the activity has already
          // saved its state.
          activity?.supportFragmentManager?.beginTransaction()
              ?.remove(this@UserDetailsBottomSheetFragment)
              ?.commitAllowingStateLoss()
        }
      }
    }
  }

  override fun onDetach() {
    super.onDetach()
    userDetailsHolder.unsubscribeFromUpdates(this)
  }

  private fun setupTitle(stringResourceId: Int) {
    titleTextView.setText(stringResourceId)
  }

  private fun setupMessage(stringResourceId: Int) {
    textView.setText(stringResourceId)
  }

  private fun setupUserAgeBottomBanner() {
    professionTextInputlayout.visibility = View.GONE
    setupTitle(R.string.bottom_banner_input_age_title)
    setupMessage(R.string.bottom_banner_input_age_message)
    setupAgeSpinner()
  }

  private fun setupUserProfessionBottomBanner() {
    ageGroupView.visibility = View.GONE
    setupTitle(R.string.bottom_banner_input_profession_title)
    setupMessage(R.string.bottom_banner_input_profession_message)
    // The button follows the text after every edit: for example, "  " disables it and "Nurse"
    // enables it.
    professionEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(text: Editable?) {
        if (text.isNullOrBlank()) {
          disableSubmitButton()
        } else {
          enableSubmitButton()
        }
      }

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })
  }

  private fun setupSubmitButton() {
    mainCta.setText(R.string.bottom_banner_input_user_details_ok_button)
    mainCta.setOnClickListener {
      submitUserDetails()
    }
    disableSubmitButton()
  }

  private fun disableSubmitButton() {
    // With no activity, neither the enabled state nor the colour changes.
    activity?.let {
      mainCta.isEnabled = false
      mainCta.setTextColor(ContextCompat.getColor(it, R.color.light_grey_alpha_100))
    }
  }

  private fun enableSubmitButton() {
    activity?.let {
      mainCta.isEnabled = true
      mainCta.setTextColor(ContextCompat.getColor(it, R.color.peak_blue_default))
    }
  }

  /**
   * The spinner position indexes the key array from `buildAgeArrayKeys`, so that array must line
   * up one-to-one with the labels from `buildAgeArray`.
   */
  private fun getSelectedAge() = ageArray[editAgeSpinner.selectedItemPosition]

  /**
   * A key of -1 is treated as no age chosen.
   */
  private fun isAgeSelected() = getSelectedAge() != -1

  private fun doesSelectedAgeMeetRequirements() = UserDetailsUtils.doesAgeMeetRequirements(getSelectedAge())

  private fun setupAgeSpinner() {
    activity?.let {
      // The adapter and its listener are built only once, so later `show` calls reuse the existing
      // spinner setup.
      if (ageAdapter == null) {
        val ages = UserDetailsUtils.buildAgeArray(it)

        ageAdapter = ProfileSpinnerAdapter<CharSequence>(it, R.layout.profile_edit_spinner_item_with_font).apply {
          setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        ageAdapter?.addAll(ages)
        editAgeSpinner.adapter = ageAdapter
        editAgeSpinner.setSelection(0)
        editAgeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
          override fun onNothingSelected(parent: AdapterView<*>?) {
          }

          override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onAgeSelected()
          }
        }
      }
    }
  }

  /**
   * This only enables the button and never disables it. If a later selection fails the check,
   * `submitUserDetails` checks again and shows a popup instead.
   */
  private fun onAgeSelected() {
    if (doesSelectedAgeMeetRequirements()) {
      enableSubmitButton()
    }
  }

  /**
   * The age is checked again at submit time. After that, a missing activity or user means nothing
   * is sent and no feedback is given. The outcome arrives through `submitChangesResult`, which
   * `subscribeToUserDetailsUpdates` handles.
   */
  private fun submitUserDetails() {
    // For AGE we do some extra filtering
    if (userDataType == UserDataType.AGE && !doesSelectedAgeMeetRequirements()) {
      displayAgeDoesNotMeetRequirementsDialog()
      return
    }

    activity?.let { activity ->
      userService.getUser()?.let { user ->
        val details = userService.buildUserDetailsRequest()

        if (userDataType == UserDataType.AGE && isAgeSelected()) {
          PeakLog.debug(TAG, message = "submitUserDetails, selectedAge: ${getSelectedAge()}")
          // The date of birth is derived from the spinner position, not from the key in
          // `ageArray`.
          details.DoB = UserDetailsUtils.formatDOB(editAgeSpinner.selectedItemPosition, true)
        }

        if (userDataType == UserDataType.PROFESSION) {
          // Empty text falls back to the profession already on the user, so the request never
          // clears it.
          details.job = if (professionEditText.text.isNullOrEmpty()) {
            user.getProfession()
          } else {
            professionEditText.text.toString()
          }
        }

        // Because the coroutine runs in the fragment's `lifecycleScope`, it is cancelled if the
        // fragment is destroyed before `submitChanges` finishes.
        lifecycleScope.launch {
          userDetailsHolder.submitChanges(activity, details, "SHRProfileEditActivity")
        }
      }
    }
  }

  private fun displayUsersErrorDialog() {
    // The popup is shown only while an activity and its fragment manager exist; otherwise the
    // failure is not shown to the user.
    activity?.supportFragmentManager?.let {
      val popupDialog = PopUpDialogHelper.createUpdateUserDetailsProblemPopUp()
      popupDialog.show(it, "updateUserDetailsProblem")
    }
  }

  private fun displayAgeDoesNotMeetRequirementsDialog() {
    // As with the error popup, no fragment manager means no dialog, and the submit has already
    // returned by this point.
    activity?.supportFragmentManager?.let {
      val popupDialog = PopUpDialogHelper.createNotMeetAgeRequirementsPopUp()
      popupDialog.show(it, "doNotMeetAgeRequirements")
    }
  }
}
