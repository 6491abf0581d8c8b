/*
 * Holds, for each age group, a set of per-category statistics read from a property-list dictionary
 * whose keys are age group numbers. load asks the loader for data only while the map is empty, and
 * parse rebuilds the map from scratch, making one CategoriesPBSStatistic per key with the shared
 * category factory and user service. isLoaded ties the data to the FTUE flag given at
 * construction, and writing and deleting do nothing here.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.loader.StatisticLoader;
import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.parser.NSDictionaryParser;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.dd.plist.NSDictionary;

import java.util.EnumMap;
import java.util.Map;

public class AgeComparisonPPI extends SimpleStatistic implements NSDictionaryParser {

    /**
     * An EnumMap, so it holds at most one entry per age group and iterates in declaration order, A
     * to G.
     */
    private Map<SHRAgeGroup, CategoriesPBSStatistic> categoryPPI = new EnumMap(SHRAgeGroup.class);
    private SHRCategoryFactory categoryFactory;
    private IUserService userService;
    private boolean isFTUE;

    public AgeComparisonPPI(SHRCategoryFactory anSHRCategoryFactory, IUserService anIUserService, boolean isFTUE) {
        super(new StatsLocker(anIUserService, isFTUE));
        categoryFactory = anSHRCategoryFactory;
        userService = anIUserService;
        this.isFTUE = isFTUE;
    }


    @Override
    public void load(StatisticLoader loader) {
        if (!(loader == null)) {
            // Data already parsed is kept, so a later load call with a filled map never reaches
            // the loader.
            if (categoryPPI == null || categoryPPI.isEmpty()) {
                loader.doLoad(this);
            }
        }

    }

    @Override
    public void parse(NSDictionary dictionary) {
        // Clearing first means a group missing from the new dictionary loses its old statistics.
        categoryPPI.clear();
        String ageGroup;

        for (String aKey : dictionary.allKeys()) {

            // A key that is not an integer makes Integer.valueOf throw. A numeric key with no
            // matching group, such as 9, maps to B and can overwrite the entry made for key 2.
            SHRAgeGroup ageGroupEnum = SHRAgeGroup.fromKey(Integer.valueOf(aKey));
            ageGroup = aKey;

            CategoriesPBSStatistic categoriesPPI = new CategoriesPBSStatistic(categoryFactory, userService);
            categoriesPPI.parse((NSDictionary) dictionary.get(ageGroup));

            categoryPPI.put(ageGroupEnum, categoriesPPI);
        }
    }

    @Override
    public boolean isLoaded(boolean isFTUE) {
        // True only when the FTUE flag matches the one given at construction and at least one
        // group was parsed.
        return !(this.isFTUE != isFTUE || this.categoryPPI == null || this.categoryPPI.isEmpty());
    }

    @Override
    public void write(StatisticWriter writer) {


    }

    @Override
    public void delete(Context context) {


    }

    public CategoriesPBSStatistic getCategoriesPPI(SHRAgeGroup anAgeGroup) {
        return categoryPPI.get(anAgeGroup);
    }
}
