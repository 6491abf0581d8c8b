package com.quamelio.peak.app.model.statistic.comparaison;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.model.social.SHRFriend;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import statistics.CategoryScores;
import statistics.PpiBase;
import statistics.IStatisticsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import comparison.PpiComparable;

import toothpick.Lazy;
import toothpick.ProvidesSingletonInScope;

import friendcomparison.ComparisonCallback;

/**
 * Computes the PPI comparison data of friends
 */
@Singleton
@ProvidesSingletonInScope
public class FriendComparisonPPI extends PpiBase implements PpiComparable {

  @Inject
  public FriendComparisonPPI() {
  }

  /**
   * Category scores of each friend, keyed by bbuid.
   */
  public Map<String, CategoryScores> friendScores = new HashMap<>();

  @Inject
  public Lazy<IStatisticsService> statisticsService;

  @Inject
  public SHRCategoryFactory categoryFactory;


  /**
   * Computes the category scores of the provided friend and notifies the callback.
   *
   * @param friend  User whose category scores we want to compute.
   * @param callback  callback to return computation to
   * @param responses Game responses for each game
   */
  @Override
  public void computeFriendComparison(SHRFriend friend, ComparisonCallback callback, List<GetGamesResponse> responses) {
    CategoryScores friendCategoryScores = new CategoryScores(categoryFactory);
    Map<String, Integer> friendGameScores = new HashMap<>();

    for (GetGamesResponse response : responses) {
      if (response.scores != null && !response.scores.isEmpty()) {
        // Only the first score card of each game counts. Games with null or empty scores are left
        // out.
        GetGamesResponse.GameScoreCardResponse scoreCard = response.scores.get(0);
        int score;
        // pbs wins when positive; otherwise bpi is used. For example, pbs 0 and bpi 350 gives 350.
        if (scoreCard.pbs > 0) {
          score = scoreCard.pbs;
        } else {
          score = scoreCard.bpi;
        }
        // Keyed by game type, so a type repeated in responses keeps its last score.
        friendGameScores.put(response.type, score);
      }
    }
        /* Only categories known to the client are kept
         */
    for (SHRCategory category : categoryFactory.allCategories()) {
      // A score is kept only where a category id equals a game type. Other games are dropped.
      if (friendGameScores.containsKey(category.getId())) {
        friendCategoryScores.setScore(category.getId(), friendGameScores.get(category.getId()));
      }
    }

    // Replaces any earlier entry for this bbuid. A null bbuid becomes a single shared null key.
    friendScores.put(friend.getBbuid(), friendCategoryScores);
    // The callback runs synchronously, after the scores are stored.
    callback.onFriendComparisonReady(friend);
  }
}
