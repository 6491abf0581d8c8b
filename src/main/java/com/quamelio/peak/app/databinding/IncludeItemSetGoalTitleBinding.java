/*
 * Holds references to the caption text and its separator view from the set-goal title layout. The
 * inflate overloads inflate the layout and then call bind. bind finds both IDs under the root and
 * fails on the first one missing, and the private constructor only stores what bind found. The
 * root is cast to ConstraintLayout, so the layout must have one at its top.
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

public final class IncludeItemSetGoalTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout and never reassigned after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont itemEditPbsGoalCaption;

  @NonNull
  public final View itemEditPbsGoalCaptionSeparator;

  private IncludeItemSetGoalTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont itemEditPbsGoalCaption,
      @NonNull View itemEditPbsGoalCaptionSeparator) {
    this.rootView = rootView;
    this.itemEditPbsGoalCaption = itemEditPbsGoalCaption;
    this.itemEditPbsGoalCaptionSeparator = itemEditPbsGoalCaptionSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSetGoalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemSetGoalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets LayoutInflater size the root for that parent
    // while still returning the inflated root itself, which bind requires. Attaching happens below
    // only on request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.include_item_set_goal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemSetGoalTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The caption is looked up first, so when both views are absent the caption's ID is the one
      // reported.
      id = R.id.item_edit_pbs_goal_caption;
      TextViewWithFont itemEditPbsGoalCaption = ViewBindings.findChildViewById(rootView, id);
      if (itemEditPbsGoalCaption == null) {
        break missingId;
      }

      id = R.id.item_edit_pbs_goal_caption_separator;
      View itemEditPbsGoalCaptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemEditPbsGoalCaptionSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IncludeItemSetGoalTitleBinding((ConstraintLayout) rootView, itemEditPbsGoalCaption,
          itemEditPbsGoalCaptionSeparator);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
