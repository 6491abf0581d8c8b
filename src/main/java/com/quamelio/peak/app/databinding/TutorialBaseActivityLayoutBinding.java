/*
 * Wraps the tutorial_base_activity_layout tree. inflate builds the tree and hands its root to
 * bind. bind requires that root to be a RelativeLayout and finds the single FrameLayout below it
 * by id.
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

public final class TutorialBaseActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout tutorialBaseActivityFrameLayout;

  private TutorialBaseActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout tutorialBaseActivityFrameLayout) {
    this.rootView = rootView;
    this.tutorialBaseActivityFrameLayout = tutorialBaseActivityFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the layout's own RelativeLayout, not the parent that an
    // attaching inflate would return; addView then attaches it by hand when asked.
    View root = inflater.inflate(R.layout.tutorial_base_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBaseActivityLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The FrameLayout must be a descendant: findChildViewById does not check rootView itself, so
      // this id on the root would count as missing.
      id = R.id.tutorial_base_activity_frame_layout;
      FrameLayout tutorialBaseActivityFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBaseActivityFrameLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of the wrong type throws
      // ClassCastException only when the FrameLayout is present.
      return new TutorialBaseActivityLayoutBinding((RelativeLayout) rootView,
          tutorialBaseActivityFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
