/*
 * Binds the light friends-list row layout, whose RelativeLayout root holds an avatar image and a
 * name text. inflate creates the row and bind collects both children. bind fails on the first
 * child it cannot find. The ID set matches the dark-row binding, so code can treat either row the
 * same way through its fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendsListItemLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView friendsListItemAvatarImageview;

  @NonNull
  public final TextViewWithFont friendsListItemNameTextview;

  private FriendsListItemLightBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView friendsListItemAvatarImageview,
      @NonNull TextViewWithFont friendsListItemNameTextview) {
    this.rootView = rootView;
    this.friendsListItemAvatarImageview = friendsListItemAvatarImageview;
    this.friendsListItemNameTextview = friendsListItemNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is the row root and not
    // the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.friends_list_item_light, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListItemLightBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // Lookup order sets which ID is reported: the avatar is checked before the name.
      id = R.id.friends_list_item_avatar_imageview;
      RoundedImageView friendsListItemAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (friendsListItemAvatarImageview == null) {
        break missingId;
      }

      id = R.id.friends_list_item_name_textview;
      TextViewWithFont friendsListItemNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (friendsListItemNameTextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FriendsListItemLightBinding((RelativeLayout) rootView,
          friendsListItemAvatarImageview, friendsListItemNameTextview);
    }
    // The numeric ID is converted to its resource name so the thrown message identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
