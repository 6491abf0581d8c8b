/*
 * Binds the activity_customlayout layout, a LinearLayout root holding a FrameLayout under
 * fl_customlayout_container and a view under tl_customlayout. inflate builds the tree and hands
 * the root to bind. bind checks both ids in that order and throws a NullPointerException with the
 * first missing one's resource name. Only when both are found does it build the instance.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityCustomlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomlayoutContainer;

  /**
   * Typed as plain View, so whatever widget class the layout places under tl_customlayout is
   * accepted without a cast failing.
   */
  @NonNull
  public final View tlCustomlayout;

  private ActivityCustomlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomlayoutContainer, @NonNull View tlCustomlayout) {
    this.rootView = rootView;
    this.flCustomlayoutContainer = flCustomlayoutContainer;
    this.tlCustomlayout = tlCustomlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params for the root; attachment is done by addView below.
    // That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomlayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The container is checked first. A layout missing both ids therefore reports
    // fl_customlayout_container, since the break fires before id is set to tl_customlayout.
    missingId: {
      id = R.id.fl_customlayout_container;
      FrameLayout flCustomlayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomlayoutContainer == null) {
        break missingId;
      }

      id = R.id.tl_customlayout;
      View tlCustomlayout = ViewBindings.findChildViewById(rootView, id);
      if (tlCustomlayout == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root.
      return new ActivityCustomlayoutBinding((LinearLayout) rootView, flCustomlayoutContainer,
          tlCustomlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
