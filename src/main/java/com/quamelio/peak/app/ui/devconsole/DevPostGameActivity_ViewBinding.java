/*
 * Copies the views of DevPostGameActivity's layout into its annotated fields and clears them again
 * on unbind. Either constructor looks each id up under a root view and casts it to the field's
 * type. The one-argument form searches the activity window's decor view, so the content view must
 * already be set. unbind nulls every field once and refuses a second call.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevPostGameActivity_ViewBinding implements Unbinder {
    private DevPostGameActivity target;

    @UiThread
    public DevPostGameActivity_ViewBinding(DevPostGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevPostGameActivity_ViewBinding(DevPostGameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class; the quoted field description goes into that message, naming
        // which binding failed.
        target.gamesSpinner = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_games_spinner, "field 'gamesSpinner'", Spinner.class);
        target.createButton = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_create_button, "field 'createButton'", Button.class);
        target.normalScoreCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_normal_score_checkbox, "field 'normalScoreCheckbox'", AppCompatCheckBox.class);
        target.highScoreCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_high_score_checkbox, "field 'highScoreCheckbox'", AppCompatCheckBox.class);
        target.rankUpCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_rank_up_checkbox, "field 'rankUpCheckbox'", AppCompatCheckBox.class);
        target.goalCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_goal_checkbox, "field 'goalCheckbox'", AppCompatCheckBox.class);
        target.socialChallengesCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_social_challenges_checkbox, "field 'socialChallengesCheckbox'", AppCompatCheckBox.class);
        target.workoutCheckbox = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_workout_checkbox, "field 'workoutCheckbox'", AppCompatCheckBox.class);
        target.targetEditText = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_points_target_edittext, "field 'targetEditText'", EditText.class);
        target.currentEditText = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_points_current_edittext, "field 'currentEditText'", EditText.class);
        target.earnedEditText = Utils.findRequiredViewAsType(source, R.id.developer_post_game_activity_points_earned_edittext, "field 'earnedEditText'", EditText.class);

    }

    @Override
    public void unbind() {
        // Taking the target into a local and nulling this.target first makes the binding
        // single-use, because a second unbind sees null and throws.
        DevPostGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so they are not held
        // after unbinding.
        target.gamesSpinner = null;
        target.createButton = null;
        target.normalScoreCheckbox = null;
        target.highScoreCheckbox = null;
        target.rankUpCheckbox = null;
        target.goalCheckbox = null;
        target.socialChallengesCheckbox = null;
        target.workoutCheckbox = null;
        target.targetEditText = null;
        target.currentEditText = null;
        target.earnedEditText = null;

    }
}
