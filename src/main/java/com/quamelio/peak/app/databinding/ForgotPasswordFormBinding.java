/*
 * Binds the forgot-password form layout: a LinearLayout root with an email input, an error text
 * and a label text, each exposed as a final typed field. inflate builds the view tree from its
 * layout resource and forwards it to bind. bind resolves the three children by id in a fixed order
 * and builds the binding only once all three are found. Otherwise it throws, naming the first id
 * it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ForgotPasswordFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText forgotPasswordFormEmailEdittext;

  @NonNull
  public final TextView forgotPasswordFormErrorTextview;

  @NonNull
  public final TextView forgotPasswordFormLabelTextview;

  private ForgotPasswordFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText forgotPasswordFormEmailEdittext,
      @NonNull TextView forgotPasswordFormErrorTextview,
      @NonNull TextView forgotPasswordFormLabelTextview) {
    this.rootView = rootView;
    this.forgotPasswordFormEmailEdittext = forgotPasswordFormEmailEdittext;
    this.forgotPasswordFormErrorTextview = forgotPasswordFormErrorTextview;
    this.forgotPasswordFormLabelTextview = forgotPasswordFormLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the form's own root. The manual
    // addView that may follow then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, on break, it holds the failing id. For
    // example, if the error text is absent, the label lookup never runs.
    missingId: {
      id = R.id.forgot_password_form_email_edittext;
      EditText forgotPasswordFormEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormEmailEdittext == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_error_textview;
      TextView forgotPasswordFormErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormErrorTextview == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_label_textview;
      TextView forgotPasswordFormLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormLabelTextview == null) {
        break missingId;
      }

      return new ForgotPasswordFormBinding((LinearLayout) rootView, forgotPasswordFormEmailEdittext,
          forgotPasswordFormErrorTextview, forgotPasswordFormLabelTextview);
    }
    // getResourceName gives the package:id/name form of the failing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
