package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import modules.main.core.app.ui.insights.brainmap.goals.CategoryGoal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the goals being edited in goalsByCategory across activity instances; loadGoals resets it
 * from storage.
 */
@Singleton
public class SHRSetGoalsService {

    @Inject
    public SHRCategoryFactory categoryFactory;
    @Inject
    public SHRStatisticsController statisticsController;
    @Inject
    public BrainmapGoalService brainmapGoalService;

    public Map<SHRCategory, CategoryGoal> goalsByCategory;


    /**
     * Update the goal for a category
     */
    public void updateGoal(CategoryGoal categoryGoal, int goal) {

        // Edits made before any load, or when there are no categories, are ignored.
        if (goalsByCategory != null && !goalsByCategory.isEmpty()) {
            // categoryForID must yield a key equal to the one buildCategoryGoals stored for the
            // same id.
            SHRCategory category = categoryFactory.categoryForID(categoryGoal.id);
            CategoryGoal categoryBeingEdited = goalsByCategory.get(category);
            categoryBeingEdited.goal = goal;
        }

    }

    /**
     * Loads a list of goals
     *
     * @return A list of goals by category. If no user goals
     * are available will return a goal rounded up from the average.
     */
    public List<CategoryGoal> getGoalList() {

        if (goalsByCategory == null) {
            loadGoals();
        }

        // Runs on every call, so averages are refreshed and, while nothing is saved, goals are
        // overwritten with proposals.
        applyStatisticsGoals(goalsByCategory);

        // A new list over the same objects, so changing one entry changes the map.
        return new ArrayList<>(goalsByCategory.values());
    }


    /**
     * Loads goals by category creating new empty goals
     * when the user hasn't set goals yet
     */
    public void loadGoals() {
        goalsByCategory = brainmapGoalService.buildCategoryGoals();
    }

    /**
     * Saves goals
     */
    public void saveGoals() {

        // Needs goalsByCategory loaded. The map values, in category order, become the stored
        // goals.
        brainmapGoalService.saveGoals(new ArrayList<CategoryGoal>(goalsByCategory.values()));
    }


    /**
     * Applies current statistics and goals to the list based
     * on the current user data
     *
     * @param categoryGoals A map of categories with their goals or empty goals
     */
    public final void applyStatisticsGoals(Map<SHRCategory, CategoryGoal> categoryGoals) {
        for (Map.Entry<SHRCategory, CategoryGoal> entry : categoryGoals.entrySet()) {

            SHRCategory category = entry.getKey();

            // Average
            int average = statisticsController.getAverageForCategory(category);
            CategoryGoal categoryGoal = entry.getValue();
            // A zero or negative average is replaced by 150.
            categoryGoal.average = average > 0 ? average : 150;

            // Round if we have no stored goal. The first goal should be generated from average
            if (!brainmapGoalService.hasSavedGoals()) {

                int roundedGoal = roundGoalUp(categoryGoal.average);
                // Capped at 1000. An average of 980 rounds to 1000, is pushed to 1100, and is
                // stored as 1000.
                categoryGoal.goal = roundedGoal > 1000 ? 1000 : roundedGoal;
            }

        }
    }




    /**
     * Will give us the goal to display:
     * 123 -> 200
     * 467 -> 500
     * 678 -> 800
     * 1000 -> 1100
     *
     * @param score The current average
     * @return The proposed goal if the user has no previous goals
     */
    public static int roundGoalUp(int score) {

        // Takes the next hundred at or above score, plus one more hundred when less than 25 away.
        // 180 gives 200, then 300; 150 gives 200. Exact hundreds always gain 100.
        int remainder = score % 100;
        int number = (score / 100) + ((remainder > 0) ? 1 : 0);
        int result = number * 100;

        if (result - score < 25) {
            result += 100;
        }

        return result;
    }

    /**
     * Rounds a goal to the nearest hundred (or fifty above 900),
     * never going below the average nor above 1000.
     *
     * @param average The current average
     * @param goal    The goal chosen by the user
     * @return The rounded goal
     */
    public static int clampGoal(int average, int goal) {
        if (goal <= average) {
            return average;
        }

        int remainder = goal % 100;
        int result = ((goal / 100) + ((remainder >= 50) ? 1 : 0)) * 100;

        // From 900 up, remainders of 25 to 74 land on the half: 930 rounds to 900, then becomes
        // 950. Remainders from 75 use normal rounding, so 980 gives 1000.
        if (goal >= 900 && remainder >= 25 && remainder < 75) {
            result = (goal / 100) * 100 + 50;
        }

        if (result <= average) {
            return average;
        }

        // 960 lands on 950; results above 1000 are capped here at 1000.
        return result <= 1000 ? result : 1000;
    }

}
