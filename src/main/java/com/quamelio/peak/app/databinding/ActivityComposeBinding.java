/*
 * Binds the activity_compose layout, whose ConstraintLayout root must contain a
 * FragmentContainerView under fragment_container_view. inflate produces the tree and passes its
 * root to bind. bind either returns an instance holding the root and that container, or throws a
 * NullPointerException carrying the id's resource name when the container is missing.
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

public final class ActivityComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses the parent only to give the root layout params and does not
    // attach it. The addView below does the attaching and calls into parent, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      // The search covers the views beneath rootView, not rootView itself. A view found under this
      // id but of another class fails with ClassCastException at this assignment.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root is cast, not searched, so bind must be given the layout's own ConstraintLayout
      // root.
      return new ActivityComposeBinding((ConstraintLayout) rootView, fragmentContainerView);
    }
    // Turns the failing id into its full name for the message, e.g.
    // com.quamelio.peak.app:id/fragment_container_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
