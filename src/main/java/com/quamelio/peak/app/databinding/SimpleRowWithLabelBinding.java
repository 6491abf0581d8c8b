/*
 * Binds simple_row_with_label: a LinearLayout root holding one TextViewWithFont label. inflate
 * loads the layout and forwards it to bind, which finds the label by ID or throws a
 * NullPointerException with its resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class SimpleRowWithLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont simpleRowWithLabelTextview;

  private SimpleRowWithLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont simpleRowWithLabelTextview) {
    this.rootView = rootView;
    this.simpleRowWithLabelTextview = simpleRowWithLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters, and the root is added by addView.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static SimpleRowWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_row_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRowWithLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With a single lookup, the block is left with id set only when the label is absent; otherwise
    // it returns from inside the block.
    missingId: {
      id = R.id.simple_row_with_label_textview;
      TextViewWithFont simpleRowWithLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (simpleRowWithLabelTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SimpleRowWithLabelBinding((LinearLayout) rootView, simpleRowWithLabelTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
