/*
 * Binds a LinearLayout row layout to its single title text view, resolved by the id
 * profile_item_title_textview. inflate creates the row and passes it to bind, which either returns
 * the binding or throws a NullPointerException naming the missing id.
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

public final class ProfileBbuidItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private ProfileBbuidItemBinding(@NonNull LinearLayout rootView,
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
  public static ProfileBbuidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBbuidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is not attached during inflation; it is added only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.profile_bbuid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBbuidItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup id is set before the search so that a failed search leaves it ready for the
      // error message after the block.
      id = R.id.profile_item_title_textview;
      TextViewWithFont profileItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemTitleTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProfileBbuidItemBinding((LinearLayout) rootView, profileItemTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
