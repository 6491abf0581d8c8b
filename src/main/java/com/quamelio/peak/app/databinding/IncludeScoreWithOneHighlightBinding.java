/*
 * Binds the include_score_with_one_highlight layout: a ConstraintLayout root plus twelve required
 * descendants resolved by id. The descendants are a nested ConstraintLayout, five text views,
 * three image views, a Space and two plain Views. inflate builds the tree and hands it to bind,
 * which checks every descendant in a fixed order. If any descendant is absent, bind throws with
 * that view's resource name instead of returning.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class IncludeScoreWithOneHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a child. bind assigns it from the cast root, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout gameRewardsHighlightConstraint;

  @NonNull
  public final View guidelineView;

  @NonNull
  public final Space highlightBottomSpace;

  @NonNull
  public final View highlightDividerView;

  @NonNull
  public final ImageView highlightIconImageView;

  @NonNull
  public final TextView highlightLabelTextView;

  @NonNull
  public final ImageView highlightRankUpArrowImageView;

  @NonNull
  public final TextView highlightScoreLabelTextView;

  @NonNull
  public final TextView highlightScoreLabelTwoTextView;

  /**
   * A nested ConstraintLayout found among the descendants, unlike gameRewardsHighlightConstraint.
   */
  @NonNull
  public final ConstraintLayout highlightScoreTwoConstraint;

  @NonNull
  public final ImageView highlightScoreValueInfoImageView;

  @NonNull
  public final TextView highlightScoreValueTextView;

  @NonNull
  public final TextView highlightScoreValueTwoTextView;

  /**
   * Private. Every instance comes from bind, with all twelve lookups and the root cast already
   * done.
   */
  private IncludeScoreWithOneHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameRewardsHighlightConstraint, @NonNull View guidelineView,
      @NonNull Space highlightBottomSpace, @NonNull View highlightDividerView,
      @NonNull ImageView highlightIconImageView, @NonNull TextView highlightLabelTextView,
      @NonNull ImageView highlightRankUpArrowImageView,
      @NonNull TextView highlightScoreLabelTextView,
      @NonNull TextView highlightScoreLabelTwoTextView,
      @NonNull ConstraintLayout highlightScoreTwoConstraint,
      @NonNull ImageView highlightScoreValueInfoImageView,
      @NonNull TextView highlightScoreValueTextView,
      @NonNull TextView highlightScoreValueTwoTextView) {
    this.rootView = rootView;
    this.gameRewardsHighlightConstraint = gameRewardsHighlightConstraint;
    this.guidelineView = guidelineView;
    this.highlightBottomSpace = highlightBottomSpace;
    this.highlightDividerView = highlightDividerView;
    this.highlightIconImageView = highlightIconImageView;
    this.highlightLabelTextView = highlightLabelTextView;
    this.highlightRankUpArrowImageView = highlightRankUpArrowImageView;
    this.highlightScoreLabelTextView = highlightScoreLabelTextView;
    this.highlightScoreLabelTwoTextView = highlightScoreLabelTwoTextView;
    this.highlightScoreTwoConstraint = highlightScoreTwoConstraint;
    this.highlightScoreValueInfoImageView = highlightScoreValueInfoImageView;
    this.highlightScoreValueTextView = highlightScoreValueTextView;
    this.highlightScoreValueTwoTextView = highlightScoreValueTwoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScoreWithOneHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root lacks parent layout parameters until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScoreWithOneHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound. A
    // non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.include_score_with_one_highlight, parent, false);
    // This path calls addView on parent directly, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScoreWithOneHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the view that came back null.
    missingId: {
      // The root is taken as this field rather than looked up, because findChildViewById searches
      // only the root's descendants and would never return the root itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any lookup.
      ConstraintLayout gameRewardsHighlightConstraint = (ConstraintLayout) rootView;

      // The cast above guarantees the root is a ViewGroup, so a null here means no descendant
      // carries this id.
      id = R.id.guideline_view;
      View guidelineView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.highlight_bottom_space;
      Space highlightBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (highlightBottomSpace == null) {
        break missingId;
      }

      id = R.id.highlight_divider_view;
      View highlightDividerView = ViewBindings.findChildViewById(rootView, id);
      if (highlightDividerView == null) {
        break missingId;
      }

      id = R.id.highlight_icon_image_view;
      ImageView highlightIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightIconImageView == null) {
        break missingId;
      }

      id = R.id.highlight_label_text_view;
      TextView highlightLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightLabelTextView == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_arrow_image_view;
      ImageView highlightRankUpArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpArrowImageView == null) {
        break missingId;
      }

      id = R.id.highlight_score_label_text_view;
      TextView highlightScoreLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreLabelTextView == null) {
        break missingId;
      }

      id = R.id.highlight_score_label_two_text_view;
      TextView highlightScoreLabelTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreLabelTwoTextView == null) {
        break missingId;
      }

      // Found by id like the others, so if the view under this id is not a ConstraintLayout, the
      // failure is a ClassCastException, not a missing id.
      id = R.id.highlight_score_two_constraint;
      ConstraintLayout highlightScoreTwoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreTwoConstraint == null) {
        break missingId;
      }

      id = R.id.highlight_score_value_info_image_view;
      ImageView highlightScoreValueInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreValueInfoImageView == null) {
        break missingId;
      }

      id = R.id.highlight_score_value_text_view;
      TextView highlightScoreValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreValueTextView == null) {
        break missingId;
      }

      // This is the last lookup: if only this view is missing, the eleven views already found are
      // discarded and the exception names this id.
      id = R.id.highlight_score_value_two_text_view;
      TextView highlightScoreValueTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreValueTwoTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new IncludeScoreWithOneHighlightBinding((ConstraintLayout) rootView,
          gameRewardsHighlightConstraint, guidelineView, highlightBottomSpace, highlightDividerView,
          highlightIconImageView, highlightLabelTextView, highlightRankUpArrowImageView,
          highlightScoreLabelTextView, highlightScoreLabelTwoTextView, highlightScoreTwoConstraint,
          highlightScoreValueInfoImageView, highlightScoreValueTextView,
          highlightScoreValueTwoTextView);
    }
    // getResourceName gives the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
