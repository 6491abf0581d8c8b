/*
 * Binds the fragment_home_list layout: a ConstraintLayout root with a RecyclerView and a
 * background view, both required. inflate passes the inflated root to bind. bind looks up
 * homeListRecyclerView and then topProfileHeaderBackground, and throws a NullPointerException
 * naming the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeListRecyclerView;

  @NonNull
  public final View topProfileHeaderBackground;

  private FragmentHomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeListRecyclerView, @NonNull View topProfileHeaderBackground) {
    this.rootView = rootView;
    this.homeListRecyclerView = homeListRecyclerView;
    this.topProfileHeaderBackground = topProfileHeaderBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root and not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the recycler view is absent, id is left at R.id.homeListRecyclerView, the background
      // lookup never runs, and the message names homeListRecyclerView.
      id = R.id.homeListRecyclerView;
      RecyclerView homeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.topProfileHeaderBackground;
      View topProfileHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (topProfileHeaderBackground == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type raises a ClassCastException
      // only when both children exist.
      return new FragmentHomeListBinding((ConstraintLayout) rootView, homeListRecyclerView,
          topProfileHeaderBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
