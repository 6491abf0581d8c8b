/*
 * Decides whether a session contains two successful rounds in a row whose first target-ball
 * bounces hit different bumpers within nb seconds of each other. Each successful round is scanned
 * for its first "ball_bounce" event with ball "target". The timestamp and bumper id of that bounce
 * are carried into the next round, and a failed round clears them. The result also needs the base
 * class check to pass. The title and done texts are chosen by game identifier and filled in with
 * nb.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class represents a goal condition where a user must score twice, on different bumpers, in a limited amount
 * of time.
 */
public class SHRConditionScoreTwiceInXSeconds extends SHRBaseCondition {

    private static final String TAG = "ConditionScoreTwiceInXSeconds";

    /**
     * The title and done prefixes differ here; the done prefix contains "stat_", so the two
     * resource families must both exist for each game.
     */
    public SHRConditionScoreTwiceInXSeconds(SHRGameFactory gameFactory, IGameService gameService) {
        super(gameFactory, gameService);
        this.titleRes = "goal_condition_score_twice_check_";
        this.doneRes = "goal_condition_stat_score_twice_check_";
    }

    /**
     * Scans the rounds in order and stops at the first qualifying pair of bounces. A round without
     * a "TRA_Analytics" list, or an event with no "event" or "ball" key, throws instead of
     * counting as a miss.
     */
    public boolean isConditionSuccess(SHRGameSession gameSession) {

        // A lastTimestamp of 0 means there is no previous bounce, so a real bounce recorded at
        // time 0 also counts as no previous bounce.
        String lastId = "";
        int lastTimestamp = 0;
        boolean scoredTwice = false;

        for (SHRGameSessionRound round : gameSession.getRounds()) {

            if (round.isSuccess()) {

                // This starts a new pair. If the round has no target bounce, lastTimestamp stays 0
                // and the next successful round starts the pair instead.
                if (lastTimestamp == 0) {

                    @SuppressWarnings("unchecked") List<Map<String, Object>> eventList = (List<Map<String, Object>>) round.getCustomData().getCustomAnalytics().get("TRA_Analytics");

                    for (Map<String, Object> roundEvent : eventList) {

                        if (roundEvent.get("event").equals("ball_bounce") && roundEvent.get("ball").equals("target")) {
                            lastTimestamp = (int) roundEvent.get("timestamp");
                            lastId = (String) roundEvent.get("bumper_id");
                            break;
                        }
                    }
                } else {

                    int timeStamp = 0;
                    String bumperId = "";

                    @SuppressWarnings("unchecked") List<Map<String, Object>> data = (List<Map<String, Object>>) round.getCustomData().getCustomAnalytics().get("TRA_Analytics");

                    for (Map<String, Object> roundEvent : data) {

                        PeakLog.debug(TAG, null, "Round event data " + roundEvent);

                        if (roundEvent.get("event").equals("ball_bounce") && roundEvent.get("ball").equals("target")) {

                            timeStamp = (int) roundEvent.get("timestamp");
                            bumperId = (String) roundEvent.get("bumper_id");

                            break;
                        }
                    }

                    // Bounces on the same bumper never qualify, but they still move the reference
                    // point forward.
                    if (!lastId.equals(bumperId)) {
                        int diff = timeStamp - lastTimestamp;
                        PeakLog.debug(TAG, null, "different bumpers - time diff " + diff + " nb " + nb);

                        // The limit is strict and nb is scaled by 1000. With nb = 3, bounces at
                        // 1000 and 3500 give diff 2500 < 3000 and pass, while bounces at 1000 and
                        // 4000 give diff 3000 and fail.
                        if (diff < (nb * 1000)) {
                            scoredTwice = true;
                            PeakLog.debug(TAG, null, "Diff is less than " + (nb * 1000));
                            break;
                        }
                    }
                    // Each success round becomes the new reference. A round without a target
                    // bounce sets lastTimestamp back to 0, which restarts pairing.
                    lastId = bumperId;
                    lastTimestamp = timeStamp;
                }
            } else {
                // A failed round breaks the chain, so the two bounces must come from consecutive
                // successful rounds.
                lastId = "";
                lastTimestamp = 0;
            }
        }
        return super.isConditionSuccess(gameSession) && scoredTwice;
    }

    @Override
    public String getTitleString(Context ctx) {
        // The resource key is the prefix plus the game identifier lower-cased with Locale.ENGLISH,
        // so the key is the same on any device locale. nb is passed as the format argument.
        return ResUtils.getStringResource(ctx.getPackageName(), titleRes + this.game.getIdentifier().toLowerCase(Locale.ENGLISH), ctx, nb);
    }

    @Override
    public String getDoneString(Context ctx) {
        return ResUtils.getStringResource(ctx.getPackageName(), doneRes + this.game.getIdentifier().toLowerCase(Locale.ENGLISH) + "_done", ctx, nb);
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        // Available for every game, with no score-card requirement.
        return true;
    }
}
