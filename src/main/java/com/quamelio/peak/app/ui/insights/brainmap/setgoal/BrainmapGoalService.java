/*
 * Stores each user's brain-map category goals and an overall "BPI" goal in a preferences file
 * named "goalsList" plus the user id, and reads them back for display. saveGoals writes one int
 * per category id, logs a GoalSetEvent for each, then stores their integer mean as "BPI";
 * hasSavedGoals checks only that "BPI" entry. buildCategoryGoals turns the category list into
 * CategoryGoal objects carrying the stored goals, and getCategoryGoals reduces those to plain
 * numbers.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import modules.main.core.app.data.user.service.UserService;
import modules.main.core.app.data.analytics.service.AnalyticsService;
import modules.main.core.app.ui.insights.brainmap.goals.CategoryGoal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import tracking.events.model.actions.GoalSetEvent;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class BrainmapGoalService {

    public Context context;
    public SHRCategoryFactory categoryFactory;
    public AnalyticsService analyticsService;
    public UserService userService;

    @Inject
    public BrainmapGoalService(Context context, SHRCategoryFactory categoryFactory,
                               AnalyticsService analyticsService, UserService userService) {
        this.context = context;
        this.categoryFactory = categoryFactory;
        this.analyticsService = analyticsService;
        this.userService = userService;
    }

    public void saveGoals(List<CategoryGoal> goals) {
        int totalGoals = 0;
        for (CategoryGoal goal : goals) {
            getGoalsPreferences().edit().putInt(goal.id, goal.goal).apply();
            analyticsService.logEvent(new GoalSetEvent(context.getString(goal.nameId), goal.average, goal.goal));
            totalGoals += goal.goal;
        }

        // This is the integer mean of all goals: 400, 500 and 650 give 1550 / 3 = 516. The list
        // must not be empty, since its size is the divisor. "BPI" is written after the category
        // goals, and its presence is what hasSavedGoals reports.
        int bpiGoal = totalGoals / goals.size();
        getGoalsPreferences().edit().putInt("BPI", bpiGoal).apply();
    }

    public Map<SHRCategory, Integer> getCategoryGoals() {
        Map<SHRCategory, Integer> categoryGoals = new HashMap<>();
        Map<SHRCategory, CategoryGoal> goalsByCategory = buildCategoryGoals();
        for (Map.Entry<SHRCategory, CategoryGoal> entry : goalsByCategory.entrySet()) {
            categoryGoals.put(entry.getKey(), entry.getValue().goal);
        }
        return categoryGoals;
    }

    public Map<SHRCategory, CategoryGoal> buildCategoryGoals() {
        // LinkedHashMap keeps the order of allCategories, which becomes the order of the goal list
        // shown on the edit screen.
        Map<SHRCategory, CategoryGoal> categoryGoals = new LinkedHashMap<>();

        List<SHRCategory> allCategories = categoryFactory.allCategories();
        for (SHRCategory category : allCategories) {
            // The "BPI" category gets no CategoryGoal of its own; its value is only the mean
            // written by saveGoals.
            if (!category.getId().equals("BPI")) {
                int goal = getGoalsPreferences().getInt(category.getId(), 0);

                // The average starts at 0, and a missing stored goal also reads as 0.
                // SHRSetGoalsService.applyStatisticsGoals fills in the real average later.
                CategoryGoal categoryGoal = new CategoryGoal(category.getId(), category.getCategoryNameID(),
                        0, goal, category.getHighlightColor(), category.getDarkerColor());
                categoryGoals.put(category, categoryGoal);
            }
        }

        return categoryGoals;
    }

    public int getBpi() {
        return getGoalsPreferences().getInt("BPI", 0);
    }

    public void clearGoals() {
        SharedPreferences prefs = getGoalsPreferences();
        prefs.edit().clear().apply();
    }

    public final SharedPreferences getGoalsPreferences() {
        return context.getSharedPreferences("goalsList" + getUserIdSuffix(), Context.MODE_PRIVATE);
    }

    public final String getUserIdSuffix() {
        return userService.getUser() == null ? "" : userService.getUser().getId();
    }

    public boolean hasSavedGoals() {
        return getGoalsPreferences().contains("BPI");
    }
}
