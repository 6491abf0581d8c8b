/*
 * Maps each age group to its per-category statistics, serving as the object Leaderboard fills and
 * reads back from its local file. Lookups fall back to a fresh empty statistic built with the
 * stored factory and user service, and the setter can swap out the whole map.
 */
package com.quamelio.peak.app.model.statistic.leaderboard;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LeaderboardAgeComparison extends SimpleStatistic {

    private Map<SHRAgeGroup, CategoriesPBSStatistic> categoriesPBSPerAgeGroup;
    private SHRCategoryFactory categoryFactory;
    private IUserService userService;

    public LeaderboardAgeComparison(SHRCategoryFactory anSHRCategoryFactory, IUserService anIUserService) {

        super(new StatsLocker(anIUserService, false));
        this.categoryFactory = anSHRCategoryFactory;
        this.userService = anIUserService;
        // A HashMap, so getAgeGroups has no fixed order.
        categoriesPBSPerAgeGroup = new HashMap<>();
    }

    public Map<SHRAgeGroup, CategoriesPBSStatistic> getCategoriesPBSPerAgeGroup() {
        return categoriesPBSPerAgeGroup;
    }

    public void setCategoriesPBSPerAgeGroup(Map<SHRAgeGroup, CategoriesPBSStatistic> aMap) {
        // Replaces the map rather than copying into it, so later changes to aMap show here.
        categoriesPBSPerAgeGroup = aMap;
    }

    public Set<SHRAgeGroup> getAgeGroups() {
        // The key set is a view of the map, so it follows later additions.
        return categoriesPBSPerAgeGroup.keySet();
    }

    public CategoriesPBSStatistic getCategoriesPBS(SHRAgeGroup givenAgeGroup) {
        // Tolerates a null map left by the setter.
        if (categoriesPBSPerAgeGroup != null && categoriesPBSPerAgeGroup.containsKey(givenAgeGroup))
            return categoriesPBSPerAgeGroup.get(givenAgeGroup);

        // A new empty statistic each time; it is not added to the map.
        return new CategoriesPBSStatistic(categoryFactory, userService);
    }

    public void addCategoriesPBS(SHRAgeGroup anAgeGroup, CategoriesPBSStatistic categoriesPBS) {
        // An existing entry for the group is replaced.
        categoriesPBSPerAgeGroup.put(anAgeGroup, categoriesPBS);
    }

    public boolean isEmpty() {
        return categoriesPBSPerAgeGroup == null || categoriesPBSPerAgeGroup.isEmpty();
    }

    @Override
    public boolean isLoaded(boolean isFTUE) {
        // Always true, whatever the map holds or the flag passed.
        return true;
    }

    @Override
    public void write(StatisticWriter writer) {

    }

    @Override
    public void delete(Context context) {


    }
}
