/*
 * Binds the logout dialog body's cancel and positive buttons to typed fields so callers need no id
 * lookups of their own. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each button by id and returns the binding, or throws a NullPointerException naming
 * the first id it cannot find. bind can also be called alone on a view inflated elsewhere.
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

public final class LogoutDialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont logoutCancelButton;

  @NonNull
  public final ButtonWithFont logoutPositiveButton;

  private LogoutDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont logoutCancelButton, @NonNull ButtonWithFont logoutPositiveButton) {
    this.rootView = rootView;
    this.logoutCancelButton = logoutCancelButton;
    this.logoutPositiveButton = logoutPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is forced to false; the addView
    // below then attaches the root at most once. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.logout_dialog_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBodyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out past the return, so control reaches the throw with id still
    // holding the view that failed.
    missingId: {
      id = R.id.logout_cancel_button;
      ButtonWithFont logoutCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutCancelButton == null) {
        break missingId;
      }

      id = R.id.logout_positive_button;
      ButtonWithFont logoutPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutPositiveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException, and only after
      // both buttons were found.
      return new LogoutDialogBodyBinding((LinearLayout) rootView, logoutCancelButton,
          logoutPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
