/*
 * Binds a LinearLayout row to its separator view, found by the id profile_item_separator. The
 * inflate overloads build the row and call bind, which either returns the binding or throws a
 * NullPointerException naming the separator id.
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

public final class ProfileItemWithSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View profileItemSeparator;

  private ProfileItemWithSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull View profileItemSeparator) {
    this.rootView = rootView;
    this.profileItemSeparator = profileItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemWithSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemWithSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the row is attached afterwards, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.profile_item_with_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemWithSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The separator is typed as a plain View, so the lookup accepts whatever widget carries this
      // id.
      id = R.id.profile_item_separator;
      View profileItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileItemSeparator == null) {
        break missingId;
      }

      return new ProfileItemWithSeparatorBinding((LinearLayout) rootView, profileItemSeparator);
    }
    // Since only one id is checked, a failure here always names profile_item_separator, given as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
