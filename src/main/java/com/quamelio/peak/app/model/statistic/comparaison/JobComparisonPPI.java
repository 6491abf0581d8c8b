/*
 * Holds comparison statistics keyed by job name, each job owning its own AgeComparisonPPI that
 * splits its figures further by age group. parse walks a two-level dictionary, with job keys
 * outside and age group keys inside, and hands each inner dictionary to a new AgeComparisonPPI
 * built with the same factory, user service and FTUE flag. load and isLoaded follow the same rules
 * as in AgeComparisonPPI, and writing and deleting do nothing.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.loader.StatisticLoader;
import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.parser.NSDictionaryParser;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class JobComparisonPPI extends SimpleStatistic implements NSDictionaryParser{

    private Map<String, AgeComparisonPPI> categoryPPI = new HashMap<String, AgeComparisonPPI>();
    private SHRCategoryFactory categoryFactory;
    private IUserService userService;
    private boolean isFTUE;

    public JobComparisonPPI(SHRCategoryFactory anSHRCategoryFactory, IUserService anIUserService, boolean isFTUE) {
        super(new StatsLocker(anIUserService, isFTUE));
        categoryFactory = anSHRCategoryFactory;
        userService = anIUserService;
        this.isFTUE = isFTUE;
    }

    @Override
    public void load(StatisticLoader loader) {
        if (!(loader == null)) {
            // Only an empty map triggers the loader, so jobs already parsed are not fetched again.
            if (categoryPPI == null || categoryPPI.isEmpty()) {
                loader.doLoad(this);
            }
        }
    }

    @Override
    public void write(StatisticWriter writer) {

    }

    @Override
    public void delete(Context context) {

    }

    @Override
    public void parse(NSDictionary dictionary) {
        String jobType;
        // The map is not cleared, so a job missing from a new dictionary keeps its earlier entry,
        // while each job present is replaced.
        for (String aKey : dictionary.allKeys()) {
            jobType = aKey;
            AgeComparisonPPI allAgeGroupsCompisons = new AgeComparisonPPI(categoryFactory, userService, isFTUE);
            allAgeGroupsCompisons.parse((NSDictionary) dictionary.get(jobType));
            categoryPPI.put(jobType, allAgeGroupsCompisons);
        }
    }

    @Override
    public boolean isLoaded(boolean isFTUE) {
        return !(this.isFTUE != isFTUE || this.categoryPPI == null || this.categoryPPI.isEmpty());
    }

    /**
     * Returns null for a job that was not parsed.
     */
    public AgeComparisonPPI getAgeComparaisonPPI(String job) {
        return categoryPPI.get(job);
    }

    /**
     * Returns the live map, so changes made by the caller show up here.
     */
    public Map<String, AgeComparisonPPI> getCategoryPPI() {
        return categoryPPI;
    }

}
