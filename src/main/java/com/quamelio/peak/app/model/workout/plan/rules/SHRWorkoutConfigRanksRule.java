/*
 * Splits games around their average rank value from the game service, keeping the above-average
 * ones for HIGH_RANK and the rest for LOW_RANK.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutConfigRanksRule extends SHRBaseWorkoutConfigRule {

    private RankSelectionType selectionType;
    private IGameService gameService;

    public SHRWorkoutConfigRanksRule(IGameService gameService, RankSelectionType selectionType) {
        this.gameService = gameService;
        this.selectionType = selectionType;
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        int totalValue = 0;

        for (SHRGame game : games) {
            SHRGameRankLevel gameRankLevel = gameService.getRankForGame(game);
            totalValue += gameRankLevel.value;
        }

        // The average is rounded to an int: ranks 1, 2 and 4 give 7/3 = 2.33, rounded to 2, so
        // HIGH_RANK keeps the game ranked 4 and LOW_RANK keeps the other two.
        final int averageRank = Math.round((float) totalValue / games.size());

        return new ArrayList<>(Collections2.filter(games, game -> {
            // The rank is fetched again for each game rather than reused from the first pass.
            SHRGameRankLevel gameLevel = gameService.getRankForGame(game);

            if (selectionType == RankSelectionType.HIGH_RANK) {
                return gameLevel.value > averageRank;
            } else {
                // Games equal to the average go to LOW_RANK, so the two selections never overlap
                // and together cover the input.
                return gameLevel.value <= averageRank;
            }
        }));
    }

    public enum RankSelectionType {
        LOW_RANK,
        HIGH_RANK;

        public static RankSelectionType getRankSelectionType(String type) {
            // Any value other than high_rank, ignoring case, and also null, selects LOW_RANK.
            return (type != null && type.equalsIgnoreCase("high_rank")) ? HIGH_RANK : LOW_RANK;
        }
    }
}
