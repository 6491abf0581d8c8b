/*
 * Selects games in the user's weaker categories. It averages the user's per-category values from
 * the statistics service over the categories shown in the brain map. It then delegates to a
 * categories rule holding each shown category whose value is at or below that average.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SHRWorkoutConfigWeakestCategoriesRule extends SHRBaseWorkoutConfigRule {

    private IStatisticsService statsService;

    public SHRWorkoutConfigWeakestCategoriesRule(IStatisticsService statsService) {
        this.statsService = statsService;
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {

        Map<SHRCategory, Integer> categoryLevelsMap = statsService.getCategoriesNonZeroPBSForCurrentUser();

        int totalGameRankings = 0;
        int shownCategoryCount = 0;
        for (Map.Entry<SHRCategory, Integer> entry : categoryLevelsMap.entrySet()) {

            // Null keys and categories hidden from the brain map are left out of both the total
            // and the count.
            if (entry.getKey() != null && entry.getKey().shouldShowInBrainmap()) {
                totalGameRankings += entry.getValue();
                shownCategoryCount++;
            }
        }

        // Float division keeps the fraction: values 3, 4 and 8 give 15/3 = 5.0, so the categories
        // with 3 and 4 are kept. With no shown category this is 0/0, which is NaN, and no category
        // passes the comparison below.
        float averageGameRanking = totalGameRankings / (float) shownCategoryCount;

        List<String> shouldShowCategories = new ArrayList<String>();
        for (Map.Entry<SHRCategory, Integer> entry : categoryLevelsMap.entrySet()) {

            if (entry.getKey() != null && entry.getKey().shouldShowInBrainmap()) {

                int categoryRanking = entry.getValue();
                if (categoryRanking <= averageGameRanking) {
                    // Category ids are passed on unchanged; the categories rule compares them with
                    // each game's upper-cased first category.
                    shouldShowCategories.add(entry.getKey().getId());
                }
            }
        }

        SHRWorkoutConfigCategoriesRule categoriesRule = new SHRWorkoutConfigCategoriesRule(shouldShowCategories);
        // With an empty category list, the categories rule returns an empty list.
        return categoriesRule.apply(games);
    }
}
