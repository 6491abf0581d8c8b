/*
 * Goal met when a session of the condition's game reaches a highest multiplier strictly above nb.
 * For selection, it requires the candidate game to match its own game and to have more than one
 * recorded attempt. Texts use fixed resource names formatted with nb.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRConditionMultiplier extends SHRBaseCondition {

    public SHRConditionMultiplier(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_multiplier";
        doneRes = "goal_condition_multiplier_done";
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        // The comparison is strict: with nb 3, reaching multiplier 3 fails and reaching 4 passes.
        return super.isConditionSuccess(gameSession) && gameSession.highestMultiplierReach() > nb;
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        // Unlike the other attempt-based conditions here, this one also applies the base
        // identifier match.
        return super.canBeSelected(game) && gameService.getScoreCard(game).getAttempt() > 1;
    }

    @Override
    public String getTitleString(Context context) {
        return ResUtils.getStringResource(context.getPackageName(), titleRes, context, this.nb);
    }

    @Override
    public String getDoneString(Context context) {
        return ResUtils.getStringResource(context.getPackageName(), doneRes, context, this.nb);
    }
}
