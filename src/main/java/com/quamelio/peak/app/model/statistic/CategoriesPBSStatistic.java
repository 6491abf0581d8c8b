/*
 * Keeps a score for each category, filled either by parse from a plist dictionary or by
 * addCategory and addScoreToCategory, and read through getCategoriesPBS. Category ids are resolved
 * through the category factory, and ids it cannot resolve are silently dropped. Its locker is a
 * StatsLocker built from the user service.
 */
package com.quamelio.peak.app.model.statistic;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.parser.NSDictionaryParser;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.LinkedHashMap;
import java.util.Map;

public class CategoriesPBSStatistic extends SimpleStatistic implements NSDictionaryParser {
    
    private static final String TAG = "CATEGOEIESPPI";
    
    /**
     * LinkedHashMap keeps categories in first-insertion order, so parse order is preserved;
     * putting a category that is already present keeps its old position.
     */
    private Map<SHRCategory, Integer> categoriesPBS = new LinkedHashMap<SHRCategory, Integer>();
    private SHRCategoryFactory categoryFactory;
    
    public CategoriesPBSStatistic(SHRCategoryFactory categoryFactory, IUserService userService) {
        super(new StatsLocker(userService, false));
        this.categoryFactory = categoryFactory;
    }
    
    /**
     * Replaces any score already held for the category.
     */
    public void addCategory(String categoryId, int score) {
        SHRCategory category = categoryFactory.categoryForID(categoryId);
        if(category == null) {
            return;
        }
        categoriesPBS.put(category, score);
    }
    
    public void addScoreToCategory(String categoryId, int score) {
        SHRCategory category = categoryFactory.categoryForID(categoryId);
        if(category == null) {
            return;
        }
        // An absent category starts from 0, so calling addScoreToCategory with the same id and 5
        // twice leaves 10.
        int newScore = categoriesPBS.containsKey(category) ? categoriesPBS
                .get(category) : 0;
        newScore += score;
        categoriesPBS.put(category, newScore);
    }
    
    @Override
    public void parse(NSDictionary dict) {
        // Clearing first makes parse replace the previous contents rather than merge with them.
        categoriesPBS.clear();
        for (String k: dict.allKeys()) {
            // Values that are neither Integer nor Double are logged and still stored, with a score
            // of 0.
            int score = 0;
            if(dict.get(k).toJavaObject() instanceof Integer) {
                score = ((Integer) dict.get(k).toJavaObject()).intValue();
            }else if(dict.get(k).toJavaObject() instanceof Double) {
                // Doubles are rounded to the nearest int with Math.round, so 12.5 becomes 13 and
                // 12.4 becomes 12.
                score = (int) Math.round(((Double) dict.get(k).toJavaObject()).doubleValue());
            }
            else {
                PeakLog.debug(TAG, null, "parse of object of type " + dict.get(k).toJavaObject().getClass());
            }
            addCategory(k, score);
        }
    }
    
    public Map<SHRCategory, Integer> getCategoriesPBS() {
        // Returns the internal map itself, so changes made by callers alter this statistic.
        return categoriesPBS;
    }
    
    @Override
    public boolean isLoaded(boolean nursery) {
        // Loaded means at least one category score is held; the flag argument is not used.
        return categoriesPBS != null && !categoriesPBS.isEmpty();
    }
    
    @Override
    public void write(StatisticWriter writer) {}
    
    @Override
    public void delete(Context context) {
        
    }
    
}
