/*
 * Keeps the user's percentile per category, grouped by age group, from three sources: a bundled
 * property-list dictionary, a server comparison response, and a locally saved file. Each source
 * fills or replaces the shared LeaderboardAgeComparison while holding this object's lock, and a
 * server response is written straight back out through the writer given by setWriter. Lookups hand
 * back an empty statistic for groups with no data, and delete removes the saved file.
 */
package com.quamelio.peak.app.model.statistic.leaderboard;

import android.content.Context;

import com.quamelio.game.message.response.CompareResponse;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.locker.StatsLocker;
import com.quamelio.peak.app.model.statistic.parser.LeaderboardAPIParser;
import com.quamelio.peak.app.model.statistic.parser.LocaleFileParser;
import com.quamelio.peak.app.model.statistic.parser.NSDictionaryParser;
import com.quamelio.peak.app.model.statistic.writer.LeaderboardAgeComparisonDatatype;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.stats.response.CompareAgeGroupResponse;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

public class Leaderboard extends SimpleStatistic implements NSDictionaryParser, LeaderboardAPIParser, LocaleFileParser {

    /**
     * Static and reassigned by every constructor, so all instances share the datatype made by the
     * latest one.
     */
    public static Datatype<LeaderboardAgeComparison> datatype;

    public static String LEADERBOARD_DEFAULT_FILENAME = "shrdefaultpcent";
    /**
     * Name of the saved file that delete removes.
     */
    public static String LEADERBOARD_LOCAL_FILENAME = "savepcent";
    private LeaderboardAgeComparison percentileForAgeGroup;
    private static String TAG = "LEADERBOARD";
    private SHRCategoryFactory categoryFactory;
    private IUserService userService;
    private StatisticWriter writer;

    public Leaderboard(SHRCategoryFactory categoryFactory, IUserService userService) {
        super(new StatsLocker(userService, false));
        percentileForAgeGroup = new LeaderboardAgeComparison(categoryFactory, userService);
        this.categoryFactory = categoryFactory;
        this.userService = userService;
        datatype = new LeaderboardAgeComparisonDatatype(categoryFactory, userService);
    }

    @Override
    public void parse(NSDictionary dictionary) {
        // Dictionary data is only a fallback: it is used just while nothing has been loaded, and
        // it is stored under the user's own age group.
        if (percentileForAgeGroup == null || percentileForAgeGroup.isEmpty()) {
            synchronized (this) {
                CategoriesPBSStatistic categoriesPBS = (new CategoriesPBSStatistic(categoryFactory, userService));
                // Only the "stats" sub-dictionary is read.
                categoriesPBS.parse((NSDictionary) dictionary.get("stats"));
                percentileForAgeGroup.addCategoriesPBS(userService.getUserAgeGroup(), categoriesPBS);
            }
        }
    }

    @Override
    public void parse(CompareAgeGroupResponse compareResponse) {
        synchronized (this) {
            PeakLog.debug(TAG, null, " COMPARE DICTIONARY PARSE API");
            CategoriesPBSStatistic categoriesPBS = new CategoriesPBSStatistic(categoryFactory, userService);

            // Each stat adds its name and percentile as one category entry.
            for (CompareResponse.CompareStat compareStat : compareResponse.stats) {
                categoriesPBS.addCategory(compareStat.name, compareStat.percentile);
            }

            // Replaces any earlier statistics for the response's age group and leaves other groups
            // intact.
            percentileForAgeGroup.addCategoriesPBS(compareResponse.ageGroup, categoriesPBS);
        }

        // Saving happens outside the lock. If setWriter was never called, the failure is caught
        // and logged by write rather than thrown.
        write(writer);
    }

    @Override
    public void parse(SHRLocalFileDAO localFileDAO) {

        synchronized (this) {
            try {
                PeakLog.debug(TAG, null, "Start Loading Locale File");

                // Replaces the whole comparison with the file contents. On any exception the
                // previous data stays and the error is only logged.
                percentileForAgeGroup = localFileDAO.readFile(datatype);

            } catch (Exception e) {

                PeakLog.error(TAG, e, "Parse " + e.toString());
            }
        }
    }

    /**
     * Takes the same lock as the parse methods. For a group without data it returns a new empty
     * statistic that is not stored.
     */
    public synchronized CategoriesPBSStatistic getCategoriesPPI(SHRAgeGroup aSHRAgeGroup) {
        if (percentileForAgeGroup != null) {
            if (percentileForAgeGroup.getAgeGroups().contains(aSHRAgeGroup)) {
                return percentileForAgeGroup.getCategoriesPBS(aSHRAgeGroup);
            }
        }
        return new CategoriesPBSStatistic(categoryFactory, userService);
    }

    @Override
    public void write(StatisticWriter writer) {
        try {
            writer.write(percentileForAgeGroup);
        } catch (Exception e) {
            PeakLog.error(TAG, e, "Write " + e.toString());
        }
    }

    @Override
    public boolean isLoaded(boolean isFTUE) {
        // The FTUE flag is ignored here, unlike in the comparison classes.
        return !(percentileForAgeGroup == null || percentileForAgeGroup.isEmpty());
    }

    public void setWriter(StatisticWriter writer) {
        this.writer = writer;
    }

    @Override
    public void delete(Context context) {
        // Only the saved file is removed; the data held in memory stays.
        SHRLocalFileDAO shrLocalFileDAO = new SHRLocalFileDAO(LEADERBOARD_LOCAL_FILENAME, context);
        shrLocalFileDAO.deleteFile();
    }

    public LeaderboardAgeComparison getAgeComparisonStat() {
        return percentileForAgeGroup;
    }
}
