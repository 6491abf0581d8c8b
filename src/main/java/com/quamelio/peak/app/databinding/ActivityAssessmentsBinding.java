/*
 * Binds the activity_assessments layout: a ConstraintLayout root holding a BlurLayout, a
 * FragmentContainerView and an included bottom bar. inflate creates the view tree and delegates to
 * bind. bind looks up the three children in a fixed order, stops at the first missing one and
 * throws with that id's resource name. The included bar is not kept as a raw View but wrapped by
 * IncludeBottomNavBarBinding.bind, so callers reach its views through that nested binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.blur.BlurLayout;

public final class ActivityAssessmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurLayout assessmentsBlurOverlay;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final IncludeBottomNavBarBinding mainBottomNavigationView;

  private ActivityAssessmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurLayout assessmentsBlurOverlay,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull IncludeBottomNavBarBinding mainBottomNavigationView) {
    this.rootView = rootView;
    this.assessmentsBlurOverlay = assessmentsBlurOverlay;
    this.fragmentContainerView = fragmentContainerView;
    this.mainBottomNavigationView = mainBottomNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive layout params from the XML. Attaching is left to
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_assessments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several ids are absent the exception names the first one.
    // For example, a layout lacking both the blur overlay and the bottom bar reports
    // assessments_blur_overlay.
    missingId: {
      id = R.id.assessments_blur_overlay;
      BlurLayout assessmentsBlurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (assessmentsBlurOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      // Fetched as a plain View because it is handed straight to the nested bind once found
      // non-null. Any exception thrown by that call propagates out of this method unchanged.
      View mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }
      IncludeBottomNavBarBinding binding_mainBottomNavigationView = IncludeBottomNavBarBinding.bind(mainBottomNavigationView);

      // Reached only after all three lookups and the nested bind succeed, so every stored field is
      // non-null.
      return new ActivityAssessmentsBinding((ConstraintLayout) rootView,
          assessmentsBlurOverlay, fragmentContainerView, binding_mainBottomNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
