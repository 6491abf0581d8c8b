/*
 * Goal met when a session of the condition's game scores above a target derived from the player's
 * best score and the configured percentage. setUpExtraData computes that target after parsing, and
 * the title and done texts are formatted with it.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.NbUtils;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRConditionScoreAbove extends SHRBaseCondition {

    /**
     * Stays 0 when no score card exists, so in that case any positive score passes.
     */
    private int target;

    public SHRConditionScoreAbove(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_score_above";
        doneRes = "goal_condition_score_above_done";
    }

    @Override
    public void setUpExtraData() {
        SHRGameScoreCard scoreCard = gameService.getScoreCard(game);
        if (scoreCard != null) {
            // Integer arithmetic: a best score of 1234 with score 80 gives 1234*80/100 = 987,
            // which is then passed to NbUtils.roundToNextMultiplier with step 50.
            target = NbUtils.roundToNextMultiplier((scoreCard.getBestScore() * score / 100), 50);
        }
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        // The comparison is strict, so a score equal to the target fails.
        return super.isConditionSuccess(gameSession) && target < gameSession.getCurrentScore();
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        // Offered only when the candidate game's best score exceeds 1; that game's identifier is
        // not checked here.
        return gameService.getScoreCard(game).getBestScore() > 1;
    }

    @Override
    public String getTitleString(Context context) {
        return ResUtils.getStringResource(context.getPackageName(), titleRes, context, target);
    }

    @Override
    public String getDoneString(Context context) {
        return ResUtils.getStringResource(context.getPackageName(), doneRes, context, target);
    }
}
