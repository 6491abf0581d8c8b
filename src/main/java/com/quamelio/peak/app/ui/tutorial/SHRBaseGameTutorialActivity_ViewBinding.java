/*
 * Binds the tutorial activity's view fields to views looked up in a given root view, and clears
 * them again on unbind. The constructor finds each required view by id and type and stores it
 * straight into the activity. unbind() nulls those same fields and can succeed only once per
 * binding.
 */
package com.quamelio.peak.app.ui.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRBaseGameTutorialActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); unbind() checks whether it is null to tell
     * whether the bindings were already cleared.
     */
    public SHRBaseGameTutorialActivity targetActivity;

    public SHRBaseGameTutorialActivity_ViewBinding(SHRBaseGameTutorialActivity tutorialActivity, View view) {
        this.targetActivity = tutorialActivity;
        // Each lookup fails on a missing id or a wrong view type, naming the quoted field in its
        // message, so the layout must hold all five views.
        tutorialActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.tutorial_toolbar, "field 'toolbar'", Toolbar.class);
        tutorialActivity.tutorialFrameLayout = Utils.findRequiredViewAsType(view, R.id.tutorial_frame_layout, "field 'tutorialFrameLayout'", FrameLayout.class);
        tutorialActivity.captionTextView = Utils.findRequiredViewAsType(view, R.id.tutorial_caption_textview, "field 'captionTextView'", TextView.class);
        tutorialActivity.replayOverlayLinearLayout = Utils.findRequiredViewAsType(view, R.id.tutorial_replay_overlay_linearlayout, "field 'replayOverlayLinearLayout'", LinearLayout.class);
        tutorialActivity.playGameButton = Utils.findRequiredViewAsType(view, R.id.tutorial_play_game_button, "field 'playGameButton'", Button.class);
    }

    public void unbind() {
        SHRBaseGameTutorialActivity tutorialActivity = this.targetActivity;
        if (tutorialActivity != null) {
            // Cleared before the view fields so that any later unbind() call takes the throw path
            // below.
            this.targetActivity = null;
            tutorialActivity.toolbar = null;
            tutorialActivity.tutorialFrameLayout = null;
            tutorialActivity.captionTextView = null;
            tutorialActivity.replayOverlayLinearLayout = null;
            tutorialActivity.playGameButton = null;
            return;
        }
        // Reached when unbind() runs again after a successful call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
