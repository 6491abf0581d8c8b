/*
 * Wraps the registration screen's inflated view tree in a holder with one final, typed field per
 * required child view, so callers can reach those views without repeated lookups. An instance is
 * made through inflate, which inflates the layout resource and can add it to a parent, and then
 * bind, which looks up every child by resource ID under the given root. bind stops at the first ID
 * it cannot find and throws with that ID's resource name, so no holder is ever built with a null
 * view. The root is a ScrollView and is also stored as the registrationScrollView field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextInputLayoutWithFont;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable: each field is set once in the private constructor, and bind is the only
 * caller of that constructor.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as registrationScrollView because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout backFramelayout;

  @NonNull
  public final ImageButton backImagebutton;

  /**
   * Guidelines are ConstraintLayout positioning helpers that are not drawn, so this one and the
   * two side guidelines carry layout positions rather than visible content.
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
  public final ConstraintLayout edtxtLayout;

  @NonNull
  public final LinearLayout newsletterCheckboxContainer;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view the
   * Group references in the layout, not only to the Group itself.
   */
  @NonNull
  public final Group passwordFlow;

  @NonNull
  public final TextView passwordMatchText;

  @NonNull
  public final TextView passwordStrengthText;

  @NonNull
  public final EditTextWithFont profileConfirmPasswordEditText;

  @NonNull
  public final TextInputLayoutWithFont profileConfirmPasswordTextInput;

  @NonNull
  public final EditTextWithFont profilePasswordEditText;

  @NonNull
  public final TextInputLayoutWithFont profilePasswordTextInput;

  @NonNull
  public final ConstraintLayout registrationConstraintLayout;

  @NonNull
  public final TextInputEditText registrationEmailEditText;

  @NonNull
  public final TextInputLayout registrationEmailTextInput;

  @NonNull
  public final Guideline registrationLeftGuidLine;

  @NonNull
  public final AppCompatTextView registrationMessageTextView;

  @NonNull
  public final AppCompatTextView registrationPrivacyPolicy;

  /**
   * Typed only as View, so only the base View methods are available on it without a cast.
   */
  @NonNull
  public final View registrationPrivacyTermsDivider;

  @NonNull
  public final ProgressBar registrationProgressbar;

  @NonNull
  public final Guideline registrationRightGuidLine;

  /**
   * Not the result of an ID lookup: bind fills it by casting the root, so it always equals
   * getRoot().
   */
  @NonNull
  public final ScrollView registrationScrollView;

  @NonNull
  public final AppCompatButton registrationSubmitButton;

  @NonNull
  public final AppCompatTextView registrationTermsConditions;

  @NonNull
  public final AppCompatTextView registrationTitleTextView;

  @NonNull
  public final TextView textView;

  /**
   * Private so that only bind can build a holder, after it has checked each lookup for null. The
   * argument order has to match the order of the new call in bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout backFramelayout, @NonNull ImageButton backImagebutton,
      @NonNull Guideline bottomGuideline, @NonNull CheckBox checkBox,
      @NonNull FrameLayout devAutocompleteFramelayout,
      @NonNull ImageButton devAutocompleteImagebutton, @NonNull ConstraintLayout edtxtLayout,
      @NonNull LinearLayout newsletterCheckboxContainer, @NonNull Group passwordFlow,
      @NonNull TextView passwordMatchText, @NonNull TextView passwordStrengthText,
      @NonNull EditTextWithFont profileConfirmPasswordEditText,
      @NonNull TextInputLayoutWithFont profileConfirmPasswordTextInput,
      @NonNull EditTextWithFont profilePasswordEditText,
      @NonNull TextInputLayoutWithFont profilePasswordTextInput,
      @NonNull ConstraintLayout registrationConstraintLayout,
      @NonNull TextInputEditText registrationEmailEditText,
      @NonNull TextInputLayout registrationEmailTextInput,
      @NonNull Guideline registrationLeftGuidLine,
      @NonNull AppCompatTextView registrationMessageTextView,
      @NonNull AppCompatTextView registrationPrivacyPolicy,
      @NonNull View registrationPrivacyTermsDivider, @NonNull ProgressBar registrationProgressbar,
      @NonNull Guideline registrationRightGuidLine, @NonNull ScrollView registrationScrollView,
      @NonNull AppCompatButton registrationSubmitButton,
      @NonNull AppCompatTextView registrationTermsConditions,
      @NonNull AppCompatTextView registrationTitleTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.backFramelayout = backFramelayout;
    this.backImagebutton = backImagebutton;
    this.bottomGuideline = bottomGuideline;
    this.checkBox = checkBox;
    this.devAutocompleteFramelayout = devAutocompleteFramelayout;
    this.devAutocompleteImagebutton = devAutocompleteImagebutton;
    this.edtxtLayout = edtxtLayout;
    this.newsletterCheckboxContainer = newsletterCheckboxContainer;
    this.passwordFlow = passwordFlow;
    this.passwordMatchText = passwordMatchText;
    this.passwordStrengthText = passwordStrengthText;
    this.profileConfirmPasswordEditText = profileConfirmPasswordEditText;
    this.profileConfirmPasswordTextInput = profileConfirmPasswordTextInput;
    this.profilePasswordEditText = profilePasswordEditText;
    this.profilePasswordTextInput = profilePasswordTextInput;
    this.registrationConstraintLayout = registrationConstraintLayout;
    this.registrationEmailEditText = registrationEmailEditText;
    this.registrationEmailTextInput = registrationEmailTextInput;
    this.registrationLeftGuidLine = registrationLeftGuidLine;
    this.registrationMessageTextView = registrationMessageTextView;
    this.registrationPrivacyPolicy = registrationPrivacyPolicy;
    this.registrationPrivacyTermsDivider = registrationPrivacyTermsDivider;
    this.registrationProgressbar = registrationProgressbar;
    this.registrationRightGuidLine = registrationRightGuidLine;
    this.registrationScrollView = registrationScrollView;
    this.registrationSubmitButton = registrationSubmitButton;
    this.registrationTermsConditions = registrationTermsConditions;
    this.registrationTitleTextView = registrationTitleTextView;
    this.textView = textView;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes in the XML are not applied; the caller has to attach the returned root
   * itself.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the root by hand below. Inflating with attach set to true would
    // return the parent instead of the layout root, and bind needs the layout root. The parent is
    // still passed so the root's layout params can be generated for it.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the view is added before bind runs, so it stays attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a holder only when all of them are
   * found; the first ID that is missing decides the error message.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the labeled block
    // knows which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out past the return statement to the throw at the
    // end, which is the only way to reach that throw.
    missingId: {
      id = R.id.back_framelayout;
      // findChildViewById returns null when no view with this ID exists under the root; the
      // assignment to a typed local casts the result, so a view with this ID but of another type
      // throws ClassCastException rather than taking the null path.
      FrameLayout backFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (backFramelayout == null) {
        break missingId;
      }

      id = R.id.back_imagebutton;
      ImageButton backImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (backImagebutton == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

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

      id = R.id.edtxt_layout;
      ConstraintLayout edtxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtxtLayout == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox_container;
      LinearLayout newsletterCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.password_flow;
      Group passwordFlow = ViewBindings.findChildViewById(rootView, id);
      if (passwordFlow == null) {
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

      id = R.id.registration_constraint_layout;
      ConstraintLayout registrationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.registration_email_edit_text;
      TextInputEditText registrationEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (registrationEmailEditText == null) {
        break missingId;
      }

      id = R.id.registration_email_text_input;
      TextInputLayout registrationEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationEmailTextInput == null) {
        break missingId;
      }

      id = R.id.registration_left_guid_line;
      Guideline registrationLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (registrationLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.registration_message_text_view;
      AppCompatTextView registrationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationMessageTextView == null) {
        break missingId;
      }

      id = R.id.registration_privacy_policy;
      AppCompatTextView registrationPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (registrationPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.registration_privacy_terms_divider;
      View registrationPrivacyTermsDivider = ViewBindings.findChildViewById(rootView, id);
      if (registrationPrivacyTermsDivider == null) {
        break missingId;
      }

      id = R.id.registration_progressbar;
      ProgressBar registrationProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgressbar == null) {
        break missingId;
      }

      id = R.id.registration_right_guid_line;
      Guideline registrationRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (registrationRightGuidLine == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no null check here; a root that is not
      // a ScrollView fails with ClassCastException at this point, after the earlier lookups have
      // already passed.
      ScrollView registrationScrollView = (ScrollView) rootView;

      id = R.id.registration_submit_button;
      AppCompatButton registrationSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationSubmitButton == null) {
        break missingId;
      }

      id = R.id.registration_terms_conditions;
      AppCompatTextView registrationTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (registrationTermsConditions == null) {
        break missingId;
      }

      id = R.id.registration_title_text_view;
      AppCompatTextView registrationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationTitleTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentRegistrationBinding((ScrollView) rootView, backFramelayout,
          backImagebutton, bottomGuideline, checkBox, devAutocompleteFramelayout,
          devAutocompleteImagebutton, edtxtLayout, newsletterCheckboxContainer, passwordFlow,
          passwordMatchText, passwordStrengthText, profileConfirmPasswordEditText,
          profileConfirmPasswordTextInput, profilePasswordEditText, profilePasswordTextInput,
          registrationConstraintLayout, registrationEmailEditText, registrationEmailTextInput,
          registrationLeftGuidLine, registrationMessageTextView, registrationPrivacyPolicy,
          registrationPrivacyTermsDivider, registrationProgressbar, registrationRightGuidLine,
          registrationScrollView, registrationSubmitButton, registrationTermsConditions,
          registrationTitleTextView, textView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // checkBox, for example, yields a message ending in id/checkBox; an ID the resources do not
    // know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
