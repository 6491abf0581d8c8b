/*
 * Binds the activity_link_web_mail layout to typed fields: a scrolling ConstraintLayout with
 * guidelines, two TextInputLayout/TextInputEditText pairs, text views, a submit button, a progress
 * bar and a FrameLayout. inflate creates the tree from the layout resource, optionally attaches
 * it, and passes its root to bind. bind resolves the children by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. Once construction
 * succeeds, all fields are final and hold non-null views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLinkWebMailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final FrameLayout devAutocompleteFramelayout;

  @NonNull
  public final ProgressBar linkuserProgressbar;

  @NonNull
  public final ConstraintLayout linkwebmailContentRoot;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * always return the same ScrollView.
   */
  @NonNull
  public final ScrollView linkwebmailRootScroll;

  @NonNull
  public final AppCompatButton linkwebmailSubmitButton;

  @NonNull
  public final TextInputEditText registrationEmailEditText;

  @NonNull
  public final TextInputLayout registrationEmailTextInput;

  @NonNull
  public final Guideline registrationLeftGuidLine;

  @NonNull
  public final AppCompatTextView registrationMessageTextView;

  @NonNull
  public final TextInputEditText registrationPasswordEditText;

  @NonNull
  public final TextInputLayout registrationPasswordTextInput;

  @NonNull
  public final Guideline registrationRightGuidLine;

  @NonNull
  public final AppCompatTextView registrationTitleTextView;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private ActivityLinkWebMailBinding(@NonNull ScrollView rootView,
      @NonNull Guideline bottomGuideline, @NonNull FrameLayout devAutocompleteFramelayout,
      @NonNull ProgressBar linkuserProgressbar, @NonNull ConstraintLayout linkwebmailContentRoot,
      @NonNull ScrollView linkwebmailRootScroll, @NonNull AppCompatButton linkwebmailSubmitButton,
      @NonNull TextInputEditText registrationEmailEditText,
      @NonNull TextInputLayout registrationEmailTextInput,
      @NonNull Guideline registrationLeftGuidLine,
      @NonNull AppCompatTextView registrationMessageTextView,
      @NonNull TextInputEditText registrationPasswordEditText,
      @NonNull TextInputLayout registrationPasswordTextInput,
      @NonNull Guideline registrationRightGuidLine,
      @NonNull AppCompatTextView registrationTitleTextView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.devAutocompleteFramelayout = devAutocompleteFramelayout;
    this.linkuserProgressbar = linkuserProgressbar;
    this.linkwebmailContentRoot = linkwebmailContentRoot;
    this.linkwebmailRootScroll = linkwebmailRootScroll;
    this.linkwebmailSubmitButton = linkwebmailSubmitButton;
    this.registrationEmailEditText = registrationEmailEditText;
    this.registrationEmailTextInput = registrationEmailTextInput;
    this.registrationLeftGuidLine = registrationLeftGuidLine;
    this.registrationMessageTextView = registrationMessageTextView;
    this.registrationPasswordEditText = registrationPasswordEditText;
    this.registrationPasswordTextInput = registrationPasswordTextInput;
    this.registrationRightGuidLine = registrationRightGuidLine;
    this.registrationTitleTextView = registrationTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkWebMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkWebMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can size the root; attaching happens in the explicit
    // addView. Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_link_web_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkWebMailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id at the first missing view.
    // Views later in the sequence are then never checked.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.dev_autocomplete_framelayout;
      FrameLayout devAutocompleteFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (devAutocompleteFramelayout == null) {
        break missingId;
      }

      id = R.id.linkuser_progressbar;
      ProgressBar linkuserProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (linkuserProgressbar == null) {
        break missingId;
      }

      id = R.id.linkwebmail_content_root;
      ConstraintLayout linkwebmailContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (linkwebmailContentRoot == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ScrollView throws
      // ClassCastException at this point, but only if the four ids above were found. A missing id
      // among those four is still reported as missing first.
      ScrollView linkwebmailRootScroll = (ScrollView) rootView;

      id = R.id.linkwebmail_submit_button;
      AppCompatButton linkwebmailSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (linkwebmailSubmitButton == null) {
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

      id = R.id.registration_password_edit_text;
      TextInputEditText registrationPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (registrationPasswordEditText == null) {
        break missingId;
      }

      id = R.id.registration_password_text_input;
      TextInputLayout registrationPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.registration_right_guid_line;
      Guideline registrationRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (registrationRightGuidLine == null) {
        break missingId;
      }

      id = R.id.registration_title_text_view;
      AppCompatTextView registrationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationTitleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root appears twice in the
      // argument list, once as rootView and once as linkwebmailRootScroll.
      return new ActivityLinkWebMailBinding((ScrollView) rootView, bottomGuideline,
          devAutocompleteFramelayout, linkuserProgressbar, linkwebmailContentRoot,
          linkwebmailRootScroll, linkwebmailSubmitButton, registrationEmailEditText,
          registrationEmailTextInput, registrationLeftGuidLine, registrationMessageTextView,
          registrationPasswordEditText, registrationPasswordTextInput, registrationRightGuidLine,
          registrationTitleTextView);
    }
    // Example: if registration_message_text_view is absent, id still equals
    // R.id.registration_message_text_view. getResourceName gives its full package:type/entry name,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
