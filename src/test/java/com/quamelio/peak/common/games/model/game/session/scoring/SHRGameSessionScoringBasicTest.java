package com.quamelio.peak.common.games.model.game.session.scoring;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The basic scoring rule: points by difficulty on success, none on failure, difficulty down after a run of failures. */
@RunWith(RobolectricTestRunner.class)
public class SHRGameSessionScoringBasicTest {

    @Test
    public void successScoresByDifficultyAndFailuresInARowLowerIt() {
        Context context = ApplicationProvider.getApplicationContext();
        SHRGameSession session = new SHRGameSession(SHRGameSessionStatus.SHRGameSessionStatusPlaying, "BAB", "uuid", 0,
                new ArrayList<>(), null, 0, 2, 0, 1, 2, 1, false, null);
        NSDictionary parameters = new NSDictionary();
        parameters.put("streakUp", new NSNumber(3));
        parameters.put("streakDown", new NSNumber(2));
        parameters.put("midRound", new NSNumber(5));
        parameters.put("score", new NSArray(new NSNumber(100), new NSNumber(200), new NSNumber(300)));
        SHRGameSessionScoringBasic scoring = new SHRGameSessionScoringBasic();
        scoring.setGameSession(session);
        scoring.parseParameters(parameters);

        SHRGameSessionRound round = new SHRGameSessionRound();
        round.setDifficulty(session.getCurrentDifficulty());
        scoring.didFinishRound(context, round, true, null);
        assertEquals(300, round.getPoints());
        assertEquals(5, scoring.addMidRoundPointsToRound(round));

        scoring.didFinishRound(context, round, false, null);
        assertEquals(0, round.getPoints());
        assertEquals(2, session.getCurrentDifficulty());
        scoring.didFinishRound(context, round, false, null);
        assertEquals(1, session.getCurrentDifficulty());
    }
}
