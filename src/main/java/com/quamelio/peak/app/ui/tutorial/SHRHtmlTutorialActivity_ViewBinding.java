/*
 * Binds the HTML tutorial activity's views through the base binding. The super constructor already
 * binds all five views, and this constructor then repeats the same lookups on the same root view,
 * so each field is assigned twice. Unbinding is left to the inherited unbind(), which works only
 * on the base class's fields.
 */
package com.quamelio.peak.app.ui.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRHtmlTutorialActivity_ViewBinding extends SHRBaseGameTutorialActivity_ViewBinding {
    /**
     * This hides the base class's targetActivity field. The inherited unbind() reads and clears
     * only the base one, so this field stays set after unbind(). The activity finds its WebView
     * itself.
     */
    public SHRHtmlTutorialActivity targetActivity;

    public SHRHtmlTutorialActivity_ViewBinding(SHRHtmlTutorialActivity htmlTutorialActivity, View view) {
        super(htmlTutorialActivity, view);
        // The base-class reference set by super is the one the inherited unbind() checks and
        // clears, not this one.
        this.targetActivity = htmlTutorialActivity;
        // Repeats lookups already done in super, so a missing view would have failed there first.
        htmlTutorialActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.tutorial_toolbar, "field 'toolbar'", Toolbar.class);
        htmlTutorialActivity.tutorialFrameLayout = Utils.findRequiredViewAsType(view, R.id.tutorial_frame_layout, "field 'tutorialFrameLayout'", FrameLayout.class);
        htmlTutorialActivity.captionTextView = Utils.findRequiredViewAsType(view, R.id.tutorial_caption_textview, "field 'captionTextView'", TextView.class);
        htmlTutorialActivity.replayOverlayLinearLayout = Utils.findRequiredViewAsType(view, R.id.tutorial_replay_overlay_linearlayout, "field 'replayOverlayLinearLayout'", LinearLayout.class);
        htmlTutorialActivity.playGameButton = Utils.findRequiredViewAsType(view, R.id.tutorial_play_game_button, "field 'playGameButton'", Button.class);
    }
}
