/*
 * Binds the activity_login layout to typed fields: custom font text views, two EditTextWithFont
 * inputs, a ButtonWithFont, a progress bar, a scroll view and a plain view. inflate turns the
 * layout resource into a view tree, optionally attaches it to a parent, and passes the root to
 * bind. bind looks up the eleven children by id in the order written and either constructs the
 * binding or throws naming the first missing id. The private constructor only stores what bind
 * found, so every public field is non-null on a built instance.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont Or;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as View rather than a widget type, so any kind of view with the id signin_action_bar
   * satisfies bind.
   */
  @NonNull
  public final View signinActionBar;

  @NonNull
  public final TextViewWithFont signinActivityDetailsTextview;

  @NonNull
  public final TextViewWithFont signinActivityLoginTextview;

  @NonNull
  public final EditTextWithFont signinEmailEdittext;

  @NonNull
  public final TextViewWithFont signinForgottenPasswordTextview;

  @NonNull
  public final TextViewWithFont signinHavePasswordTextview;

  @NonNull
  public final EditTextWithFont signinPasswordEdittext;

  @NonNull
  public final ProgressBar signinProgressbar;

  @NonNull
  public final ButtonWithFont signinSubmitButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextViewWithFont Or,
      @NonNull ScrollView scrollView, @NonNull View signinActionBar,
      @NonNull TextViewWithFont signinActivityDetailsTextview,
      @NonNull TextViewWithFont signinActivityLoginTextview,
      @NonNull EditTextWithFont signinEmailEdittext,
      @NonNull TextViewWithFont signinForgottenPasswordTextview,
      @NonNull TextViewWithFont signinHavePasswordTextview,
      @NonNull EditTextWithFont signinPasswordEdittext, @NonNull ProgressBar signinProgressbar,
      @NonNull ButtonWithFont signinSubmitButton) {
    this.rootView = rootView;
    this.Or = Or;
    this.scrollView = scrollView;
    this.signinActionBar = signinActionBar;
    this.signinActivityDetailsTextview = signinActivityDetailsTextview;
    this.signinActivityLoginTextview = signinActivityLoginTextview;
    this.signinEmailEdittext = signinEmailEdittext;
    this.signinForgottenPasswordTextview = signinForgottenPasswordTextview;
    this.signinHavePasswordTextview = signinHavePasswordTextview;
    this.signinPasswordEdittext = signinPasswordEdittext;
    this.signinProgressbar = signinProgressbar;
    this.signinSubmitButton = signinSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. The addView call below attaches
    // the root when attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. For example, if both signin_email_edittext and
    // signin_password_edittext are missing, id is left at signin_email_edittext, and only that
    // name appears in the exception.
    missingId: {
      id = R.id.Or;
      TextViewWithFont Or = ViewBindings.findChildViewById(rootView, id);
      if (Or == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signin_action_bar;
      View signinActionBar = ViewBindings.findChildViewById(rootView, id);
      if (signinActionBar == null) {
        break missingId;
      }

      id = R.id.signin_activity_details_textview;
      TextViewWithFont signinActivityDetailsTextview = ViewBindings.findChildViewById(rootView, id);
      if (signinActivityDetailsTextview == null) {
        break missingId;
      }

      id = R.id.signin_activity_login_textview;
      TextViewWithFont signinActivityLoginTextview = ViewBindings.findChildViewById(rootView, id);
      if (signinActivityLoginTextview == null) {
        break missingId;
      }

      id = R.id.signin_email_edittext;
      EditTextWithFont signinEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (signinEmailEdittext == null) {
        break missingId;
      }

      id = R.id.signin_forgotten_password_textview;
      TextViewWithFont signinForgottenPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (signinForgottenPasswordTextview == null) {
        break missingId;
      }

      id = R.id.signin_have_password_textview;
      TextViewWithFont signinHavePasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (signinHavePasswordTextview == null) {
        break missingId;
      }

      id = R.id.signin_password_edittext;
      EditTextWithFont signinPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (signinPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.signin_progressbar;
      ProgressBar signinProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (signinProgressbar == null) {
        break missingId;
      }

      id = R.id.signin_submit_button;
      ButtonWithFont signinSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (signinSubmitButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every child is found. A root of another
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new ActivityLoginBinding((LinearLayout) rootView, Or, scrollView, signinActionBar,
          signinActivityDetailsTextview, signinActivityLoginTextview, signinEmailEdittext,
          signinForgottenPasswordTextview, signinHavePasswordTextview, signinPasswordEdittext,
          signinProgressbar, signinSubmitButton);
    }
    // id is always a value assigned just before a failed lookup, so getResourceName resolves the
    // id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
