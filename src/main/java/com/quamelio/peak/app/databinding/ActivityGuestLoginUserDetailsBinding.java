/*
 * View-binding holder for activity_guest_login_user_details, whose only looked-up child is the
 * FrameLayout with id content under a ConstraintLayout root. inflate creates the layout and calls
 * bind. bind returns the binding, or throws a NullPointerException naming the content id when that
 * view is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityGuestLoginUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id content under the root.
   */
  @NonNull
  public final FrameLayout content;

  private ActivityGuestLoginUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestLoginUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestLoginUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent only supplies layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.activity_guest_login_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestLoginUserDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break here can only mean content was missing.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails with a
      // ClassCastException.
      return new ActivityGuestLoginUserDetailsBinding((ConstraintLayout) rootView, content);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
