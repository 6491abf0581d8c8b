/*
 * Loads a shipped FTF level, builds its round, and checks two things: each generated row has
 * exactly one smiling face, and the bonus falls with each collision and bottoms out at zero. The
 * same round object carries the time, the bonus and the collision count between calls.
 */
package com.quamelio.peak.games.ftf;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dd.plist.NSDictionary;
import com.quamelio.peak.common.games.model.asset.databases.GameConfigTables;
import com.quamelio.peak.common.games.model.asset.databases.SHRGameConfigHelper;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.games.ftf.model.FTFFace;
import com.quamelio.peak.games.ftf.model.FTFProblem;
import com.quamelio.peak.games.ftf.view.FTFRoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shipped level: each row has one smiling face; the round's bonus loses the obstacle penalty at each collision and stops at zero. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FTFRoundManagerTest {

    @Test
    public void oneSmileARowAndCollisionsCostTheBonus() {
        // Level 0 at difficulty 4, read from the default database version.
        NSDictionary config = new SHRGameConfigHelper(RuntimeEnvironment.getApplication(), "FTF", SHRGameConfigHelper.DEFAULT_DATABASE_VERSION, null)
                .getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, 4);
        FTFProblem problem = (FTFProblem) new FTFProblem().fromConfig(config);
        FTFRoundManager round = new FTFRoundManager(problem, new SHRDefaultRandom());

        // Each row must hold five faces, with exactly one of them smiling.
        FTFFace[][] rows = round.createRoundModel();
        for (FTFFace[] row : rows) {
            assertEquals(5, row.length);
            int smiling = 0;
            for (FTFFace face : row) smiling += face.isSmiling() ? 1 : 0;
            assertEquals(1, smiling);
        }

        // The clock is started and then paused, so the two reads of remainingBonus differ only by
        // the penalty.
        round.initTime();
        round.pauseGame();
        int bonus = round.remainingBonus();
        round.applyPenaltyAfterCollision();
        // One collision costs 100.
        assertEquals(bonus - 100, round.remainingBonus());
        // After ten collisions the bonus is 0, so the level's starting bonus is at most 1000 and
        // the bonus never goes below zero.
        for (int i = 0; i < 9; i++) round.applyPenaltyAfterCollision();
        assertEquals(0, round.remainingBonus());
        // Collisions keep counting after the bonus has reached zero.
        assertEquals(10, round.getNumberOfCollisions());
    }
}
