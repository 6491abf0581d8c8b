/*
 * Binds the email row layout, a LinearLayout, to its title text view with the id
 * profile_item_title_textview. Either inflate overload inflates the row and calls bind, which
 * throws a NullPointerException naming that id when the text view cannot be found.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ProfileEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private ProfileEmailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont profileItemTitleTextview) {
    this.rootView = rootView;
    this.profileItemTitleTextview = profileItemTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView when attachToParent is
    // true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This one child decides success, so a row that lacks profile_item_title_textview is
      // rejected even if its other views are present.
      id = R.id.profile_item_title_textview;
      TextViewWithFont profileItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemTitleTextview == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ProfileEmailItemBinding((LinearLayout) rootView, profileItemTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
