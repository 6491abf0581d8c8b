/*
 * Passes a session when the base class check holds and the session's current stat is at least nb.
 * It is offered only for games whose score card already has a best stat above 1. The title and
 * done texts share one prefix, and the done key adds "_done".
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

/**
 * This class represents a goal condition where a user must finish a session with a stat of at least a minimum amount.
 */
public class SHRConditionStatCheck extends SHRBaseCondition {

    public SHRConditionStatCheck(SHRGameFactory gameFactory, IGameService gameService) {
        super(gameFactory, gameService);
        this.titleRes = "goal_condition_stat_check_";
        this.doneRes = "goal_condition_stat_check_";
    }

    public boolean isConditionSuccess(SHRGameSession gameSession) {

        // The comparison is inclusive. With nb = 5, a current stat of 5 passes and 4 fails.
        return super.isConditionSuccess(gameSession) && gameSession.getCurrentStat() >= nb;

    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        // A best stat of exactly 1 is not enough; it must be 2 or more.
        return gameService.getScoreCard(game).getBestStat() > 1;
    }

    @Override
    public String getTitleString(Context ctx) {
        return ResUtils.getStringResource(ctx.getPackageName(), titleRes + this.game.getIdentifier().toLowerCase(Locale.ENGLISH), ctx, nb);
    }

    @Override
    public String getDoneString(Context ctx) {
        return ResUtils.getStringResource(ctx.getPackageName(), doneRes + this.game.getIdentifier().toLowerCase(Locale.ENGLISH) + "_done", ctx, nb);
    }

}
