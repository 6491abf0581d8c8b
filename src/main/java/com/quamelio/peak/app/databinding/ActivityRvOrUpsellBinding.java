/*
 * Gives typed access to R.layout.activity_rv_or_upsell, whose only bound view is its FrameLayout
 * root. bind does no id lookups and cannot report a missing child; it only checks for null and
 * casts.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class ActivityRvOrUpsellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, exposed under a second name. It is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout content;

  private ActivityRvOrUpsellBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the FrameLayout root; attaching to the parent
    // happens below.
    View root = inflater.inflate(R.layout.activity_rv_or_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRvOrUpsellBinding bind(@NonNull View rootView) {
    // With no lookup to reject a null root, this explicit check is what stops a null rootView.
    // Without it, the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FrameLayout content = (FrameLayout) rootView;
    return new ActivityRvOrUpsellBinding((FrameLayout) rootView, content);
  }
}
