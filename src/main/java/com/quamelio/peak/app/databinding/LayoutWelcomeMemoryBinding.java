/*
 * Binds the layout_welcome_memory layout, keeping final references to its ConstraintLayout root,
 * welcome image, description and title. The inflate overloads build the view tree and hand it to
 * bind, which searches the root's descendants for each child in turn and either returns the holder
 * or throws a NullPointerException that names the first child not found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class LayoutWelcomeMemoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutWelcomeMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWelcome, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this step; attachment happens below through
    // addView, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_welcome_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeMemoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is guarded in turn; on the first null, id records that child's ID and break
    // skips the remaining lookups and the constructor.
    missingId: {
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, R.id.iv_welcome);
      if (ivWelcome == null) {
        id = R.id.iv_welcome;
        break missingId;
      }
      // If this view exists but is not a TextView, the assignment's cast throws ClassCastException
      // rather than reporting it as absent.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutWelcomeMemoryBinding((ConstraintLayout) rootView, ivWelcome, tvDescription,
          tvTitle);
    }
    // The stored ID is turned into a name such as package:id/tv_description for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
