/*
 * Binds the dark friends-list row layout, whose RelativeLayout root holds an avatar image and a
 * name text. inflate creates the row and passes the root to bind. bind requires both children and
 * fails on the first one missing. The light-row binding looks up the same two IDs, so both row
 * variants expose identical fields.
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

public final class FriendsListItemDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView friendsListItemAvatarImageview;

  @NonNull
  public final TextViewWithFont friendsListItemNameTextview;

  private FriendsListItemDarkBinding(@NonNull RelativeLayout rootView,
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
  public static FriendsListItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, and parent only provides layout params. This matters
    // for list rows, where the container usually adds the row itself and attaching here would add
    // it twice.
    View root = inflater.inflate(R.layout.friends_list_item_dark, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListItemDarkBinding bind(@NonNull View rootView) {
    // id survives the labeled block, so after a break it still identifies the view that could not
    // be found.
    int id;
    missingId: {
      // The avatar is checked first, so if both children are missing, only the avatar's ID is
      // reported.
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

      // The root cast throws ClassCastException if the row's root is not a RelativeLayout. This
      // happens only after both lookups have passed.
      return new FriendsListItemDarkBinding((RelativeLayout) rootView,
          friendsListItemAvatarImageview, friendsListItemNameTextview);
    }
    // getResourceName turns the failed ID into a readable name for the exception message, for
    // example the full name of friends_list_item_name_textview when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
