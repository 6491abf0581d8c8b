/*
 * Wraps the logout error dialog body, whose single OK button is the only child looked up. inflate
 * creates the layout and passes its root to bind. bind returns a binding holding the root as a
 * LinearLayout together with the button. If the button is absent, it throws a NullPointerException
 * carrying the button's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class LogoutErrorDialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont logoutErrorOkButton;

  private LogoutErrorDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont logoutErrorOkButton) {
    this.rootView = rootView;
    this.logoutErrorOkButton = logoutErrorOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutErrorDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the returned root has no parent until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutErrorDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logout_error_dialog_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutErrorDialogBodyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.logout_error_ok_button;
      ButtonWithFont logoutErrorOkButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutErrorOkButton == null) {
        break missingId;
      }

      return new LogoutErrorDialogBodyBinding((LinearLayout) rootView, logoutErrorOkButton);
    }
    // Runs only when the break above was taken; getResourceName turns the numeric id into the
    // resource's full name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
