/*
 * Binds the module header include layout: a LinearLayout root with a description text view, an
 * icon image view, a separator and a title text view. Inflation goes through inflate and then
 * bind, and bind can also wrap an existing tree. bind resolves each child by id in declaration
 * order and throws naming the first one not found. The root is taken by cast rather than by lookup
 * and is stored twice, as the private root and as a public field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryModuleHeaderIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont workoutSummaryModuleHeaderDescTextview;

  @NonNull
  public final ImageView workoutSummaryModuleHeaderIconImageview;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id search.
   */
  @NonNull
  public final LinearLayout workoutSummaryModuleHeaderRootLinearlayout;

  @NonNull
  public final View workoutSummaryModuleHeaderSeparator;

  @NonNull
  public final TextViewWithFont workoutSummaryModuleHeaderTitleTextview;

  /**
   * Private, so instances only come from bind, after each looked-up child was found.
   */
  private WorkoutSummaryModuleHeaderIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont workoutSummaryModuleHeaderDescTextview,
      @NonNull ImageView workoutSummaryModuleHeaderIconImageview,
      @NonNull LinearLayout workoutSummaryModuleHeaderRootLinearlayout,
      @NonNull View workoutSummaryModuleHeaderSeparator,
      @NonNull TextViewWithFont workoutSummaryModuleHeaderTitleTextview) {
    this.rootView = rootView;
    this.workoutSummaryModuleHeaderDescTextview = workoutSummaryModuleHeaderDescTextview;
    this.workoutSummaryModuleHeaderIconImageview = workoutSummaryModuleHeaderIconImageview;
    this.workoutSummaryModuleHeaderRootLinearlayout = workoutSummaryModuleHeaderRootLinearlayout;
    this.workoutSummaryModuleHeaderSeparator = workoutSummaryModuleHeaderSeparator;
    this.workoutSummaryModuleHeaderTitleTextview = workoutSummaryModuleHeaderTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryModuleHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryModuleHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToRoot false makes inflate return the layout's
    // root, which addView attaches below when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.workout_summary_module_header_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryModuleHeaderIncludeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup first records its id, so on break id names the missing view. For example, if the
    // icon is absent, id is R.id.workout_summary_module_header_icon_imageview at the break, and
    // the separator and title are never searched.
    missingId: {
      id = R.id.workout_summary_module_header_desc_textview;
      TextViewWithFont workoutSummaryModuleHeaderDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleHeaderDescTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_module_header_icon_imageview;
      ImageView workoutSummaryModuleHeaderIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleHeaderIconImageview == null) {
        break missingId;
      }

      // No id is set and no null check is made here, because this is the root view itself. A root
      // that is not a LinearLayout fails with ClassCastException instead of the missing-view
      // exception.
      LinearLayout workoutSummaryModuleHeaderRootLinearlayout = (LinearLayout) rootView;

      id = R.id.workout_summary_module_header_separator;
      View workoutSummaryModuleHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.workout_summary_module_header_title_textview;
      TextViewWithFont workoutSummaryModuleHeaderTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleHeaderTitleTextview == null) {
        break missingId;
      }

      return new WorkoutSummaryModuleHeaderIncludeBinding((LinearLayout) rootView,
          workoutSummaryModuleHeaderDescTextview, workoutSummaryModuleHeaderIconImageview,
          workoutSummaryModuleHeaderRootLinearlayout, workoutSummaryModuleHeaderSeparator,
          workoutSummaryModuleHeaderTitleTextview);
    }
    // The message carries the package-qualified resource name of the one id left in id, which is
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
