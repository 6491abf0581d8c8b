/*
 * Contract for the PPI service: it returns the current PPI, updates and calculates it, and
 * computes int scores from games, game score cards, a category, or the score cards of non-BPI
 * categories.
 */
package com.quamelio.peak.app.model.dailydata.ppi;

import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.List;

public interface ISHRPPIService {
    SHRPPI getCurrentPPI();

    void updatePPI();

    int calculatePPI();

    int calculateBpiFromNonBpiCategoryGameScoreCards();

    int bpiForGames(List<SHRGame> games);

    int bpiForGameScoreCards(List<SHRGameScoreCard> gameScoreCards);

    int bpiForCategory(SHRCategory category);
}
