/*
 * Declares what a statistics controller offers the screens. It loads the user's stats, with an
 * overload that takes a force flag, and opens stat views for a given SHRStatSource. It reads back
 * history for a game or category over a start and end range, PBS values by category and by game,
 * percentile leaderboards, and age or job comparisons. Its brainmap methods draw into a
 * caller-supplied RadarChartView, either alone, with a goal, or against an age group, a job role
 * or a goal. getImageShareBrainmap turns that chart into a Bitmap. isFTUE and setFTUE expose a
 * flag that an implementation keeps between calls.
 */
package com.quamelio.peak.app.flowcontroller.statistics;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.comparaison.AgeComparisonPPI;
import com.quamelio.peak.app.model.statistic.comparaison.JobComparisonPPI;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.leaderboard.Leaderboard;
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.ui.components.chart.radar.RadarChartView;

import java.util.List;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAdvancedInsightSource;
import net.lorlanor.peakalytics.enums.SHRStatSource;

public interface IStatisticsController {

  void loadStats(Context context);

  void loadStats(Context context, boolean force);

  void displayGameStats(Context context, SHRStatSource source);

  void displayStats(Context context, SHRStatSource source);

  SHRHistoryPPI getHistoryForGame(SHRGame game, int start, int end);

  SHRHistoryPPI getHistoryForCategory(SHRCategory category, int start, int end);

  int getPBSForCategory(SHRCategory category);

  Map<SHRCategory, Map<SHRGame, Integer>> getGamesPBS();

  /**
   * Differs from getCategoriesPBSForCurrentUser by returning a plain map whose name limits it to
   * non-zero PBS entries.
   */
  Map<SHRCategory, Integer> getCategoriesNonZeroPBSForCurrentUser();

  CategoriesPBSStatistic getCategoriesPBSForCurrentUser();

  SHRStatSource getSource();

  boolean isFTUE();

  void setFTUE(boolean mIsInFtue);

  SHRHistory getHistory();

  void displayAdvancedInsights(Context context, SHRGame game, SHRAdvancedInsightSource readSource);

  Leaderboard getPercentileStat();

  LeaderboardAgeComparison getPercentileAgeComparisonStat();

  void displayBrainmap(Context context, RadarChartView chartView);

  void compareBrainmapAgeGroup(Context context, RadarChartView chartView, SHRAgeGroup ageGroup);

  /**
   * Takes both a job role string and an age group, while compareBrainmapAgeGroup takes only the
   * age group.
   */
  void compareBrainmapProfession(Context context, RadarChartView chartView, String jobRole, SHRAgeGroup shrAgeGroup);

  void compareBrainmapGoal(Context context, RadarChartView chartView);

  void displayBrainmapCompareTab(Fragment fragment, int source);

  void displayBrainmapWithGoal(Context context, RadarChartView chartView);

  /**
   * The history argument is typed Object, so the compiler checks nothing about what callers pass
   * here.
   */
  Bitmap getImageShareBrainmap(Context context, RadarChartView chartView, Object pbshistory);

  CategoriesPBSStatistic getLeaderboard();

  CategoriesPBSStatistic getLeaderboard(SHRAgeGroup ageGroup);

  AgeComparisonPPI getBrainmapAgeComparisonStat();

  JobComparisonPPI getBrainmapJobComparisonStat();

  List<String> getJobsList();
}
