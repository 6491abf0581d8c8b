/*
 * Holds the per-category goal map loaded from PBSGoalRepository and prepares it for editing and
 * saving. retrieveGoalsWithCurrentScore loads the map on first use and fills each goal's current
 * score from SHRStatisticsController, plus a starting goal while the repository reports none set.
 * changeGoal then edits that map, and saveGoalsChanges writes every goal back.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SetPBSGoalsService {

    public static final int MIN_PBS_VALUE = 150;
    public static final int GOAL_MAX = 1000;

    public static final int GOAL_INCREMENT_VALUE = 100;
    @Inject
    SHRCategoryFactory categoryFactory;
    @Inject
    SHRStatisticsController statisticsController;
    @Inject
    PBSGoalRepository pbsGoalRepository;
    /**
     * Null until updateData runs; changeGoal does nothing while it is null or empty, and
     * saveGoalsChanges needs it loaded.
     */
    private Map<SHRCategory, SHRCategoryGoal> categoryGoalMap;

    public static int calculateInitialGoalValue(int currentScore) {
        // Rounds up to the next multiple of 100, then adds 100 more when that is under 25 away:
        // 150 gives 200, 380 gives 400 then 500, and an exact 300 gives 400.
        int multipleOfTenChecker = (currentScore % 100 > 0) ? 1 : 0;
        int recommendedScore = (currentScore / 100 + multipleOfTenChecker) * 100;
        if ((recommendedScore - currentScore) < 25) {
            recommendedScore = recommendedScore + 100;
        }

        return recommendedScore;
    }


    public static int calculateNextGoalValue(int currentScore, int currentMax) {
        // Rounds currentMax half-up to a hundred, never goes below currentScore and caps at 1000:
        // with currentScore 420 and currentMax 440 the rounded 400 is too low, so 420 returns; 960
        // rounds to 1000, then to 950 by the rule below.
        if (currentMax <= currentScore) return currentScore;

        int multipleOfTenChecker = (currentMax % 100 >= 50) ? 1 : 0;
        int recommendedScore = (currentMax / 100 + multipleOfTenChecker) * 100;
        // from 900 upwards, round to the nearest 50 instead of the nearest 100
        if (currentMax >= 900 && currentMax % 100 >= 25 && currentMax % 100 < 75) {
            recommendedScore = (currentMax / 100) * 100 + 50;
        }

        if (recommendedScore <= currentScore) return currentScore;

        return (recommendedScore > 1000) ? 1000 : recommendedScore;
    }

    public void updateData() {
        this.categoryGoalMap = pbsGoalRepository.retrieveCategoryGoalMap();
    }

    public List<SHRCategoryGoal> retrieveGoalsWithCurrentScore() {
        if (categoryGoalMap == null) updateData();
        mapGoalsWithCurrentScoreAndInitialValues(categoryGoalMap);

        // The list is new but holds the same goal objects as the map, so edits to them reach
        // saveGoalsChanges.
        return new ArrayList<>(this.categoryGoalMap.values());
    }

    public void changeGoal(SHRCategoryGoal goal, int newGoalScore) {
        if (categoryGoalMap == null || categoryGoalMap.isEmpty()) return;
        SHRCategory category = categoryFactory.categoryForID(goal.categoryId);

        SHRCategoryGoal selectedGoal = categoryGoalMap.get(category);

        // Writes to the map's own entry for that category, so the change is saved even if the
        // passed goal is a different object.
        selectedGoal.goalScore = newGoalScore;
    }

    public void saveGoalsChanges() {
        pbsGoalRepository.saveGoals(new ArrayList<>(this.categoryGoalMap.values()));
    }

    private void mapGoalsWithCurrentScoreAndInitialValues(Map<SHRCategory, SHRCategoryGoal> pbsGoals) {
        Set<Entry<SHRCategory, SHRCategoryGoal>> goalsEntries = pbsGoals.entrySet();
        for (Entry<SHRCategory, SHRCategoryGoal> entry : goalsEntries) {
            SHRCategory category = entry.getKey();

            int latestPBSForcategory = statisticsController.getPBSForCategory(category);

            SHRCategoryGoal sharedDefaultGoal = entry.getValue();
            // Non-positive PBS values fall back to 150; with no goal set yet, 150 then gives a
            // goal of 200, and 990 gives 1100, capped to 1000.
            sharedDefaultGoal.currentScore = latestPBSForcategory > 0 ? latestPBSForcategory : MIN_PBS_VALUE;

            if (!pbsGoalRepository.isGoalSet()) {
                int calculatedInitialValue = calculateInitialGoalValue(sharedDefaultGoal.currentScore);
                sharedDefaultGoal.goalScore = calculatedInitialValue > GOAL_MAX ? GOAL_MAX : calculatedInitialValue;
            }
        }
    }
}
