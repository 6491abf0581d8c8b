/*
 * Binds a layout whose root is a ScrollView holding twenty further views: six checkboxes, three
 * edit texts, three plain and six font text views, a spinner and a button, each exposed as a typed
 * non-null field. inflate creates the tree and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind first casts the root to ScrollView, then resolves
 * twenty ids one after another, and constructs the binding only after every lookup is non-null.
 * The first id that fails to resolve is converted to its resource name and thrown inside a
 * NullPointerException, so a partial binding is never returned.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperPostGameBinding implements ViewBinding {
  /**
   * Same object as developerGamePostGameActivityScrollView: bind casts the one root view and
   * passes it for both, so getRoot() and that field are interchangeable.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not looked up by id; it is the root itself, so it can never be reported missing.
   */
  @NonNull
  public final ScrollView developerGamePostGameActivityScrollView;

  /**
   * Resolved first in bind, so when it is absent its id is the one reported, even if other views
   * are missing too.
   */
  @NonNull
  public final Button developerPostGameActivityCreateButton;

  @NonNull
  public final TextViewWithFont developerPostGameActivityGameTextview;

  /**
   * bind only checks that a Spinner with this id exists; it sets no adapter or selection.
   */
  @NonNull
  public final Spinner developerPostGameActivityGamesSpinner;

  /**
   * One of six AppCompatCheckBox fields; bind reads no checked state and only confirms that each
   * box is in the layout.
   */
  @NonNull
  public final AppCompatCheckBox developerPostGameActivityGoalCheckbox;

  @NonNull
  public final AppCompatCheckBox developerPostGameActivityHighScoreCheckbox;

  @NonNull
  public final AppCompatCheckBox developerPostGameActivityNormalScoreCheckbox;

  @NonNull
  public final TextViewWithFont developerPostGameActivityOtherTextview;

  /**
   * EditText fields are handed over as found; turning their text into numbers is left to the
   * caller, and an empty field is not rejected here.
   */
  @NonNull
  public final EditText developerPostGameActivityPointsCurrentEdittext;

  /**
   * Plain TextView, unlike the TextViewWithFont fields. The generic findChildViewById result is
   * cast to the declared type at the assignment in bind, so a layout view of an unrelated class
   * under this id fails there with ClassCastException.
   */
  @NonNull
  public final TextView developerPostGameActivityPointsCurrentTextview;

  @NonNull
  public final EditText developerPostGameActivityPointsEarnedEdittext;

  @NonNull
  public final TextView developerPostGameActivityPointsEarnedTextview;

  @NonNull
  public final EditText developerPostGameActivityPointsTargetEdittext;

  @NonNull
  public final TextView developerPostGameActivityPointsTargetTextview;

  @NonNull
  public final TextViewWithFont developerPostGameActivityPointsTitleTextview;

  @NonNull
  public final TextViewWithFont developerPostGameActivityRankTextview;

  @NonNull
  public final AppCompatCheckBox developerPostGameActivityRankUpCheckbox;

  @NonNull
  public final TextViewWithFont developerPostGameActivityScoreTextview;

  @NonNull
  public final AppCompatCheckBox developerPostGameActivitySocialChallengesCheckbox;

  @NonNull
  public final TextViewWithFont developerPostGameActivityTitleTextview;

  @NonNull
  public final AppCompatCheckBox developerPostGameActivityWorkoutCheckbox;

  /**
   * Private and reached only from bind after twenty null checks, so each parameter is non-null;
   * the first two arguments are the same ScrollView.
   */
  private ActivityDeveloperPostGameBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView developerGamePostGameActivityScrollView,
      @NonNull Button developerPostGameActivityCreateButton,
      @NonNull TextViewWithFont developerPostGameActivityGameTextview,
      @NonNull Spinner developerPostGameActivityGamesSpinner,
      @NonNull AppCompatCheckBox developerPostGameActivityGoalCheckbox,
      @NonNull AppCompatCheckBox developerPostGameActivityHighScoreCheckbox,
      @NonNull AppCompatCheckBox developerPostGameActivityNormalScoreCheckbox,
      @NonNull TextViewWithFont developerPostGameActivityOtherTextview,
      @NonNull EditText developerPostGameActivityPointsCurrentEdittext,
      @NonNull TextView developerPostGameActivityPointsCurrentTextview,
      @NonNull EditText developerPostGameActivityPointsEarnedEdittext,
      @NonNull TextView developerPostGameActivityPointsEarnedTextview,
      @NonNull EditText developerPostGameActivityPointsTargetEdittext,
      @NonNull TextView developerPostGameActivityPointsTargetTextview,
      @NonNull TextViewWithFont developerPostGameActivityPointsTitleTextview,
      @NonNull TextViewWithFont developerPostGameActivityRankTextview,
      @NonNull AppCompatCheckBox developerPostGameActivityRankUpCheckbox,
      @NonNull TextViewWithFont developerPostGameActivityScoreTextview,
      @NonNull AppCompatCheckBox developerPostGameActivitySocialChallengesCheckbox,
      @NonNull TextViewWithFont developerPostGameActivityTitleTextview,
      @NonNull AppCompatCheckBox developerPostGameActivityWorkoutCheckbox) {
    this.rootView = rootView;
    this.developerGamePostGameActivityScrollView = developerGamePostGameActivityScrollView;
    this.developerPostGameActivityCreateButton = developerPostGameActivityCreateButton;
    this.developerPostGameActivityGameTextview = developerPostGameActivityGameTextview;
    this.developerPostGameActivityGamesSpinner = developerPostGameActivityGamesSpinner;
    this.developerPostGameActivityGoalCheckbox = developerPostGameActivityGoalCheckbox;
    this.developerPostGameActivityHighScoreCheckbox = developerPostGameActivityHighScoreCheckbox;
    this.developerPostGameActivityNormalScoreCheckbox = developerPostGameActivityNormalScoreCheckbox;
    this.developerPostGameActivityOtherTextview = developerPostGameActivityOtherTextview;
    this.developerPostGameActivityPointsCurrentEdittext = developerPostGameActivityPointsCurrentEdittext;
    this.developerPostGameActivityPointsCurrentTextview = developerPostGameActivityPointsCurrentTextview;
    this.developerPostGameActivityPointsEarnedEdittext = developerPostGameActivityPointsEarnedEdittext;
    this.developerPostGameActivityPointsEarnedTextview = developerPostGameActivityPointsEarnedTextview;
    this.developerPostGameActivityPointsTargetEdittext = developerPostGameActivityPointsTargetEdittext;
    this.developerPostGameActivityPointsTargetTextview = developerPostGameActivityPointsTargetTextview;
    this.developerPostGameActivityPointsTitleTextview = developerPostGameActivityPointsTitleTextview;
    this.developerPostGameActivityRankTextview = developerPostGameActivityRankTextview;
    this.developerPostGameActivityRankUpCheckbox = developerPostGameActivityRankUpCheckbox;
    this.developerPostGameActivityScoreTextview = developerPostGameActivityScoreTextview;
    this.developerPostGameActivitySocialChallengesCheckbox = developerPostGameActivitySocialChallengesCheckbox;
    this.developerPostGameActivityTitleTextview = developerPostGameActivityTitleTextview;
    this.developerPostGameActivityWorkoutCheckbox = developerPostGameActivityWorkoutCheckbox;
  }

  /**
   * Returns ScrollView rather than View, a covariant override of ViewBinding.getRoot, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperPostGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperPostGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own ScrollView root for
    // bind; a non-null parent only lends layout params here.
    View root = inflater.inflate(R.layout.activity_developer_post_game, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks are delegated to bind, so inflate and bind fail the same way on a layout that
    // lacks a view.
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperPostGameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Every break lands at the end of this block; id sits outside it because variables declared
    // inside the block are out of scope at the throw.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ScrollView throws
      // ClassCastException and never reaches the missing-view message.
      ScrollView developerGamePostGameActivityScrollView = (ScrollView) rootView;

      // From here on, each step sets id before calling findChildViewById, so id is current
      // whenever a null result triggers break.
      id = R.id.developer_post_game_activity_create_button;
      Button developerPostGameActivityCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityCreateButton == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_game_textview;
      TextViewWithFont developerPostGameActivityGameTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityGameTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_games_spinner;
      Spinner developerPostGameActivityGamesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityGamesSpinner == null) {
        break missingId;
      }

      // The checkbox lookups are spread through the sequence rather than grouped; their position,
      // not their type, decides which missing id is reported.
      id = R.id.developer_post_game_activity_goal_checkbox;
      AppCompatCheckBox developerPostGameActivityGoalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityGoalCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_high_score_checkbox;
      AppCompatCheckBox developerPostGameActivityHighScoreCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityHighScoreCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_normal_score_checkbox;
      AppCompatCheckBox developerPostGameActivityNormalScoreCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityNormalScoreCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_other_textview;
      TextViewWithFont developerPostGameActivityOtherTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityOtherTextview == null) {
        break missingId;
      }

      // Each EditText is looked up just before the TextView whose id shares its prefix; for
      // example, if only developer_post_game_activity_points_current_textview is missing, the
      // EditText passes and the message names the TextView id.
      id = R.id.developer_post_game_activity_points_current_edittext;
      EditText developerPostGameActivityPointsCurrentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsCurrentEdittext == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_current_textview;
      TextView developerPostGameActivityPointsCurrentTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsCurrentTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_earned_edittext;
      EditText developerPostGameActivityPointsEarnedEdittext = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsEarnedEdittext == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_earned_textview;
      TextView developerPostGameActivityPointsEarnedTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsEarnedTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_target_edittext;
      EditText developerPostGameActivityPointsTargetEdittext = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsTargetEdittext == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_target_textview;
      TextView developerPostGameActivityPointsTargetTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsTargetTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_points_title_textview;
      TextViewWithFont developerPostGameActivityPointsTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityPointsTitleTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_rank_textview;
      TextViewWithFont developerPostGameActivityRankTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityRankTextview == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_rank_up_checkbox;
      AppCompatCheckBox developerPostGameActivityRankUpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityRankUpCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_score_textview;
      TextViewWithFont developerPostGameActivityScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityScoreTextview == null) {
        break missingId;
      }

      // Each R.id constant is referenced directly, so removing one of these ids from the resources
      // breaks compilation here instead of failing at run time.
      id = R.id.developer_post_game_activity_social_challenges_checkbox;
      AppCompatCheckBox developerPostGameActivitySocialChallengesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivitySocialChallengesCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_post_game_activity_title_textview;
      TextViewWithFont developerPostGameActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityTitleTextview == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty views exist.
      id = R.id.developer_post_game_activity_workout_checkbox;
      AppCompatCheckBox developerPostGameActivityWorkoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerPostGameActivityWorkoutCheckbox == null) {
        break missingId;
      }

      // The root field and the scroll view field both receive the same cast root. The argument
      // order must match the constructor's parameter list: several neighbouring parameters share a
      // type, so a swap would still compile.
      return new ActivityDeveloperPostGameBinding((ScrollView) rootView,
          developerGamePostGameActivityScrollView, developerPostGameActivityCreateButton,
          developerPostGameActivityGameTextview, developerPostGameActivityGamesSpinner,
          developerPostGameActivityGoalCheckbox, developerPostGameActivityHighScoreCheckbox,
          developerPostGameActivityNormalScoreCheckbox, developerPostGameActivityOtherTextview,
          developerPostGameActivityPointsCurrentEdittext,
          developerPostGameActivityPointsCurrentTextview,
          developerPostGameActivityPointsEarnedEdittext,
          developerPostGameActivityPointsEarnedTextview,
          developerPostGameActivityPointsTargetEdittext,
          developerPostGameActivityPointsTargetTextview,
          developerPostGameActivityPointsTitleTextview, developerPostGameActivityRankTextview,
          developerPostGameActivityRankUpCheckbox, developerPostGameActivityScoreTextview,
          developerPostGameActivitySocialChallengesCheckbox,
          developerPostGameActivityTitleTextview, developerPostGameActivityWorkoutCheckbox);
    }
    // getResourceName gives the package:type/entry form; for example, for a missing workout
    // checkbox the message ends in id/developer_post_game_activity_workout_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, but the layout
    // and this class must stay in step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
