/*
 * Gives typed access to three sign-in views whose layout is inflated straight into a
 * caller-supplied parent, so the parent serves as the binding's root. inflate needs a non-null
 * parent and binds to that parent, not to a new root. bind looks up each child in turn and throws
 * a NullPointerException that names the first id it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeSigninButtonsBinding implements ViewBinding {
  /**
   * The container that holds the inflated children, which is the parent when the binding comes
   * from inflate, so it is kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonWithFont signinGoogleButton;

  @NonNull
  public final TextViewWithFont signinGoogleLegacyHint;

  @NonNull
  public final ButtonWithFont signinLineButton;

  private IncludeSigninButtonsBinding(@NonNull View rootView,
      @NonNull ButtonWithFont signinGoogleButton,
      @NonNull TextViewWithFont signinGoogleLegacyHint,
      @NonNull ButtonWithFont signinLineButton) {
    this.rootView = rootView;
    this.signinGoogleButton = signinGoogleButton;
    this.signinGoogleLegacyHint = signinGoogleLegacyHint;
    this.signinLineButton = signinLineButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSigninButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the NonNull annotation is not enforced at runtime, and
    // a null parent would otherwise fail later inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns the parent, which is why
    // bind is given parent as the root.
    inflater.inflate(R.layout.include_signin_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSigninButtonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id recorded for the error.
    int id;
    missingId: {
      id = R.id.signin_google_button;
      ButtonWithFont signinGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signinGoogleButton == null) {
        break missingId;
      }

      id = R.id.signin_google_legacy_hint;
      TextViewWithFont signinGoogleLegacyHint = ViewBindings.findChildViewById(rootView, id);
      if (signinGoogleLegacyHint == null) {
        break missingId;
      }

      id = R.id.signin_line_button;
      ButtonWithFont signinLineButton = ViewBindings.findChildViewById(rootView, id);
      if (signinLineButton == null) {
        break missingId;
      }

      return new IncludeSigninButtonsBinding(rootView, signinGoogleButton, signinGoogleLegacyHint,
          signinLineButton);
    }
    // id still holds the lookup that failed, and its full resource name is put into the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
