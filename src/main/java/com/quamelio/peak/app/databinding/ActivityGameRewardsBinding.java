/*
 * Binds the activity_game_rewards layout, which nests two included layouts alongside a continue
 * button, two animation views, two score text views and an inner ConstraintLayout. bind resolves
 * children by id in field order. For each include, it finds the included root and passes it to
 * that include's own binding class, so the result exposes nested bindings rather than plain views.
 * One field, gameRewardsParentConstraint, is the root itself and needs no lookup. Nothing here
 * catches exceptions, so any failure raised by a nested bind propagates out of this one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class ActivityGameRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gameRewardsContinueButton;

  /**
   * A binding for the included layout, not a View: its root is found under
   * game_rewards_highlight_include and then handed to IncludeScoreWithOneHighlightBinding.bind.
   */
  @NonNull
  public final IncludeScoreWithOneHighlightBinding gameRewardsHighlightInclude;

  @NonNull
  public final IncludeScoreWithTwoHighlightBinding gameRewardsHighlightTwoInclude;

  @NonNull
  public final LottieAnimationView gameRewardsLottieAnimationView;

  @NonNull
  public final LottieAnimationView gameRewardsLottieAnimationViewTwo;

  /**
   * Same object as rootView and getRoot's result, not a child view.
   */
  @NonNull
  public final ConstraintLayout gameRewardsParentConstraint;

  @NonNull
  public final TextView gameRewardsScoreLabelTextView;

  @NonNull
  public final TextView gameRewardsScoreNumberTextView;

  @NonNull
  public final ConstraintLayout yourScoreConstraintLayout;

  private ActivityGameRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gameRewardsContinueButton,
      @NonNull IncludeScoreWithOneHighlightBinding gameRewardsHighlightInclude,
      @NonNull IncludeScoreWithTwoHighlightBinding gameRewardsHighlightTwoInclude,
      @NonNull LottieAnimationView gameRewardsLottieAnimationView,
      @NonNull LottieAnimationView gameRewardsLottieAnimationViewTwo,
      @NonNull ConstraintLayout gameRewardsParentConstraint,
      @NonNull TextView gameRewardsScoreLabelTextView,
      @NonNull TextView gameRewardsScoreNumberTextView,
      @NonNull ConstraintLayout yourScoreConstraintLayout) {
    this.rootView = rootView;
    this.gameRewardsContinueButton = gameRewardsContinueButton;
    this.gameRewardsHighlightInclude = gameRewardsHighlightInclude;
    this.gameRewardsHighlightTwoInclude = gameRewardsHighlightTwoInclude;
    this.gameRewardsLottieAnimationView = gameRewardsLottieAnimationView;
    this.gameRewardsLottieAnimationViewTwo = gameRewardsLottieAnimationViewTwo;
    this.gameRewardsParentConstraint = gameRewardsParentConstraint;
    this.gameRewardsScoreLabelTextView = gameRewardsScoreLabelTextView;
    this.gameRewardsScoreNumberTextView = gameRewardsScoreNumberTextView;
    this.yourScoreConstraintLayout = yourScoreConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so it happens once; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_game_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRewardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.game_rewards_continue_button;
      Button gameRewardsContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsContinueButton == null) {
        break missingId;
      }

      id = R.id.game_rewards_highlight_include;
      // Held as a plain View because only the typed binding built from it on the next lines is
      // stored.
      View gameRewardsHighlightInclude = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsHighlightInclude == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining ids are checked, so anything it
      // throws escapes before later views at this level are looked up.
      IncludeScoreWithOneHighlightBinding bindingGameRewardsHighlightInclude = IncludeScoreWithOneHighlightBinding.bind(gameRewardsHighlightInclude);

      id = R.id.game_rewards_highlight_two_include;
      View gameRewardsHighlightTwoInclude = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsHighlightTwoInclude == null) {
        break missingId;
      }
      IncludeScoreWithTwoHighlightBinding bindingGameRewardsHighlightTwoInclude = IncludeScoreWithTwoHighlightBinding.bind(gameRewardsHighlightTwoInclude);

      id = R.id.game_rewards_lottie_animation_view;
      LottieAnimationView gameRewardsLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.game_rewards_lottie_animation_view_two;
      LottieAnimationView gameRewardsLottieAnimationViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsLottieAnimationViewTwo == null) {
        break missingId;
      }

      // No lookup and no change to id: the root fills this field, so it can never be the reported
      // missing view; the cast assumes a ConstraintLayout root.
      ConstraintLayout gameRewardsParentConstraint = (ConstraintLayout) rootView;

      id = R.id.game_rewards_score_label_text_view;
      TextView gameRewardsScoreLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsScoreLabelTextView == null) {
        break missingId;
      }

      id = R.id.game_rewards_score_number_text_view;
      TextView gameRewardsScoreNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsScoreNumberTextView == null) {
        break missingId;
      }

      id = R.id.your_score_constraint_layout;
      ConstraintLayout yourScoreConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourScoreConstraintLayout == null) {
        break missingId;
      }

      // Both rootView casts act on the same object, so the root and gameRewardsParentConstraint
      // fields hold the same instance.
      return new ActivityGameRewardsBinding((ConstraintLayout) rootView,
          gameRewardsContinueButton, bindingGameRewardsHighlightInclude,
          bindingGameRewardsHighlightTwoInclude, gameRewardsLottieAnimationView,
          gameRewardsLottieAnimationViewTwo, gameRewardsParentConstraint,
          gameRewardsScoreLabelTextView, gameRewardsScoreNumberTextView,
          yourScoreConstraintLayout);
    }
    // id is the last value set before the break; e.g. if both includes were found but
    // game_rewards_lottie_animation_view_two is absent, that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
