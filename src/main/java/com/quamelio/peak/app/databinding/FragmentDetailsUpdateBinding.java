/*
 * Binds the profile details update form, a ScrollView root that holds email, password and
 * confirm-password inputs with their text-input wrappers. It also holds strength and match texts,
 * terms and privacy texts, a checkbox, a progress bar, an update button, guidelines, a frame
 * layout, an image button and a plain text view, each exposed as a final typed field. inflate
 * creates the tree, and bind resolves all twenty-two children by id in field order. The binding is
 * built only when every lookup succeeds; the first failed lookup stops the sequence and throws
 * with that id's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextInputLayoutWithFont;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDetailsUpdateBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind. getRoot returns it, and it is the container searched for every
   * child id.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Guidelines are views with ids in the layout, so they are looked up and required like any other
   * child even though they draw nothing.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout devAutocompleteFramelayout;

  @NonNull
  public final ImageButton devAutocompleteImagebutton;

  @NonNull
  public final TextView passwordMatchText;

  @NonNull
  public final TextView passwordStrengthText;

  /**
   * The password and confirm fields are the app's EditTextWithFont inside TextInputLayoutWithFont,
   * while the email pair below uses Material's TextInputEditText and TextInputLayout. Each
   * declared type must match the view class in the layout, or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final EditTextWithFont profileConfirmPasswordEditText;

  @NonNull
  public final TextInputLayoutWithFont profileConfirmPasswordTextInput;

  @NonNull
  public final TextInputEditText profileEmailEditText;

  @NonNull
  public final TextInputLayout profileEmailTextInput;

  @NonNull
  public final Guideline profileLeftGuidLine;

  @NonNull
  public final AppCompatTextView profileMessageTextView;

  @NonNull
  public final EditTextWithFont profilePasswordEditText;

  @NonNull
  public final TextInputLayoutWithFont profilePasswordTextInput;

  @NonNull
  public final AppCompatTextView profilePrivacyPolicy;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View profilePrivacyTermsDivider;

  /**
   * This is the platform android.widget.ProgressBar, unlike the custom ProgressBar in the
   * brainteaser assessment binding.
   */
  @NonNull
  public final ProgressBar profileProgressbar;

  @NonNull
  public final Guideline profileRightGuidLine;

  @NonNull
  public final AppCompatTextView profileTermsConditions;

  @NonNull
  public final AppCompatTextView profileTitleTextView;

  @NonNull
  public final AppCompatButton profileUpdateButton;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after every view has been found. The arguments
   * follow the same order as the lookups.
   */
  private FragmentDetailsUpdateBinding(@NonNull ScrollView rootView,
      @NonNull Guideline bottomGuideline, @NonNull CheckBox checkBox,
      @NonNull FrameLayout devAutocompleteFramelayout,
      @NonNull ImageButton devAutocompleteImagebutton, @NonNull TextView passwordMatchText,
      @NonNull TextView passwordStrengthText,
      @NonNull EditTextWithFont profileConfirmPasswordEditText,
      @NonNull TextInputLayoutWithFont profileConfirmPasswordTextInput,
      @NonNull TextInputEditText profileEmailEditText,
      @NonNull TextInputLayout profileEmailTextInput, @NonNull Guideline profileLeftGuidLine,
      @NonNull AppCompatTextView profileMessageTextView,
      @NonNull EditTextWithFont profilePasswordEditText,
      @NonNull TextInputLayoutWithFont profilePasswordTextInput,
      @NonNull AppCompatTextView profilePrivacyPolicy, @NonNull View profilePrivacyTermsDivider,
      @NonNull ProgressBar profileProgressbar, @NonNull Guideline profileRightGuidLine,
      @NonNull AppCompatTextView profileTermsConditions,
      @NonNull AppCompatTextView profileTitleTextView,
      @NonNull AppCompatButton profileUpdateButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.checkBox = checkBox;
    this.devAutocompleteFramelayout = devAutocompleteFramelayout;
    this.devAutocompleteImagebutton = devAutocompleteImagebutton;
    this.passwordMatchText = passwordMatchText;
    this.passwordStrengthText = passwordStrengthText;
    this.profileConfirmPasswordEditText = profileConfirmPasswordEditText;
    this.profileConfirmPasswordTextInput = profileConfirmPasswordTextInput;
    this.profileEmailEditText = profileEmailEditText;
    this.profileEmailTextInput = profileEmailTextInput;
    this.profileLeftGuidLine = profileLeftGuidLine;
    this.profileMessageTextView = profileMessageTextView;
    this.profilePasswordEditText = profilePasswordEditText;
    this.profilePasswordTextInput = profilePasswordTextInput;
    this.profilePrivacyPolicy = profilePrivacyPolicy;
    this.profilePrivacyTermsDivider = profilePrivacyTermsDivider;
    this.profileProgressbar = profileProgressbar;
    this.profileRightGuidLine = profileRightGuidLine;
    this.profileTermsConditions = profileTermsConditions;
    this.profileTitleTextView = profileTitleTextView;
    this.profileUpdateButton = profileUpdateButton;
    this.textView = textView;
  }

  /**
   * Returns the ScrollView type directly, narrowing ViewBinding's View return so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static FragmentDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the ScrollView itself. When attachToParent is
    // true, the view is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_details_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being resolved, so every failing lookup breaks here with that id still
    // set.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The layout ids checkBox and textView are in camel case, and the field names reuse them
      // unchanged.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dev_autocomplete_framelayout;
      FrameLayout devAutocompleteFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (devAutocompleteFramelayout == null) {
        break missingId;
      }

      id = R.id.dev_autocomplete_imagebutton;
      ImageButton devAutocompleteImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (devAutocompleteImagebutton == null) {
        break missingId;
      }

      id = R.id.password_match_text;
      TextView passwordMatchText = ViewBindings.findChildViewById(rootView, id);
      if (passwordMatchText == null) {
        break missingId;
      }

      id = R.id.password_strength_text;
      TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      id = R.id.profile_confirm_password_edit_text;
      EditTextWithFont profileConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileConfirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.profile_confirm_password_text_input;
      TextInputLayoutWithFont profileConfirmPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileConfirmPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.profile_email_edit_text;
      TextInputEditText profileEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailEditText == null) {
        break missingId;
      }

      // The email wrapper is checked only after both confirm-password views were found, so an
      // earlier missing view hides this one from the message.
      id = R.id.profile_email_text_input;
      TextInputLayout profileEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTextInput == null) {
        break missingId;
      }

      id = R.id.profile_left_guid_line;
      Guideline profileLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (profileLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.profile_message_text_view;
      AppCompatTextView profileMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileMessageTextView == null) {
        break missingId;
      }

      id = R.id.profile_password_edit_text;
      EditTextWithFont profilePasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordEditText == null) {
        break missingId;
      }

      id = R.id.profile_password_text_input;
      TextInputLayoutWithFont profilePasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordTextInput == null) {
        break missingId;
      }

      id = R.id.profile_privacy_policy;
      AppCompatTextView profilePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyPolicy == null) {
        break missingId;
      }

      // Because the divider is declared as View, this lookup can fail only when no view with the
      // id exists, never because of its class.
      id = R.id.profile_privacy_terms_divider;
      View profilePrivacyTermsDivider = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyTermsDivider == null) {
        break missingId;
      }

      id = R.id.profile_progressbar;
      ProgressBar profileProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressbar == null) {
        break missingId;
      }

      id = R.id.profile_right_guid_line;
      Guideline profileRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (profileRightGuidLine == null) {
        break missingId;
      }

      id = R.id.profile_terms_conditions;
      AppCompatTextView profileTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsConditions == null) {
        break missingId;
      }

      id = R.id.profile_title_text_view;
      AppCompatTextView profileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleTextView == null) {
        break missingId;
      }

      id = R.id.profile_update_button;
      AppCompatButton profileUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUpdateButton == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twenty-two children were found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every lookup. A root of another type
      // throws ClassCastException at this point, once all children have been found.
      return new FragmentDetailsUpdateBinding((ScrollView) rootView, bottomGuideline, checkBox,
          devAutocompleteFramelayout, devAutocompleteImagebutton, passwordMatchText,
          passwordStrengthText, profileConfirmPasswordEditText, profileConfirmPasswordTextInput,
          profileEmailEditText, profileEmailTextInput, profileLeftGuidLine, profileMessageTextView,
          profilePasswordEditText, profilePasswordTextInput, profilePrivacyPolicy,
          profilePrivacyTermsDivider, profileProgressbar, profileRightGuidLine,
          profileTermsConditions, profileTitleTextView, profileUpdateButton, textView);
    }
    // For example, if the update button is missing, lookups stop there, textView is never
    // searched, and the message ends in id/profile_update_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
