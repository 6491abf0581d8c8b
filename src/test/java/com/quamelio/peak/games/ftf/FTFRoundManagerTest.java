package com.quamelio.peak.games.ftf;

import static org.junit.Assert.assertEquals;

import com.dd.plist.NSDictionary;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.games.ftf.model.FTFFace;
import com.quamelio.peak.games.ftf.model.FTFProblem;
import com.quamelio.peak.games.ftf.view.FTFRoundManager;

import org.junit.Test;

/** Each row has one smiling face; the round's bonus loses the obstacle penalty at each collision and stops at zero. */
public class FTFRoundManagerTest {

    @Test
    public void oneSmileARowAndCollisionsCostTheBonus() {
        NSDictionary config = new NSDictionary();
        config.put("base_score", 1000);
        config.put("number_of_faces", 5);
        config.put("number_of_obstacles", 2);
        config.put("obstacle_penalty", 300);
        config.put("obstacle_scale_range", "0.5:1.5");
        config.put("score_reduction", 100);
        config.put("show_tutorial", false);
        config.put("smile_type_ratios", "2,1,1");
        config.put("spread_of_obstacles", 1);
        FTFProblem problem = (FTFProblem) new FTFProblem().fromConfig(config);
        FTFRoundManager round = new FTFRoundManager(problem, new SHRDefaultRandom());

        FTFFace[][] rows = round.createRoundModel();
        for (FTFFace[] row : rows) {
            assertEquals(5, row.length);
            int smiling = 0;
            for (FTFFace face : row) smiling += face.isSmiling() ? 1 : 0;
            assertEquals(1, smiling);
        }

        round.initTime();
        round.pauseGame();
        int bonus = round.remainingBonus();
        round.applyPenaltyAfterCollision();
        assertEquals(bonus - 300, round.remainingBonus());
        round.applyPenaltyAfterCollision();
        round.applyPenaltyAfterCollision();
        round.applyPenaltyAfterCollision();
        assertEquals(0, round.remainingBonus());
        assertEquals(4, round.getNumberOfCollisions());
    }
}
