/*
 * Binds seventeen views of the game rewards screen into fields of SHRGameRewardsActivity when
 * constructed with the inflated root, and nulls the same fields in unbind. Construction and unbind
 * must pair up: the constructor stores the activity, and unbind releases the views and then drops
 * that reference, so a repeated unbind fails instead of silently doing nothing.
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

import butterknife.internal.Utils;

import io.codetail.widget.RevealFrameLayout;

public class SHRGameRewardsActivity_ViewBinding implements Unbinder {
  public SHRGameRewardsActivity target;

  /**
   * The source view must contain every id below; the first missing or mistyped view aborts
   * construction with an IllegalStateException, and the fields assigned before it stay assigned.
   */
  public SHRGameRewardsActivity_ViewBinding(SHRGameRewardsActivity target, View source) {
    this.target = target;

    target.revealFrameLayout = Utils.findRequiredViewAsType(source, R.id.rewards_reveal_framelayout, "field 'revealFrameLayout'", RevealFrameLayout.class);
    target.circularRevealLayout = Utils.findRequiredViewAsType(source, R.id.circular_reveal_layout, "field 'circularRevealLayout'", ConstraintLayout.class);
    target.rewardsBodyFrameLayout = Utils.findRequiredViewAsType(source, R.id.rewards_body_frame_layout, "field 'rewardsBodyFrameLayout'", FrameLayout.class);
    // Custom view classes such as this one are cast by type, so the layout must inflate exactly
    // this class or a subclass under this id.
    target.flaresBubblesView = Utils.findRequiredViewAsType(source, R.id.flares_bubbles_view, "field 'flaresBubblesView'", SHRRewardsFlaresBubblesView.class);
    target.bestScoreLabelTextView = Utils.findRequiredViewAsType(source, R.id.game_rewards_best_score_label_textview, "field 'bestScoreLabelTextView'", TextView.class);
    target.bonusLinearLayout = Utils.findRequiredViewAsType(source, R.id.game_rewards_bonus_linearlayout, "field 'bonusLinearLayout'", LinearLayout.class);
    target.bonusLabelTextView = Utils.findRequiredViewAsType(source, R.id.game_rewards_bonus_label_textview, "field 'bonusLabelTextView'", TextView.class);
    target.bonusNumberLinearLayout = Utils.findRequiredViewAsType(source, R.id.game_rewards_bonus_number_linearlayout, "field 'bonusNumberLinearLayout'", LinearLayout.class);
    target.bonusNumberTextView = Utils.findRequiredViewAsType(source, R.id.game_rewards_bonus_number_textview, "field 'bonusNumberTextView'", TextView.class);
    target.scoreNumberTextView = Utils.findRequiredViewAsType(source, R.id.game_rewards_score_number_textview, "field 'scoreNumberTextView'", TextView.class);
    target.scoreLabelTextView = Utils.findRequiredViewAsType(source, R.id.game_rewards_score_label_textview, "field 'scoreLabelTextView'", TextView.class);
    target.cardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_rewards_content_recyclerview, "field 'cardsRecyclerView'", RecyclerView.class);
    target.trophyView = Utils.findRequiredViewAsType(source, R.id.rewards_trophy_view, "field 'trophyView'", SHRRewardsScreenTrophyView.class);
    target.footerLinearLayout = Utils.findRequiredViewAsType(source, R.id.rewards_footer_linear_layout, "field 'footerLinearLayout'", LinearLayout.class);
    target.replayButton = Utils.findRequiredViewAsType(source, R.id.game_rewards_replay_button, "field 'replayButton'", ImageButton.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.game_rewards_continue_button, "field 'continueButton'", Button.class);
    // Unlike the others, bottomBanner is fetched as a plain View with no cast, so any view type
    // under this id is accepted.
    target.bottomBanner = Utils.findRequiredView(source, R.id.bottom_banner, "field 'bottomBanner'");
  }

  @Override
  public void unbind() {
    SHRGameRewardsActivity target = this.target;
    // A null target means unbind already ran, and a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding these views after teardown; any
    // later access to them in the activity sees null.
    target.revealFrameLayout = null;
    target.circularRevealLayout = null;
    target.rewardsBodyFrameLayout = null;
    target.flaresBubblesView = null;
    target.bestScoreLabelTextView = null;
    target.bonusLinearLayout = null;
    target.bonusLabelTextView = null;
    target.bonusNumberLinearLayout = null;
    target.bonusNumberTextView = null;
    target.scoreNumberTextView = null;
    target.scoreLabelTextView = null;
    target.cardsRecyclerView = null;
    target.trophyView = null;
    target.footerLinearLayout = null;
    target.replayButton = null;
    target.continueButton = null;
    target.bottomBanner = null;

    // Dropped last so the guard above trips on any further unbind.
    this.target = null;
  }
}
