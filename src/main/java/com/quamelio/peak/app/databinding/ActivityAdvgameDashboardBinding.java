/*
 * Binds the activity_advgame_dashboard layout, whose root is a RelativeLayout holding one required
 * FrameLayout. inflate inflates the layout and calls bind. bind returns a binding or throws
 * NullPointerException naming the missing id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityAdvgameDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerFramelayout;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityAdvgameDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainerFramelayout) {
    this.rootView = rootView;
    this.fragmentContainerFramelayout = fragmentContainerFramelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvgameDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvgameDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; attaching is done by hand
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_advgame_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvgameDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // Only a break reaches the lines after this block.
    missingId: {
      id = R.id.fragment_container_framelayout;
      FrameLayout fragmentContainerFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFramelayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityAdvgameDashboardBinding((RelativeLayout) rootView,
          fragmentContainerFramelayout);
    }
    // id still holds fragment_container_framelayout, the only id this binding looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
