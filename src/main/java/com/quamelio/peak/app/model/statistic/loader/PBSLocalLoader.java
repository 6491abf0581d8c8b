/*
 * Builds a score summary for each category from locally stored score cards and passes it to the
 * parser in one call. Each category from the factory is keyed by its id. The BPI category gets a
 * value calculated from the game score cards of the non-BPI categories. Every other category gets
 * the service's value for that category.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService;
import com.quamelio.peak.app.model.statistic.parser.PBSLocalParser;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.HashMap;
import java.util.Map;

public class PBSLocalLoader extends StatisticLoader<PBSLocalParser> {

    private static final String TAG = "PBSLocalLoader";

    private SHRCategoryFactory categoryFactory;

    private ISHRPPIService ppiService;

    public PBSLocalLoader(Context context, SHRCategoryFactory categoryFactory, ISHRPPIService ppiService, PBSLocalParser parser) {
        super(context, parser);
        this.categoryFactory = categoryFactory;
        this.ppiService = ppiService;
    }

    @Override
    protected void load() {
        PeakLog.debug(TAG, null, "Loading PBS from local score cards data");
        // Categories that share an id overwrite each other's entry, so the last one reached is
        // kept.
        Map<String, Integer> scoreCardSummary = new HashMap<>();

        for (SHRCategory category : this.categoryFactory.allCategories()) {
            if (category.getId().equals("BPI")) {
                // If the category is BPI, then we need to calculate the BPI based on non-bpi categories
                scoreCardSummary.put(category.getId(), ppiService.calculateBpiFromNonBpiCategoryGameScoreCards());
            } else {
                scoreCardSummary.put(category.getId(), ppiService.bpiForCategory(category));
            }
        }

        // The parser only sees the map after all categories have been filled in.
        parser.parse(scoreCardSummary);
    }
}
