/*
 * Binds the user-details form layout, whose root is a ScrollView, to typed fields so screen code
 * can read inputs and toggle controls without its own lookups. Callers inflate it here or pass an
 * existing root to bind. bind resolves each child by ID in a fixed order and, for the three
 * spinner slots, wraps the found view in a nested GuestLoginSpinnerBinding instead of storing the
 * raw view. Any missing ID aborts with an exception naming that ID. A returned object therefore
 * has every field non-null, and all fields are fixed after construction.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserDetailsBinding implements ViewBinding {
  /**
   * This is the same ScrollView object as userDetailsFragment. Both come from the view passed to
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * This holds a binding, not a view. Its views are reached through the nested binding built from
   * the included spinner root. The education and gender spinners follow the same pattern.
   */
  @NonNull
  public final GuestLoginSpinnerBinding glUserDetailsAgeSpinner;

  @NonNull
  public final GuestLoginSpinnerBinding glUserDetailsEducationSpinner;

  @NonNull
  public final GuestLoginSpinnerBinding glUserDetailsGenderSpinner;

  @NonNull
  public final AppCompatTextView guestLoginFtueUserDetailsDescription;

  /**
   * Each edit text is kept apart from its TextInputLayout. Code reading the entered text uses the
   * edit text, while code setting hints or errors would go through the layout.
   */
  @NonNull
  public final TextInputEditText guestLoginFtueUserDetailsFirstNameEditText;

  @NonNull
  public final TextInputLayout guestLoginFtueUserDetailsFirstNameInput;

  @NonNull
  public final TextInputEditText guestLoginFtueUserDetailsLastNameEditText;

  @NonNull
  public final TextInputLayout guestLoginFtueUserDetailsLastNameInput;

  @NonNull
  public final AppCompatTextView guestLoginFtueUserDetailsMessage;

  @NonNull
  public final TextInputEditText guestLoginFtueUserDetailsProfessionEditText;

  @NonNull
  public final TextInputLayout guestLoginFtueUserDetailsProfessionInput;

  @NonNull
  public final AppCompatButton guestLoginFtueUserDetailsSkipButton;

  @NonNull
  public final AppCompatButton guestLoginFtueUserDetailsSubmitButton;

  @NonNull
  public final AppCompatTextView guestLoginFtueUserDetailsTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView userDetailsAvatar;

  @NonNull
  public final ImageView userDetailsAvatarEditBackground;

  @NonNull
  public final ImageView userDetailsAvatarEditPen;

  /**
   * This is not found by lookup; it is the root itself. It is therefore always identical to
   * getRoot() and never triggers the missing-ID path.
   */
  @NonNull
  public final ScrollView userDetailsFragment;

  /**
   * This is a ConstraintLayout Group, so it acts on the views it references rather than drawing
   * anything itself.
   */
  @NonNull
  public final Group userDetailsPublicInfoGroup;

  @NonNull
  public final TextView userDetailsPublicInfoTitle;

  @NonNull
  public final TextInputEditText userDetailsPublicNameEdittext;

  @NonNull
  public final TextInputLayout userDetailsPublicNameTextinputlayout;

  /**
   * This is private so instances come only from bind. The long parameter list must stay in the
   * same order as the arguments bind passes. Adding a view means editing the fields, this
   * signature, the assignments and the call together.
   */
  private FragmentUserDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Guideline bottomGuideline,
      @NonNull GuestLoginSpinnerBinding glUserDetailsAgeSpinner,
      @NonNull GuestLoginSpinnerBinding glUserDetailsEducationSpinner,
      @NonNull GuestLoginSpinnerBinding glUserDetailsGenderSpinner,
      @NonNull AppCompatTextView guestLoginFtueUserDetailsDescription,
      @NonNull TextInputEditText guestLoginFtueUserDetailsFirstNameEditText,
      @NonNull TextInputLayout guestLoginFtueUserDetailsFirstNameInput,
      @NonNull TextInputEditText guestLoginFtueUserDetailsLastNameEditText,
      @NonNull TextInputLayout guestLoginFtueUserDetailsLastNameInput,
      @NonNull AppCompatTextView guestLoginFtueUserDetailsMessage,
      @NonNull TextInputEditText guestLoginFtueUserDetailsProfessionEditText,
      @NonNull TextInputLayout guestLoginFtueUserDetailsProfessionInput,
      @NonNull AppCompatButton guestLoginFtueUserDetailsSkipButton,
      @NonNull AppCompatButton guestLoginFtueUserDetailsSubmitButton,
      @NonNull AppCompatTextView guestLoginFtueUserDetailsTitle, @NonNull Guideline leftGuideline,
      @NonNull ProgressBar progressbar, @NonNull Guideline rightGuideline,
      @NonNull ImageView userDetailsAvatar, @NonNull ImageView userDetailsAvatarEditBackground,
      @NonNull ImageView userDetailsAvatarEditPen, @NonNull ScrollView userDetailsFragment,
      @NonNull Group userDetailsPublicInfoGroup, @NonNull TextView userDetailsPublicInfoTitle,
      @NonNull TextInputEditText userDetailsPublicNameEdittext,
      @NonNull TextInputLayout userDetailsPublicNameTextinputlayout) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.glUserDetailsAgeSpinner = glUserDetailsAgeSpinner;
    this.glUserDetailsEducationSpinner = glUserDetailsEducationSpinner;
    this.glUserDetailsGenderSpinner = glUserDetailsGenderSpinner;
    this.guestLoginFtueUserDetailsDescription = guestLoginFtueUserDetailsDescription;
    this.guestLoginFtueUserDetailsFirstNameEditText = guestLoginFtueUserDetailsFirstNameEditText;
    this.guestLoginFtueUserDetailsFirstNameInput = guestLoginFtueUserDetailsFirstNameInput;
    this.guestLoginFtueUserDetailsLastNameEditText = guestLoginFtueUserDetailsLastNameEditText;
    this.guestLoginFtueUserDetailsLastNameInput = guestLoginFtueUserDetailsLastNameInput;
    this.guestLoginFtueUserDetailsMessage = guestLoginFtueUserDetailsMessage;
    this.guestLoginFtueUserDetailsProfessionEditText = guestLoginFtueUserDetailsProfessionEditText;
    this.guestLoginFtueUserDetailsProfessionInput = guestLoginFtueUserDetailsProfessionInput;
    this.guestLoginFtueUserDetailsSkipButton = guestLoginFtueUserDetailsSkipButton;
    this.guestLoginFtueUserDetailsSubmitButton = guestLoginFtueUserDetailsSubmitButton;
    this.guestLoginFtueUserDetailsTitle = guestLoginFtueUserDetailsTitle;
    this.leftGuideline = leftGuideline;
    this.progressbar = progressbar;
    this.rightGuideline = rightGuideline;
    this.userDetailsAvatar = userDetailsAvatar;
    this.userDetailsAvatarEditBackground = userDetailsAvatarEditBackground;
    this.userDetailsAvatarEditPen = userDetailsAvatarEditPen;
    this.userDetailsFragment = userDetailsFragment;
    this.userDetailsPublicInfoGroup = userDetailsPublicInfoGroup;
    this.userDetailsPublicInfoTitle = userDetailsPublicInfoTitle;
    this.userDetailsPublicNameEdittext = userDetailsPublicNameEdittext;
    this.userDetailsPublicNameTextinputlayout = userDetailsPublicNameTextinputlayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This returns the ScrollView, so callers needing scroll APIs get the specific type without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The root is attached below only when
    // requested, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an exception here can leave a view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so on break id holds the first failing ID in this order. For
    // example, if bottom_guideline exists and gl_user_details_age_spinner is missing, the message
    // reports the age spinner, and no later view is checked.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.gl_user_details_age_spinner;
      // The spinner slot is fetched as a plain View because only its root is needed here. Its
      // inner views are resolved by GuestLoginSpinnerBinding.bind.
      View glUserDetailsAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (glUserDetailsAgeSpinner == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check and before later lookups. If a
      // later view turns out missing, this binding is discarded with the exception.
      GuestLoginSpinnerBinding binding_glUserDetailsAgeSpinner = GuestLoginSpinnerBinding.bind(glUserDetailsAgeSpinner);

      id = R.id.gl_user_details_education_spinner;
      View glUserDetailsEducationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (glUserDetailsEducationSpinner == null) {
        break missingId;
      }
      // This uses the same pattern as the age spinner. Each slot has a distinct ID, so the three
      // nested bindings wrap three different views.
      GuestLoginSpinnerBinding binding_glUserDetailsEducationSpinner = GuestLoginSpinnerBinding.bind(glUserDetailsEducationSpinner);

      id = R.id.gl_user_details_gender_spinner;
      View glUserDetailsGenderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (glUserDetailsGenderSpinner == null) {
        break missingId;
      }
      // The gender spinner is the last nested binding. Everything after it is stored as the found
      // view.
      GuestLoginSpinnerBinding binding_glUserDetailsGenderSpinner = GuestLoginSpinnerBinding.bind(glUserDetailsGenderSpinner);

      id = R.id.guest_login_ftue_user_details_description;
      AppCompatTextView guestLoginFtueUserDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsDescription == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_first_name_edit_text;
      // findChildViewById searches all descendants of the root's children, so an edit text nested
      // inside a TextInputLayout is still found directly by its own ID.
      TextInputEditText guestLoginFtueUserDetailsFirstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsFirstNameEditText == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_first_name_input;
      // The layout is checked after its edit text. When both are missing, the edit text's ID is
      // the one reported.
      TextInputLayout guestLoginFtueUserDetailsFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsFirstNameInput == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_last_name_edit_text;
      TextInputEditText guestLoginFtueUserDetailsLastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsLastNameEditText == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_last_name_input;
      TextInputLayout guestLoginFtueUserDetailsLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsLastNameInput == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_message;
      AppCompatTextView guestLoginFtueUserDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsMessage == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_profession_edit_text;
      TextInputEditText guestLoginFtueUserDetailsProfessionEditText = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsProfessionEditText == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_profession_input;
      TextInputLayout guestLoginFtueUserDetailsProfessionInput = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsProfessionInput == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_skip_button;
      // The skip and submit buttons are each required. Hiding one in the layout is fine, but
      // removing it from the layout makes bind throw.
      AppCompatButton guestLoginFtueUserDetailsSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsSkipButton == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_submit_button;
      AppCompatButton guestLoginFtueUserDetailsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsSubmitButton == null) {
        break missingId;
      }

      id = R.id.guest_login_ftue_user_details_title;
      AppCompatTextView guestLoginFtueUserDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginFtueUserDetailsTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // A ProgressBar missing here fails the whole bind just like the input fields. No view in
      // this layout is optional.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.user_details_avatar;
      // The three avatar image views are resolved separately, so each can be changed on its own.
      ImageView userDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.user_details_avatar_edit_background;
      ImageView userDetailsAvatarEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAvatarEditBackground == null) {
        break missingId;
      }

      id = R.id.user_details_avatar_edit_pen;
      ImageView userDetailsAvatarEditPen = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAvatarEditPen == null) {
        break missingId;
      }

      // No null check is needed here because rootView is a non-null parameter. The cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView userDetailsFragment = (ScrollView) rootView;

      id = R.id.user_details_public_info_group;
      // findChildViewById skips the root itself, so these IDs must belong to descendants to be
      // found.
      Group userDetailsPublicInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsPublicInfoGroup == null) {
        break missingId;
      }

      id = R.id.user_details_public_info_title;
      TextView userDetailsPublicInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsPublicInfoTitle == null) {
        break missingId;
      }

      id = R.id.user_details_public_name_edittext;
      TextInputEditText userDetailsPublicNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsPublicNameEdittext == null) {
        break missingId;
      }

      id = R.id.user_details_public_name_textinputlayout;
      // This is the final check. Reaching the return means all 25 lookups succeeded.
      TextInputLayout userDetailsPublicNameTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsPublicNameTextinputlayout == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several neighbouring parameters
      // share a type, such as the TextInputEditText and TextInputLayout pairs, so a swap would
      // still compile.
      return new FragmentUserDetailsBinding((ScrollView) rootView, bottomGuideline,
          binding_glUserDetailsAgeSpinner, binding_glUserDetailsEducationSpinner,
          binding_glUserDetailsGenderSpinner, guestLoginFtueUserDetailsDescription,
          guestLoginFtueUserDetailsFirstNameEditText, guestLoginFtueUserDetailsFirstNameInput,
          guestLoginFtueUserDetailsLastNameEditText, guestLoginFtueUserDetailsLastNameInput,
          guestLoginFtueUserDetailsMessage, guestLoginFtueUserDetailsProfessionEditText,
          guestLoginFtueUserDetailsProfessionInput, guestLoginFtueUserDetailsSkipButton,
          guestLoginFtueUserDetailsSubmitButton, guestLoginFtueUserDetailsTitle, leftGuideline,
          progressbar, rightGuideline, userDetailsAvatar, userDetailsAvatarEditBackground,
          userDetailsAvatarEditPen, userDetailsFragment, userDetailsPublicInfoGroup,
          userDetailsPublicInfoTitle, userDetailsPublicNameEdittext,
          userDetailsPublicNameTextinputlayout);
    }
    // getResourceName converts the saved id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, thrown from bind or
    // from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
