/*
 * Binds a social-feed friend row, exposing the rounded avatar image and the description text over
 * a ConstraintLayout root. The inflate overloads hand the inflated root to bind, which resolves
 * the avatar first and the description second. If either is missing, bind throws
 * NullPointerException naming whichever is missing first.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowSocialFeedsFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView socialFeedsAvatarImageView;

  @NonNull
  public final TextView socialFeedsDescriptionTextView;

  private RowSocialFeedsFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView socialFeedsAvatarImageView,
      @NonNull TextView socialFeedsDescriptionTextView) {
    this.rootView = rootView;
    this.socialFeedsAvatarImageView = socialFeedsAvatarImageView;
    this.socialFeedsDescriptionTextView = socialFeedsDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSocialFeedsFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialFeedsFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; attachment happens below so the
    // binding's root is always this row.
    View root = inflater.inflate(R.layout.row_social_feeds_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialFeedsFriendsBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent only the avatar is reported, since the first failed lookup leaves
    // the block.
    missingId: {
      id = R.id.social_feeds_avatar_image_view;
      RoundedImageView socialFeedsAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsAvatarImageView == null) {
        break missingId;
      }

      id = R.id.social_feeds_description_text_view;
      TextView socialFeedsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsDescriptionTextView == null) {
        break missingId;
      }

      return new RowSocialFeedsFriendsBinding((ConstraintLayout) rootView,
          socialFeedsAvatarImageView, socialFeedsDescriptionTextView);
    }
    // Resolves id, which still holds the failed lookup's ID, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
