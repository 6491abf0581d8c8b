/*
 * Wraps an inflated score-highlight layout whose root is a ConstraintLayout, giving typed,
 * non-null references to its child views and to a nested binding for an included layout. Callers
 * get an instance through one of the two inflate overloads, which inflate the layout and then hand
 * its root to bind, or by calling bind directly on an existing view tree. bind looks up each
 * required child by id in a fixed order and builds the instance only when all of them are found.
 * Otherwise it throws a NullPointerException that names the resource of the first missing id.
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

/**
 * Instances exist only through bind, so every field below holds a view that was found when the
 * binding was built.
 */
public final class IncludeScoreWithTwoHighlightBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself rather than looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout gameRewardsHighlightConstraint;

  /**
   * Nested binding for the included layout, built by that class's own bind, so its children have
   * already been looked up by the time this field is set.
   */
  @NonNull
  public final IncludeScoreWithSocialFeedsBinding gameRewardsSocialFeedsInclude;

  @NonNull
  public final View guidelineViewTwo;

  @NonNull
  public final ConstraintLayout highlightBestScoreConstraint;

  @NonNull
  public final ImageView highlightBestScoreIconImageView;

  @NonNull
  public final TextView highlightBestScoreLableTextView;

  @NonNull
  public final ConstraintLayout highlightBestScoreTextConstraint;

  @NonNull
  public final TextView highlightBestScoreValueTextView;

  @NonNull
  public final View highlightDividerViewTwo;

  @NonNull
  public final TextView highlightLabelTextViewTwo;

  @NonNull
  public final ImageView highlightRankUpArrowImageView;

  @NonNull
  public final ConstraintLayout highlightRankUpConstraint;

  @NonNull
  public final ImageView highlightRankUpIconImageView;

  @NonNull
  public final ImageView highlightRankUpInfoImageView;

  @NonNull
  public final TextView highlightRankUpLableTextView;

  @NonNull
  public final ConstraintLayout highlightRankUpTextConstraint;

  @NonNull
  public final TextView highlightRankUpValueTextView;

  @NonNull
  public final TextView highlightScoreValueTextViewTwo;

  @NonNull
  public final Space highlightTwoBottomSpace;

  @NonNull
  public final Space highlightTwoPaddingSpace;

  /**
   * Private, so only bind can build an instance, and it does so only after every lookup has
   * succeeded.
   */
  private IncludeScoreWithTwoHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameRewardsHighlightConstraint,
      @NonNull IncludeScoreWithSocialFeedsBinding gameRewardsSocialFeedsInclude,
      @NonNull View guidelineViewTwo, @NonNull ConstraintLayout highlightBestScoreConstraint,
      @NonNull ImageView highlightBestScoreIconImageView,
      @NonNull TextView highlightBestScoreLableTextView,
      @NonNull ConstraintLayout highlightBestScoreTextConstraint,
      @NonNull TextView highlightBestScoreValueTextView, @NonNull View highlightDividerViewTwo,
      @NonNull TextView highlightLabelTextViewTwo,
      @NonNull ImageView highlightRankUpArrowImageView,
      @NonNull ConstraintLayout highlightRankUpConstraint,
      @NonNull ImageView highlightRankUpIconImageView,
      @NonNull ImageView highlightRankUpInfoImageView,
      @NonNull TextView highlightRankUpLableTextView,
      @NonNull ConstraintLayout highlightRankUpTextConstraint,
      @NonNull TextView highlightRankUpValueTextView,
      @NonNull TextView highlightScoreValueTextViewTwo,
      @NonNull Space highlightTwoBottomSpace, @NonNull Space highlightTwoPaddingSpace) {
    this.rootView = rootView;
    this.gameRewardsHighlightConstraint = gameRewardsHighlightConstraint;
    this.gameRewardsSocialFeedsInclude = gameRewardsSocialFeedsInclude;
    this.guidelineViewTwo = guidelineViewTwo;
    this.highlightBestScoreConstraint = highlightBestScoreConstraint;
    this.highlightBestScoreIconImageView = highlightBestScoreIconImageView;
    this.highlightBestScoreLableTextView = highlightBestScoreLableTextView;
    this.highlightBestScoreTextConstraint = highlightBestScoreTextConstraint;
    this.highlightBestScoreValueTextView = highlightBestScoreValueTextView;
    this.highlightDividerViewTwo = highlightDividerViewTwo;
    this.highlightLabelTextViewTwo = highlightLabelTextViewTwo;
    this.highlightRankUpArrowImageView = highlightRankUpArrowImageView;
    this.highlightRankUpConstraint = highlightRankUpConstraint;
    this.highlightRankUpIconImageView = highlightRankUpIconImageView;
    this.highlightRankUpInfoImageView = highlightRankUpInfoImageView;
    this.highlightRankUpLableTextView = highlightRankUpLableTextView;
    this.highlightRankUpTextConstraint = highlightRankUpTextConstraint;
    this.highlightRankUpValueTextView = highlightRankUpValueTextView;
    this.highlightScoreValueTextViewTwo = highlightScoreValueTextViewTwo;
    this.highlightTwoBottomSpace = highlightTwoBottomSpace;
    this.highlightTwoPaddingSpace = highlightTwoPaddingSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScoreWithTwoHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; inflate is called with attachToRoot
   * false so that it returns the layout's own root rather than the parent, and attaching is done
   * afterwards by addView.
   */
  @NonNull
  public static IncludeScoreWithTwoHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_score_with_two_highlight, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScoreWithTwoHighlightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id recorded for the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException rather than with the missing-view error.
      ConstraintLayout gameRewardsHighlightConstraint = (ConstraintLayout) rootView;

      // id has to be set before each lookup: if it were assigned after the null check, a failure
      // would report the id of the previous view.
      id = R.id.game_rewards_social_feeds_include;
      View gameRewardsSocialFeedsInclude = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsSocialFeedsInclude == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view error, which then names an id inside the
      // included layout, not one of this layout's ids.
      IncludeScoreWithSocialFeedsBinding binding_gameRewardsSocialFeedsInclude = IncludeScoreWithSocialFeedsBinding.bind(gameRewardsSocialFeedsInclude);

      id = R.id.guideline_view_two;
      View guidelineViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewTwo == null) {
        break missingId;
      }

      id = R.id.highlight_best_score_constraint;
      // findChildViewById is generic, and the assignment fixes the expected type, so a view with
      // this id but a different class fails with a ClassCastException instead of returning null.
      ConstraintLayout highlightBestScoreConstraint = ViewBindings.findChildViewById(rootView, id);
      if (highlightBestScoreConstraint == null) {
        break missingId;
      }

      id = R.id.highlight_best_score_icon_image_view;
      ImageView highlightBestScoreIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightBestScoreIconImageView == null) {
        break missingId;
      }

      id = R.id.highlight_best_score_lable_text_view;
      TextView highlightBestScoreLableTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightBestScoreLableTextView == null) {
        break missingId;
      }

      id = R.id.highlight_best_score_text_constraint;
      ConstraintLayout highlightBestScoreTextConstraint = ViewBindings.findChildViewById(rootView, id);
      if (highlightBestScoreTextConstraint == null) {
        break missingId;
      }

      id = R.id.highlight_best_score_value_text_view;
      TextView highlightBestScoreValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightBestScoreValueTextView == null) {
        break missingId;
      }

      id = R.id.highlight_divider_view_two;
      View highlightDividerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (highlightDividerViewTwo == null) {
        break missingId;
      }

      id = R.id.highlight_label_text_view_two;
      TextView highlightLabelTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (highlightLabelTextViewTwo == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_arrow_image_view;
      ImageView highlightRankUpArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpArrowImageView == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_constraint;
      ConstraintLayout highlightRankUpConstraint = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpConstraint == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_icon_image_view;
      ImageView highlightRankUpIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpIconImageView == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_info_image_view;
      ImageView highlightRankUpInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpInfoImageView == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_lable_text_view;
      TextView highlightRankUpLableTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpLableTextView == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_text_constraint;
      ConstraintLayout highlightRankUpTextConstraint = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpTextConstraint == null) {
        break missingId;
      }

      id = R.id.highlight_rank_up_value_text_view;
      TextView highlightRankUpValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightRankUpValueTextView == null) {
        break missingId;
      }

      id = R.id.highlight_score_value_text_view_two;
      TextView highlightScoreValueTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (highlightScoreValueTextViewTwo == null) {
        break missingId;
      }

      id = R.id.highlight_two_bottom_space;
      Space highlightTwoBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (highlightTwoBottomSpace == null) {
        break missingId;
      }

      id = R.id.highlight_two_padding_space;
      Space highlightTwoPaddingSpace = ViewBindings.findChildViewById(rootView, id);
      if (highlightTwoPaddingSpace == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as gameRewardsHighlightConstraint, so both
      // fields refer to one object.
      return new IncludeScoreWithTwoHighlightBinding((ConstraintLayout) rootView,
          gameRewardsHighlightConstraint, binding_gameRewardsSocialFeedsInclude, guidelineViewTwo,
          highlightBestScoreConstraint, highlightBestScoreIconImageView,
          highlightBestScoreLableTextView, highlightBestScoreTextConstraint,
          highlightBestScoreValueTextView, highlightDividerViewTwo, highlightLabelTextViewTwo,
          highlightRankUpArrowImageView, highlightRankUpConstraint, highlightRankUpIconImageView,
          highlightRankUpInfoImageView, highlightRankUpLableTextView, highlightRankUpTextConstraint,
          highlightRankUpValueTextView, highlightScoreValueTextViewTwo, highlightTwoBottomSpace,
          highlightTwoPaddingSpace);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // returns the full package:type/entry form, and it throws Resources.NotFoundException if the
    // id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
