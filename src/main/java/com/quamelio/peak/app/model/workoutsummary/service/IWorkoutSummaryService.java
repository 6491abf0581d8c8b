/*
 * Declares the workout-summary service. It compares today's results with an earlier reference day
 * for categories, high scores and ranks, and supplies score cards and daily points. As a
 * workout-finished listener, it also tracks whether the summary screen is due and launches it.
 */
package com.quamelio.peak.app.model.workoutsummary.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.flowcontroller.eventobserver.workout.IWorkoutFinishedListener;
import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.history.comparison.SHRHighScoreHistoryResultComparison;
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison;
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison;
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.List;
import java.util.Map;

public interface IWorkoutSummaryService extends IWorkoutFinishedListener {

    Map<SHRCategory, SHRPBSHistoryResultComparison> getPBSChanges(@NonNull Context context);

    /**
     * In SHRWorkoutSummaryService the one-argument form passes every category from the category
     * factory into this one.
     */
    Map<SHRCategory, SHRPBSHistoryResultComparison> getPBSChanges(@NonNull Context context, @NonNull List<SHRCategory> allCategories);

    List<SHRHighScoreHistoryResultComparison> getNewHighScores(@NonNull Context context);

    List<SHRRankHistoryResultComparison> getRankChanges(@NonNull Context context);

    Map<SHRGame, SHRGameScoreCard> getGamesScoreCards(@NonNull List<SHRGame> scoredGames);

    boolean shouldShowWorkoutSummary();

    void displayWorkoutSummary(@NonNull Context context, @Nullable SHRWorkoutSummarySource workoutSummarySource, boolean isNotFirstTimeVisiting);

    List<SHRPoints> getDailyPoints();

    int getReferenceDayId();

    /**
     * Unlike the no-argument form, this takes the day to look back from; the implementation passes
     * it straight to the workout session service.
     */
    int getReferenceDayId(int dayId);
}
