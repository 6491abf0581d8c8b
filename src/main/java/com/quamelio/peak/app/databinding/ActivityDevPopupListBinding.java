/*
 * Wraps the activity_dev_popup_list layout, whose root must be a ConstraintLayout, with a single
 * required child, a RecyclerView. inflate hands the root to bind, which looks up the child and
 * either builds the binding or throws an error naming the missing id.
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

public final class ActivityDevPopupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devPopupListRecyclerView;

  /**
   * Private, so only bind calls it, after the RecyclerView was found.
   */
  private ActivityDevPopupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devPopupListRecyclerView) {
    this.rootView = rootView;
    this.devPopupListRecyclerView = devPopupListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so the layout root, not the parent, is returned. Attaching with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dev_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevPopupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dev_popup_list_recycler_view;
      // The lookup skips rootView itself, so the RecyclerView id must be on a descendant, not on
      // the root.
      RecyclerView devPopupListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devPopupListRecyclerView == null) {
        break missingId;
      }

      // The cast rejects any root other than ConstraintLayout with ClassCastException.
      return new ActivityDevPopupListBinding((ConstraintLayout) rootView,
          devPopupListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
