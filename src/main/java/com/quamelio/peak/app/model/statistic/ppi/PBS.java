/*
 * Keeps one integer score per game category for the current user and copies it to a
 * StatisticWriter after each server or score-card parse. Two parse paths build a fresh
 * CategoriesPBSStatistic under the object's lock, swap it in as the current value, and then call
 * write. The server path takes each game's first score card, and the score-card path takes
 * category-to-score maps. A third parse path restores the value from a local file and does not
 * write it back. The shared field categoriesPBSStatistic is what isLoaded and the getter read.
 */
package com.quamelio.peak.app.model.statistic.ppi;

import android.content.Context;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.parser.LocaleFileParser;
import com.quamelio.peak.app.model.statistic.parser.PBSAPIParser;
import com.quamelio.peak.app.model.statistic.parser.PBSLocalParser;
import com.quamelio.peak.app.model.statistic.writer.CategoriesPBSDatatype;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriterException;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PBS extends SimpleStatistic implements PBSAPIParser, PBSLocalParser, LocaleFileParser {

    /**
     * Static and replaced by every constructor call, so all instances share the datatype made by
     * the most recently built PBS.
     */
    public static Datatype<CategoriesPBSStatistic> datatype;
    /**
     * Name of the local file that delete removes.
     */
    public static final String PBS_LOCAL_FILENAME = "savepbs";
    private static final String TAG = "PBS";
    private SHRCategoryFactory categoryFactory;
    private IUserService userService;
    private StatisticWriter           writer;
    private CategoriesPBSStatistic    categoriesPBSStatistic;

    public PBS(SHRCategoryFactory categoryFactory, StatisticWriter writer, IUserService userService) {
        // The superclass receives a StatsLocker built from the same user service.
        super(new StatsLocker(userService, false));
        this.categoryFactory = categoryFactory;
        this.userService = userService;
        this.writer = writer;
        datatype = new CategoriesPBSDatatype(categoryFactory, userService);
        categoriesPBSStatistic = new CategoriesPBSStatistic(categoryFactory, userService);
    }

    @Override
    public void delete(Context context) {
        SHRLocalFileDAO PPILocalFileDAO = new SHRLocalFileDAO(PBS_LOCAL_FILENAME, context);
        PPILocalFileDAO.deleteFile();
    }

    @Override
    public void parse(List<GetGamesResponse> responses) {
        synchronized (this) {
            // Built on the side and assigned only at the end, so a reader never sees a half-filled
            // statistic.
            CategoriesPBSStatistic categoriesPBS = new CategoriesPBSStatistic(categoryFactory, userService);

            Map<String, Integer> gameTypePBS = new HashMap<String, Integer>();
            for (GetGamesResponse response : responses) {
                // Games with no score cards are skipped, so their categories are left out entirely
                // rather than set to zero.
                if (response.scores == null || response.scores.isEmpty()) {
                    continue;
                }

                GetGamesResponse.GameScoreCardResponse scoreCardResponse = response.scores.get(0);
                // A pbs of zero or less falls back to bpi; for example, pbs 0 and bpi 120 stores
                // 120. If two responses share a type, the later one overwrites the earlier.
                int pbs = scoreCardResponse.pbs > 0 ? scoreCardResponse.pbs : scoreCardResponse.bpi;
                gameTypePBS.put(response.type, pbs);
            }

            // Only ids the category factory knows are copied, so unknown game types are dropped.
            for (SHRCategory cat : categoryFactory.allCategories()) {
                if (gameTypePBS.containsKey(cat.getId())) {
                    categoriesPBS.addCategory(cat.getId(), gameTypePBS.get(cat.getId()));
                }
            }

            categoriesPBSStatistic = categoriesPBS;
        }

        // Runs outside the synchronized block, so the value written is whatever
        // categoriesPBSStatistic holds at that moment.
        write(writer);
    }

    @Override
    public void parse(Map<String, Integer> response) {
        synchronized (this) {
            PeakLog.debug(TAG, null, "Parsing PBS computed from local score cards");
            CategoriesPBSStatistic categoriesPPIStatistic = new CategoriesPBSStatistic(categoryFactory, userService);
            for (String categoryId : response.keySet()) {
                // Uses addScoreToCategory, not addCategory as the other parse paths do.
                categoriesPPIStatistic.addScoreToCategory(categoryId, response.get(categoryId));
            }
            this.categoriesPBSStatistic = categoriesPPIStatistic;
        }

        write(writer);
    }

    @Override
    public void parse(SHRLocalFileDAO localFileDAO) {
        synchronized (this) {
            try {
                PeakLog.debug(TAG, null, "Parsing PBS from local save");
                // If readFile throws, the assignment is skipped and the previous statistic stays
                // in place.
                categoriesPBSStatistic = localFileDAO.readFile(datatype);
                PeakLog.debug(TAG, null, "File was correctly loaded");
            }
            catch (Exception e) {
                PeakLog.debug(TAG, null, "Parse " + e.toString());
            }
        }
    }

    @Override
    public void write(StatisticWriter writer) {
        // A null writer makes this a no-op, and a failed write is only printed, never rethrown to
        // parse.
        if (writer != null) {
            try {
                writer.write(categoriesPBSStatistic);
            }
            catch (StatisticWriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isLoaded(boolean isFTUE) {
        // The isFTUE argument is ignored; the result is true only when a non-empty category map
        // exists.
        return categoriesPBSStatistic != null && categoriesPBSStatistic.getCategoriesPBS() != null && !categoriesPBSStatistic.getCategoriesPBS().isEmpty();
    }

    public CategoriesPBSStatistic getCategoriesPBSStatistic() {
        return categoriesPBSStatistic;
    }

}
