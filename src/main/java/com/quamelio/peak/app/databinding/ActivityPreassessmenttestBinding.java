/*
 * Binds a layout that holds a single FragmentContainerView inside a ConstraintLayout root. Both
 * inflate overloads hand the new root to bind, which succeeds only if fragment_container_view is
 * found below the root.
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

public final class ActivityPreassessmenttestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityPreassessmenttestBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPreassessmenttestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreassessmenttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; the inflater's own attach
    // flag stays false.
    View root = inflater.inflate(R.layout.activity_preassessmenttest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreassessmenttestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the block has one exit: either this lookup succeeds and an
      // instance is returned, or the message names fragment_container_view.
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      return new ActivityPreassessmenttestBinding((ConstraintLayout) rootView,
          fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
