package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

/**
 * This class represents a goal condition where a user must finish every round with a stat above a minimum amount.
 */
public class SHRConditionStatCheckAllRounds extends SHRBaseCondition {

    public SHRConditionStatCheckAllRounds(SHRGameFactory gameFactory, IGameService gameService) {
        super(gameFactory, gameService);
        this.titleRes = "goal_condition_stat_all_round_check_";
        this.doneRes = "goal_condition_stat_all_round_check_";
    }

    /**
     * Every round's stat must be strictly above nb, unlike the session check, which accepts
     * equality. With nb = 10, a round scoring 10 fails. With no rounds, succeed stays true and
     * only the base condition decides.
     */
    public boolean isConditionSuccess(SHRGameSession gameSession) {

        //Set this initially to true, and change it if a round's stat is not above the amount required.
        boolean succeed = true;

        for (SHRGameSessionRound round : gameSession.getRounds()) {

            int roundStat = round.getCustomData().getStat();

            if (roundStat <= nb) {
                succeed = false;
            }
        }

        return super.isConditionSuccess(gameSession) && succeed;

    }

    /**
     * Same selection rule as the session stat check: the best stat must exceed 1.
     */
    @Override
    public boolean canBeSelected(SHRGame game) {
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
