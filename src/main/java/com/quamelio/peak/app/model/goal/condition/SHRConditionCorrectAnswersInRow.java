/*
 * Goal met when a session of the condition's game reaches at least nb successes in a row. It is
 * offered once the candidate game has more than one recorded attempt, without checking that game's
 * identifier. Texts are per-game string resources with a shared default fallback, formatted with
 * nb.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

public class SHRConditionCorrectAnswersInRow extends SHRBaseCondition {

    public SHRConditionCorrectAnswersInRow(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_correct_answer_";
        doneRes = "goal_condition_correct_answer_done_";
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        // With nb 5, a session with 5 consecutive successes passes and one with 4 fails.
        return super.isConditionSuccess(gameSession) && gameSession.successInRow() >= nb;
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        // Ignores this.game; the identifier check comes from SHRGoal.canBeSelectedForGame.
        return gameService.getScoreCard(game).getAttempt() > 1;
    }

    @Override
    public String getTitleString(Context context) {
        return retrieveChallengeText(titleRes, context);
    }

    @Override
    public String getDoneString(Context context) {
        return retrieveChallengeText(doneRes, context);
    }

    private String retrieveChallengeText(String localizationKeyPrefix, Context context) {
        String result;
        // The key is the prefix plus the lower-cased identifier; Locale.ENGLISH keeps lower-casing
        // the same on every device locale, avoiding for example the Turkish dotless i.
        String key = localizationKeyPrefix + game.getIdentifier().toLowerCase(Locale.ENGLISH);
        String stringResource = ResUtils.getStringResource(context.getPackageName(), key, context, this.nb);
        // An empty result means there is no game-specific text, so the prefix plus "default" is
        // used instead.
        if (stringResource.isEmpty()) { //backup solution: default
            String defaultKey = localizationKeyPrefix + "default";
            result = ResUtils.getStringResource(context.getPackageName(), defaultKey, context, this.nb);
        } else {
            result = stringResource;
        }
        return result;
    }
}
