package com.quamelio.peak.app.model.statistic;

import android.content.Context;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsListener;
import com.quamelio.peak.app.flowcontroller.statistics.history.IHistoryResponseListener;
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights;
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsightsStatistic;
import com.quamelio.peak.app.model.statistic.comparaison.AgeComparisonPPI;
import com.quamelio.peak.app.model.statistic.comparaison.JobComparisonPPI;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.leaderboard.Leaderboard;
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI;
import com.quamelio.peak.app.model.time.SHRTimeInterval;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IStatisticsService = Interface for StatisticsService.
 */
public interface IStatisticsService {

    /**
     * The force flag is passed by the caller with the context. Its effect is up to the
     * implementation.
     */
    void load(Context context, boolean force);

    void reload();

    void setCategoriesPBS(List<GetGamesResponse> pbs);

    void onCleared();

    /**
     * Query advanced insights for a game.
     *
     * @param context  The context.
     * @param game     The game.
     * @param listener The listener.
     */
    void queryAdvancedInsights(Context context, SHRGame game, IAdvancedInsightsListener listener);

    /**
     * @return Returns the categories non 0 PBS for the current user.
     */
    Map<SHRCategory, Integer> getCategoriesNonZeroPBSForCurrentUser();

    SHRHistory getHistory();

    Map<String, SHRHistoryPPI> getAllHistory();

    /**
     * Returns the SHRHistoryPPI for the given category.
     */
    SHRHistoryPPI getHistoryForCategory(SHRCategory category, int startIndex, int maxItems);

    /**
     * Same paging parameters as getHistoryForCategory, but keyed by game.
     */
    SHRHistoryPPI getHistoryForGame(SHRGame game, int startIndex, int maxItems);

    void loadHistory(Context context, List<SHRTimeInterval> timeIntervals, IHistoryResponseListener historyResponseListener);

    /**
     * Get the categories PBS for the given age group.
     *
     * @param ageGroup The age group.
     * @return The categories.
     */
    CategoriesPBSStatistic getCategoriesPBSForAgeGroup(SHRAgeGroup ageGroup);

    /**
     * Narrows getCategoriesPBSForAgeGroup to one job as well as an age group.
     */
    CategoriesPBSStatistic getCategoriesPBSForJobAndAgeGroup(String currentJob, SHRAgeGroup ageGroup);

    /**
     * The job strings returned here are the kind passed as currentJob to
     * getCategoriesPBSForJobAndAgeGroup.
     */
    Set<String> getJobsList();

    /**
     * Leaderboard for the given age group.
     */
    CategoriesPBSStatistic getLeaderboard(SHRAgeGroup shrAgeGroup);

    /**
     * Basic leaderboard data.
     */
    CategoriesPBSStatistic getLeaderboard();


    /*
    * Get PBS for currentUser.
    * */
    CategoriesPBSStatistic getCategoriesPBSForCurrentUser();


    /**
     * @return Brainmap age comparison stat
     */
    AgeComparisonPPI getBrainmapAgeComparisonStat();

    /**
     * @return Brainmap job comparison stat
     */
    JobComparisonPPI getBrainmapJobComparisonStat();

    /**
     * Returns the leaderboard statistic.
     */
    Leaderboard getPercentileStat();

    /**
     * Returns the leaderboard statistic for age comparison.
     */
    LeaderboardAgeComparison getPercentileAgeComparisonStat();

    AdvancedInsightsStatistic getAdvancedInsightsStatistic();

    /**
     * Loads the advanced insights.
     */
    void loadAdvancedInsights(Context context);

    /**
     * Return the most recent insights for insights Type.
     * @param insightsType target type of insight.
     * @return the most recent insight.
     */
    InsightsResponse.InsightResponse getMostRecentInsight(AdvancedInsights insightsType);

    /**
     * Uses the same nursery flag as BaseStatistic.isLoaded.
     */
    boolean isLoaded(boolean nursery);
}
