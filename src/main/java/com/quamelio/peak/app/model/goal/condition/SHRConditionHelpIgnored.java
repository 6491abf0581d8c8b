/*
 * Goal met by finishing a session of the condition's game without tapping help. It scans each
 * round's custom analytics for a TRA_Analytics list of event maps and fails on the first
 * help_tapped event. It can be selected for any game, and its texts are per-game resources built
 * from one shared prefix, with a _done suffix for the done text.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SHRConditionHelpIgnored extends SHRBaseCondition {

    public SHRConditionHelpIgnored(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_help_ignored_check_";
        doneRes = "goal_condition_help_ignored_check_";
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {

        // Starts true, so a session with no rounds or no analytics counts as help ignored.
        boolean help = true;
        for (SHRGameSessionRound round : gameSession.getRounds()) {
            // A round missing any step of the analytics chain is skipped and does not fail the
            // check.
            if (round != null
                    && round.getCustomData() != null
                    && round.getCustomData().getCustomAnalytics() != null
                    && round.getCustomData().getCustomAnalytics().get("TRA_Analytics") != null
                    && round.getCustomData().getCustomAnalytics().get("TRA_Analytics") instanceof List) {

                // Unchecked cast: only List is verified, so the elements are assumed to be maps of
                // strings.
                List<Map<String, String>> events = (List<Map<String, String>>) round.getCustomData().getCustomAnalytics().get("TRA_Analytics");

                for (Map<String, String> eventMap : events) {
                    // Each event map needs an "event" entry, because equals is called on its
                    // value.
                    if (eventMap.get("event").equals("help_tapped")) {
                        help = false;
                        break;
                    }
                }

                // Leaves the round loop once help is found, since later rounds cannot change the
                // result.
                if (!help) {
                    break;
                }
            }
        }

        return super.isConditionSuccess(gameSession) && help;
    }



    @Override
    public String getTitleString(Context context) {
        // A game id "ABC" gives the title key goal_condition_help_ignored_check_abc and the done
        // key goal_condition_help_ignored_check_abc_done.
        return ResUtils.getStringResource(context.getPackageName(), titleRes + game.getIdentifier().toLowerCase(Locale.ENGLISH),
                context, this.nb);
    }

    @Override
    public String getDoneString(Context context) {
        return ResUtils.getStringResource(context.getPackageName(), doneRes + game.getIdentifier().toLowerCase(Locale.ENGLISH) + "_done",
                context, this.nb);
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        return true;
    }
}
