/*
 * Assigns the views of the game rewards screen to fields of a GameRewardsActivity, with one
 * assignment per field, each keyed by a layout resource id. All assignments run inside the
 * constructor, so the fields are set as soon as the binding object is built. Because unbind does
 * nothing, the fields keep their values for the life of the target.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import io.codetail.widget.RevealFrameLayout;

public class GameRewardsActivity_ViewBinding implements Unbinder {
    /**
     * The fields are set in the order listed. Each one must exist on GameRewardsActivity and be
     * visible from this package.
     */
    public GameRewardsActivity_ViewBinding(GameRewardsActivity target, View source) {
        // Each call passes four things: the root view, the resource id, a description naming the
        // target field, and the type the field expects.
        target.revealFrameLayout = l2.a_2.b(source, R.id.rewards_reveal_framelayout, "field 'revealFrameLayout'", RevealFrameLayout.class);
        target.circularRevealLayout = l2.a_2.b(source, R.id.circular_reveal_layout, "field 'circularRevealLayout'", ConstraintLayout.class);
        target.rewardsBodyFrameLayout = l2.a_2.b(source, R.id.rewards_body_frame_layout, "field 'rewardsBodyFrameLayout'", FrameLayout.class);
        // The flares/bubbles view, shown in this package, draws either flares or bubbles,
        // depending on its flares flag.
        target.flaresBubblesView = l2.a_2.b(source, R.id.flares_bubbles_view, "field 'flaresBubblesView'", SHRRewardsFlaresBubblesView.class);
        target.bestScoreLabelTextView = l2.a_2.b(source, R.id.game_rewards_best_score_label_textview, "field 'bestScoreLabelTextView'", TextView.class);
        target.bonusLinearLayout = l2.a_2.b(source, R.id.game_rewards_bonus_linearlayout, "field 'bonusLinearLayout'", LinearLayout.class);
        target.bonusLabelTextView = l2.a_2.b(source, R.id.game_rewards_bonus_label_textview, "field 'bonusLabelTextView'", TextView.class);
        target.bonusNumberLinearLayout = l2.a_2.b(source, R.id.game_rewards_bonus_number_linearlayout, "field 'bonusNumberLinearLayout'", LinearLayout.class);
        target.bonusNumberTextView = l2.a_2.b(source, R.id.game_rewards_bonus_number_textview, "field 'bonusNumberTextView'", TextView.class);
        target.scoreNumberTextView = l2.a_2.b(source, R.id.game_rewards_score_number_textview, "field 'scoreNumberTextView'", TextView.class);
        target.scoreLabelTextView = l2.a_2.b(source, R.id.game_rewards_score_label_textview, "field 'scoreLabelTextView'", TextView.class);
        target.cardsRecyclerView = l2.a_2.b(source, R.id.game_rewards_content_recyclerview, "field 'cardsRecyclerView'", RecyclerView.class);
        target.trophyView = l2.a_2.b(source, R.id.rewards_trophy_view, "field 'trophyView'", SHRRewardsScreenTrophyView.class);
        target.footerLinearLayout = l2.a_2.b(source, R.id.rewards_footer_linear_layout, "field 'footerLinearLayout'", LinearLayout.class);
        target.replayButton = l2.a_2.b(source, R.id.game_rewards_replay_button, "field 'replayButton'", ImageButton.class);
        target.continueButton = l2.a_2.b(source, R.id.game_rewards_continue_button, "field 'continueButton'", Button.class);
        // This call differs from the others: it uses a and passes no class argument, so no
        // expected type is given for bottomBanner.
        target.bottomBanner = l2.a_2.a(source, R.id.bottom_banner, "field 'bottomBanner'");
    }

    /**
     * Nothing is cleared here, so the target still holds every assigned view after unbind is
     * called.
     */
    @Override
    public void unbind() {
    }
}
