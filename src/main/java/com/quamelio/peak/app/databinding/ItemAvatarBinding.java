/*
 * Wraps an avatar item: a ConstraintLayout with the avatar image and a second image for the
 * selection circle. Both inflate overloads funnel into bind. bind finds the two images by ID and
 * throws, naming the ID, when either is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ItemAvatarBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. The cast in bind requires the passed view to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * A second ImageView found by its own ID. bind checks for it only after avatar has been found.
   */
  @NonNull
  public final ImageView avatarSelectedCircle;

  private ItemAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarSelectedCircle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarSelectedCircle = avatarSelectedCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_selected_circle;
      ImageView avatarSelectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedCircle == null) {
        break missingId;
      }

      return new ItemAvatarBinding((ConstraintLayout) rootView, avatar, avatarSelectedCircle);
    }
    // id is avatar or avatar_selected_circle, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
