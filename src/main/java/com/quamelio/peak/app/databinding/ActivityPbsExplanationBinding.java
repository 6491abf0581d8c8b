/*
 * Binds the explanation screen layout: a toolbar, a ViewPager2 with a matching page indicator, a
 * next button and two guidelines inside a ConstraintLayout. bind checks each child in declaration
 * order and stops at the first absent one, naming it in a NullPointerException; only when all six
 * lookups succeed does it build an instance. The root view is exposed twice, through getRoot and
 * through the public root field, and both refer to the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator;

public final class ActivityPbsExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views, but they are still required here: a layout without
   * left_guideline fails binding just as one missing the button would.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ButtonWithFont pbsExplanationNextButton;

  @NonNull
  public final ViewPager2 pbsExplanationViewpager;

  @NonNull
  public final ViewPagerIndicator pbsExplanationViewpagerIndicator;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Same object as rootView, typed as ConstraintLayout; it is not searched for by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPbsExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull ButtonWithFont pbsExplanationNextButton,
      @NonNull ViewPager2 pbsExplanationViewpager,
      @NonNull ViewPagerIndicator pbsExplanationViewpagerIndicator,
      @NonNull Guideline rightGuideline, @NonNull ConstraintLayout root, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.pbsExplanationNextButton = pbsExplanationNextButton;
    this.pbsExplanationViewpager = pbsExplanationViewpager;
    this.pbsExplanationViewpagerIndicator = pbsExplanationViewpagerIndicator;
    this.rightGuideline = rightGuideline;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbsExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbsExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to the addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pbs_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbsExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pbs_explanation_next_button;
      ButtonWithFont pbsExplanationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (pbsExplanationNextButton == null) {
        break missingId;
      }

      id = R.id.pbs_explanation_viewpager;
      ViewPager2 pbsExplanationViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pbsExplanationViewpager == null) {
        break missingId;
      }

      id = R.id.pbs_explanation_viewpager_indicator;
      ViewPagerIndicator pbsExplanationViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbsExplanationViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children, not the root itself, so the
      // root's own view is taken by casting rootView; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the toolbar lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Toolbar is checked last; if it alone is missing, every other view has already been found
      // and the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPbsExplanationBinding((ConstraintLayout) rootView, leftGuideline,
          pbsExplanationNextButton, pbsExplanationViewpager, pbsExplanationViewpagerIndicator,
          rightGuideline, root, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
