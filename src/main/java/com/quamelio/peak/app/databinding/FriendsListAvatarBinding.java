/*
 * Binds the friends-list avatar layout, which is inflated straight into an existing parent. No
 * root view of its own is kept, so the parent serves as the root. The parent is required, and the
 * single RoundedImageView is found among its descendants.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendsListAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView friendsListAvatarImageview;

  private FriendsListAvatarBinding(@NonNull View rootView,
      @NonNull RoundedImageView friendsListAvatarImageview) {
    this.rootView = rootView;
    this.friendsListAvatarImageview = friendsListAvatarImageview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so it appears there
    // immediately. No separate addView step is needed.
    inflater.inflate(R.layout.friends_list_avatar, parent);
    // The parent, not the inflated content, is bound. So getRoot returns the container the avatar
    // was added to.
    return bind(parent);
  }

  @NonNull
  public static FriendsListAvatarBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the error path can name the view that is missing.
    int id;
    missingId: {
      id = R.id.friends_list_avatar_imageview;
      RoundedImageView friendsListAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (friendsListAvatarImageview == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so bind accepts any view that contains
      // the avatar image.
      return new FriendsListAvatarBinding(rootView, friendsListAvatarImageview);
    }
    // For example, if the avatar image is absent, the message ends with the full resource name of
    // friends_list_avatar_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
