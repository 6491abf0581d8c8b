/*
 * Binds the dev_product_family_row layout, whose root is the app's InterceptTouchConstraintLayout
 * and which holds a name label, a products RecyclerView, a separator view and a standard label.
 * The inflate overloads build the row and pass its root to bind. bind looks up four children by
 * id, reuses the root itself for the root-layout field, and throws naming the first child that is
 * missing. A returned binding has all five fields set.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.util.layout.InterceptTouchConstraintLayout;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevProductFamilyRowBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont devProductFamilyRowNameTextview;

  @NonNull
  public final RecyclerView devProductFamilyRowProductsRecyclerview;

  /**
   * Holds the same object as rootView, so it and getRoot() refer to one view.
   */
  @NonNull
  public final InterceptTouchConstraintLayout devProductFamilyRowRootConstraintlayout;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View devProductFamilyRowSeparator;

  @NonNull
  public final TextViewWithFont devProductFamilyRowStandardTextview;

  private DevProductFamilyRowBinding(@NonNull InterceptTouchConstraintLayout rootView,
      @NonNull TextViewWithFont devProductFamilyRowNameTextview,
      @NonNull RecyclerView devProductFamilyRowProductsRecyclerview,
      @NonNull InterceptTouchConstraintLayout devProductFamilyRowRootConstraintlayout,
      @NonNull View devProductFamilyRowSeparator,
      @NonNull TextViewWithFont devProductFamilyRowStandardTextview) {
    this.rootView = rootView;
    this.devProductFamilyRowNameTextview = devProductFamilyRowNameTextview;
    this.devProductFamilyRowProductsRecyclerview = devProductFamilyRowProductsRecyclerview;
    this.devProductFamilyRowRootConstraintlayout = devProductFamilyRowRootConstraintlayout;
    this.devProductFamilyRowSeparator = devProductFamilyRowSeparator;
    this.devProductFamilyRowStandardTextview = devProductFamilyRowStandardTextview;
  }

  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevProductFamilyRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so it has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevProductFamilyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater to attach would make it return the parent, so attaching is done
    // separately and bind always gets the row's own root.
    View root = inflater.inflate(R.layout.dev_product_family_row, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevProductFamilyRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; for example, if the name label and RecyclerView are found but
    // the separator is not, id holds R.id.dev_product_family_row_separator and the standard label
    // is never searched.
    missingId: {
      id = R.id.dev_product_family_row_name_textview;
      TextViewWithFont devProductFamilyRowNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (devProductFamilyRowNameTextview == null) {
        break missingId;
      }

      id = R.id.dev_product_family_row_products_recyclerview;
      RecyclerView devProductFamilyRowProductsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devProductFamilyRowProductsRecyclerview == null) {
        break missingId;
      }

      // Filled by casting the root instead of searching by id, so this field can never be the
      // missing view; a root of another type throws ClassCastException here, before the separator
      // and standard label are looked up.
      InterceptTouchConstraintLayout devProductFamilyRowRootConstraintlayout = (InterceptTouchConstraintLayout) rootView;

      id = R.id.dev_product_family_row_separator;
      View devProductFamilyRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (devProductFamilyRowSeparator == null) {
        break missingId;
      }

      id = R.id.dev_product_family_row_standard_textview;
      TextViewWithFont devProductFamilyRowStandardTextview = ViewBindings.findChildViewById(rootView, id);
      if (devProductFamilyRowStandardTextview == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as the root-layout field.
      return new DevProductFamilyRowBinding((InterceptTouchConstraintLayout) rootView,
          devProductFamilyRowNameTextview, devProductFamilyRowProductsRecyclerview,
          devProductFamilyRowRootConstraintlayout, devProductFamilyRowSeparator,
          devProductFamilyRowStandardTextview);
    }
    // Converts the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
