/*
 * Binds the profile header row, a LinearLayout, to a separator view and a title text view. inflate
 * builds the row and passes it to bind, which finds the separator first and the title second.
 * Whichever lookup fails first ends bind with a NullPointerException naming that id, so a binding
 * always holds both views.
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

public final class ProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View profileItemSeparator;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private ProfileHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull View profileItemSeparator, @NonNull TextViewWithFont profileItemTitleTextview) {
    this.rootView = rootView;
    this.profileItemSeparator = profileItemSeparator;
    this.profileItemTitleTextview = profileItemTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The separator is bound as a plain View, so any view type carrying this id satisfies the
      // lookup.
      id = R.id.profile_item_separator;
      View profileItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileItemSeparator == null) {
        break missingId;
      }

      // This title id also appears in other row bindings; the lookup is scoped to rootView, so
      // only the title inside this header is matched.
      id = R.id.profile_item_title_textview;
      TextViewWithFont profileItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemTitleTextview == null) {
        break missingId;
      }

      return new ProfileHeaderItemBinding((LinearLayout) rootView, profileItemSeparator,
          profileItemTitleTextview);
    }
    // Example: if both children were absent, only profile_item_separator would be named, because
    // bind stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
