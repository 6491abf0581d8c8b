/*
 * Wraps an item layout made of a ConstraintLayout root and one ImageView. Inflation delegates to
 * bind. bind finds the image by ID and throws a NullPointerException naming that ID when it is
 * absent.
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

public final class ItemVectorDrawableBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by R.id.vectorDrawableImageView; it is final and non-null once bind
   * returns.
   */
  @NonNull
  public final ImageView vectorDrawableImageView;

  private ItemVectorDrawableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vectorDrawableImageView) {
    this.rootView = rootView;
    this.vectorDrawableImageView = vectorDrawableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVectorDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVectorDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The root is added through addView only when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vector_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVectorDrawableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup records its ID so that a missing view can be reported by name.
      id = R.id.vectorDrawableImageView;
      ImageView vectorDrawableImageView = ViewBindings.findChildViewById(rootView, id);
      if (vectorDrawableImageView == null) {
        break missingId;
      }

      return new ItemVectorDrawableBinding((ConstraintLayout) rootView, vectorDrawableImageView);
    }
    // Only the image lookup can break out, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
