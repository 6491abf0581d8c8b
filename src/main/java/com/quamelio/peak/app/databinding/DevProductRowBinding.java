/*
 * Binds the dev_product_row layout: a ConstraintLayout row with one TextViewWithFont name label.
 * inflate builds the row, optionally adds it to a parent, and passes it to bind, which returns the
 * binding or throws if the label is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevProductRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont devProductRowNameTextview;

  private DevProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont devProductRowNameTextview) {
    this.rootView = rootView;
    this.devProductRowNameTextview = devProductRowNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.dev_product_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevProductRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With only one required child, the exception can only ever name
    // R.id.dev_product_row_name_textview.
    missingId: {
      id = R.id.dev_product_row_name_textview;
      TextViewWithFont devProductRowNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (devProductRowNameTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after the label lookup
      // has passed.
      return new DevProductRowBinding((ConstraintLayout) rootView, devProductRowNameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
