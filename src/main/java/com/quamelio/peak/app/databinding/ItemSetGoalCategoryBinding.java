/*
 * Binds the item_set_goal_category layout, whose CardView root is the only view it exposes. There
 * are no child lookups, so bind only checks for null and casts.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class ItemSetGoalCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemSetGoalCategoryBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetGoalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetGoalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_goal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetGoalCategoryBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup touches rootView before the cast. A
    // null root thus fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemSetGoalCategoryBinding((CardView) rootView);
  }
}
