/*
 * Chooses a coach message from how far a score moved compared with the previous one. The
 * constructor encodes the message type, the direction and the percentage range into the id.
 * shouldShow accepts a summary only when its score moved the same way and by a percentage inside
 * that range.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.util.comparison.ValueComparison;

public class SHRGameSummaryScoreEvolutionModule extends SHRBaseGameSummaryCoachModule {

    private ValueComparison scoreEvolution;
    private int minDelta;
    private int maxDelta;

    public SHRGameSummaryScoreEvolutionModule(SHRGameSummaryModuleType type, ValueComparison scoreEvolution, int minDelta, int maxDelta) {
        this(type, scoreEvolution, minDelta, maxDelta, "");
    }

    public SHRGameSummaryScoreEvolutionModule(SHRGameSummaryModuleType type, ValueComparison scoreEvolution, int minDelta, int maxDelta, String username) {
        super(type, 5);
        this.scoreEvolution = scoreEvolution;
        this.minDelta = minDelta;
        this.maxDelta = maxDelta;
        // The username is the only content parameter, and the shorter constructor passes an empty
        // one.
        this.contentStringParams = new Object[]{username};

        StringBuilder builder = new StringBuilder();

        // Intro or Follow Up
        if (type == SHRGameSummaryModuleType.INTRO) {
            builder.append("INTRO_");
        } else if (type == SHRGameSummaryModuleType.FOLLOW_UP) {
            builder.append("FOLLOWUP_");
        }

        // ScoreUp, Equal, Down
        switch (scoreEvolution) {
            case UP:
                builder.append("SCOREUP_");
                break;
            case DOWN:
                builder.append("SCOREDOWN_");
                break;
            default:
                builder.append("EQUALSCORE");
        }

        // Delta range, e.g. 0TO5 or 20MORE
        if (scoreEvolution != ValueComparison.EQUAL) {
            builder.append(minDelta);

            if (maxDelta < Integer.MAX_VALUE) {
                builder.append("TO").append(maxDelta);
            } else { // No upper bound
                builder.append("MORE");
            }
        }

        id = builder.toString();

        if (id.equalsIgnoreCase("INTRO_SCOREUP_0TO5")) {
            numberOfVariants = 1;
        }
    }

    @Override
    public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
        boolean show = true;

        // A previous score of zero or less hides the module, which also keeps the division below
        // from dividing by zero.
        if (gameSummaryDTO.getPreviousScore() > 0) {
            int scoreDelta = gameSummaryDTO.getScore() - gameSummaryDTO.getPreviousScore();

            // We want to show this module on EQUAL only if it is a "0 delta" module. i.e when we compare the last
            // score to the current one and they are the same.
            boolean isScoreEvolutionEqual = scoreDelta == 0 && scoreEvolution == ValueComparison.EQUAL;

            if (isScoreEvolutionEqual || (scoreDelta > 0 && scoreEvolution == ValueComparison.UP) || (scoreDelta < 0 && scoreEvolution == ValueComparison.DOWN)) {
                // This is the change as a percentage of the previous score: a previous score of
                // 200 and a score of 230 give 15.
                float relativeScoreEvolution = Math.abs((float) (gameSummaryDTO.getScore() - gameSummaryDTO.getPreviousScore()) / (float) gameSummaryDTO.getPreviousScore()) * 100f;

                // The lower bound is inclusive and the upper bound exclusive, so 15 fits a 15TO20
                // module but not a 10TO15 one. A maxDelta of 0 removes the upper bound here. An
                // EQUAL module always sees 0, so it shows only when minDelta is 0 or less.
                show = (relativeScoreEvolution >= minDelta) && (relativeScoreEvolution < maxDelta || maxDelta == 0);
            } else {
                show = false;
            }
        } else {
            show = false;
        }

        return show;
    }
}
