/*
 * Holds the one RecyclerView of the activity_dev_benefits_iconography layout alongside its
 * ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the RecyclerView by id or throws a NullPointerException naming that id. Nothing here sets
 * an adapter or a layout manager; the binding only exposes the list view.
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

public final class ActivityDevBenefitsIconographyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devBenefitsIconographyRecyclerView;

  private ActivityDevBenefitsIconographyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devBenefitsIconographyRecyclerView) {
    this.rootView = rootView;
    this.devBenefitsIconographyRecyclerView = devBenefitsIconographyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevBenefitsIconographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevBenefitsIconographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and attaching
    // happens below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_benefits_iconography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevBenefitsIconographyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view error from this binding names this id.
      id = R.id.devBenefitsIconographyRecyclerView;
      // The result is cast to RecyclerView. A view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      RecyclerView devBenefitsIconographyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devBenefitsIconographyRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDevBenefitsIconographyBinding((ConstraintLayout) rootView,
          devBenefitsIconographyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
