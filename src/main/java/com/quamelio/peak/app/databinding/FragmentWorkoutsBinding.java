/*
 * Binds the workouts fragment layout, whose ConstraintLayout root must contain one RecyclerView.
 * inflate creates the view hierarchy and bind fetches that list. bind throws if the list is
 * absent.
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

public final class FragmentWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentAdvancedWorkoutsRecyclerView;

  private FragmentWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentAdvancedWorkoutsRecyclerView) {
    this.rootView = rootView;
    this.fragmentAdvancedWorkoutsRecyclerView = fragmentAdvancedWorkoutsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned root, not the parent, is what reaches
    // bind. Attaching is done manually afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so on failure id can only be this ID.
      id = R.id.fragment_advanced_workouts_recycler_view;
      RecyclerView fragmentAdvancedWorkoutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAdvancedWorkoutsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentWorkoutsBinding((ConstraintLayout) rootView,
          fragmentAdvancedWorkoutsRecyclerView);
    }
    // Converts the failed ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
