/*
 * Binds the activity_all_games layout: a ConstraintLayout root with a FragmentContainerView and an
 * included bottom navigation view. bind looks up both ids in order, wraps the included view in its
 * own IncludeBottomNavBarBinding, and throws NullPointerException naming the first missing id.
 * inflate inflates the layout, optionally attaches it to parent, and then calls bind.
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

public final class ActivityAllGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds the nested binding rather than the raw view, so the navigation bar's own children are
   * reached through it.
   */
  @NonNull
  public final IncludeBottomNavBarBinding mainBottomNavigationView;

  private ActivityAllGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull IncludeBottomNavBarBinding mainBottomNavigationView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.mainBottomNavigationView = mainBottomNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_all_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // Success returns from inside this block, so only a break reaches the error lines.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.main_bottom_navigation_view;
      // Found as a plain View first, so its presence is checked here before
      // IncludeBottomNavBarBinding.bind is called on it.
      View mainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigationView == null) {
        break missingId;
      }
      // Runs only after the null check. A missing include is therefore reported as
      // main_bottom_navigation_view from this method.
      IncludeBottomNavBarBinding binding_mainBottomNavigationView = IncludeBottomNavBarBinding.bind(mainBottomNavigationView);

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityAllGamesBinding((ConstraintLayout) rootView, fragmentContainerView,
          binding_mainBottomNavigationView);
    }
    // id holds whichever of the two ids failed, fragment_container_view being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
