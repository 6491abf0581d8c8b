/*
 * Binds the fragment_home_header layout, holding seventeen view references: sixteen children found
 * by ID, plus homeHeader, which is the root itself. Both inflate overloads end in bind. bind walks
 * the IDs in field order and builds the binding only after all of them are found; a missing view
 * aborts with a NullPointerException naming its resource. The root is cast to ConstraintLayout
 * partway through bind, so a root of the wrong type fails with a ClassCastException before the
 * remaining lookups run.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress.ScoreProgressBar;

public final class FragmentHomeHeaderBinding implements ViewBinding {
  /**
   * Same object as homeHeader. Both refer to the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brainScoreGroupView;

  @NonNull
  public final AppCompatTextView brainScoreHeadingTv;

  @NonNull
  public final LottieAnimationView brainScoreLottie;

  @NonNull
  public final AppCompatTextView brainScoreTv;

  /**
   * Not a child view. bind assigns the root here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout homeHeader;

  @NonNull
  public final View homeHeaderGroupView;

  @NonNull
  public final AppCompatTextView maximumPeakScoreTv;

  @NonNull
  public final AppCompatTextView pbsGoalValueTv;

  @NonNull
  public final ScoreProgressBar pbsProgressBar;

  @NonNull
  public final AppCompatTextView pbsProgressCaptionTv;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references,
   * not a container. Even so, it is found by ID and required like any child.
   */
  @NonNull
  public final Group pbsProgressGroup;

  @NonNull
  public final AppCompatTextView streakDaysLabelTv;

  @NonNull
  public final ImageView userProfilePhotoSdv;

  @NonNull
  public final View workoutStreakGroupView;

  @NonNull
  public final AppCompatTextView workoutStreakHeadingTv;

  @NonNull
  public final LottieAnimationView workoutStreakLottie;

  @NonNull
  public final AppCompatTextView workoutStreakTv;

  /**
   * The argument order in bind must match this parameter order exactly. There are eight
   * AppCompatTextView parameters and three plain View parameters, so swapping two of the same type
   * would still compile but bind the wrong views.
   */
  private FragmentHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brainScoreGroupView, @NonNull AppCompatTextView brainScoreHeadingTv,
      @NonNull LottieAnimationView brainScoreLottie, @NonNull AppCompatTextView brainScoreTv,
      @NonNull ConstraintLayout homeHeader, @NonNull View homeHeaderGroupView,
      @NonNull AppCompatTextView maximumPeakScoreTv, @NonNull AppCompatTextView pbsGoalValueTv,
      @NonNull ScoreProgressBar pbsProgressBar, @NonNull AppCompatTextView pbsProgressCaptionTv,
      @NonNull Group pbsProgressGroup, @NonNull AppCompatTextView streakDaysLabelTv,
      @NonNull ImageView userProfilePhotoSdv, @NonNull View workoutStreakGroupView,
      @NonNull AppCompatTextView workoutStreakHeadingTv,
      @NonNull LottieAnimationView workoutStreakLottie, @NonNull AppCompatTextView workoutStreakTv) {
    this.rootView = rootView;
    this.brainScoreGroupView = brainScoreGroupView;
    this.brainScoreHeadingTv = brainScoreHeadingTv;
    this.brainScoreLottie = brainScoreLottie;
    this.brainScoreTv = brainScoreTv;
    this.homeHeader = homeHeader;
    this.homeHeaderGroupView = homeHeaderGroupView;
    this.maximumPeakScoreTv = maximumPeakScoreTv;
    this.pbsGoalValueTv = pbsGoalValueTv;
    this.pbsProgressBar = pbsProgressBar;
    this.pbsProgressCaptionTv = pbsProgressCaptionTv;
    this.pbsProgressGroup = pbsProgressGroup;
    this.streakDaysLabelTv = streakDaysLabelTv;
    this.userProfilePhotoSdv = userProfilePhotoSdv;
    this.workoutStreakGroupView = workoutStreakGroupView;
    this.workoutStreakHeadingTv = workoutStreakHeadingTv;
    this.workoutStreakLottie = workoutStreakLottie;
    this.workoutStreakTv = workoutStreakTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the header is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the header root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if workout_streak_tv is the only missing
      // view, fifteen lookups succeed and the message names workout_streak_tv.
      id = R.id.brain_score_group_view;
      View brainScoreGroupView = ViewBindings.findChildViewById(rootView, id);
      if (brainScoreGroupView == null) {
        break missingId;
      }

      id = R.id.brain_score_heading_tv;
      AppCompatTextView brainScoreHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (brainScoreHeadingTv == null) {
        break missingId;
      }

      id = R.id.brain_score_lottie;
      LottieAnimationView brainScoreLottie = ViewBindings.findChildViewById(rootView, id);
      if (brainScoreLottie == null) {
        break missingId;
      }

      id = R.id.brain_score_tv;
      AppCompatTextView brainScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (brainScoreTv == null) {
        break missingId;
      }

      // The root itself supplies homeHeader, so this step has no lookup or null check. The cast
      // throws a ClassCastException if the root is not a ConstraintLayout, after the four
      // brain-score lookups have already succeeded.
      ConstraintLayout homeHeader = (ConstraintLayout) rootView;

      id = R.id.home_header_group_view;
      View homeHeaderGroupView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderGroupView == null) {
        break missingId;
      }

      id = R.id.maximum_peak_score_tv;
      AppCompatTextView maximumPeakScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (maximumPeakScoreTv == null) {
        break missingId;
      }

      id = R.id.pbs_goal_value_tv;
      AppCompatTextView pbsGoalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (pbsGoalValueTv == null) {
        break missingId;
      }

      id = R.id.pbs_progress_bar;
      ScoreProgressBar pbsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbsProgressBar == null) {
        break missingId;
      }

      id = R.id.pbs_progress_caption_tv;
      AppCompatTextView pbsProgressCaptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pbsProgressCaptionTv == null) {
        break missingId;
      }

      id = R.id.pbs_progress_group;
      // Found through the same child search as the other views, so the Group must be placed inside
      // the root.
      Group pbsProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbsProgressGroup == null) {
        break missingId;
      }

      id = R.id.streak_days_label_tv;
      AppCompatTextView streakDaysLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (streakDaysLabelTv == null) {
        break missingId;
      }

      id = R.id.user_profile_photo_sdv;
      ImageView userProfilePhotoSdv = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoSdv == null) {
        break missingId;
      }

      id = R.id.workout_streak_group_view;
      View workoutStreakGroupView = ViewBindings.findChildViewById(rootView, id);
      if (workoutStreakGroupView == null) {
        break missingId;
      }

      id = R.id.workout_streak_heading_tv;
      AppCompatTextView workoutStreakHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (workoutStreakHeadingTv == null) {
        break missingId;
      }

      id = R.id.workout_streak_lottie;
      LottieAnimationView workoutStreakLottie = ViewBindings.findChildViewById(rootView, id);
      if (workoutStreakLottie == null) {
        break missingId;
      }

      id = R.id.workout_streak_tv;
      AppCompatTextView workoutStreakTv = ViewBindings.findChildViewById(rootView, id);
      if (workoutStreakTv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views. The root is cast a second time here
      // for rootView; it is the same object as homeHeader.
      return new FragmentHomeHeaderBinding((ConstraintLayout) rootView, brainScoreGroupView,
          brainScoreHeadingTv, brainScoreLottie, brainScoreTv, homeHeader, homeHeaderGroupView,
          maximumPeakScoreTv, pbsGoalValueTv, pbsProgressBar, pbsProgressCaptionTv, pbsProgressGroup,
          streakDaysLabelTv, userProfilePhotoSdv, workoutStreakGroupView, workoutStreakHeadingTv,
          workoutStreakLottie, workoutStreakTv);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
