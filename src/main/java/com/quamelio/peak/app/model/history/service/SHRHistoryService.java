/*
 * Answers score history questions for games and categories by reading statistics snapshots from
 * StatisticsService and picking the score cards for two particular days. Each pair method takes a
 * snapshot spanning the given start day to today, looks up the cards for today and for the start
 * day with findScoreCardForDay, and returns null unless both exist. getScoreDifference instead
 * compares the current card from GameScoreCardService with yesterday's card, and saveScoreCard
 * writes a card into the history store.
 */
package com.quamelio.peak.app.model.history.service;

import a9.HistoryProvider;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.util.time.TimeUtils;

import ga.StatisticsService;

import java.util.List;

import javax.inject.Inject;

import mu.PriceFormatter;

import n8.ScoreCard;

import na.StatisticsSnapshot;

import q8.GameScoreCardService;

import y8.CategoryScoreHistory;
import y8.ScoreDetailHistory;
import y8.ScorePairHistory;

import z8.CategoryScoreEntry;
import z8.ScoreDetailEntry;
import z8.ScoreEntry;

public class SHRHistoryService implements HistoryProvider {
    @Inject
    public StatisticsService statisticsService;

    @Inject
    public GameScoreCardService gameScoreCardService;

    /**
     * The days argument is both the snapshot's start and the day number matched against
     * ScoreCard.day, so it must be in the same day units as TimeUtils.getToday(), not a count of
     * days.
     */
    @Override
    public ScorePairHistory getScorePair(Context context, SHRGame game, int days) {
        // Load pair of dates
        int today = TimeUtils.getToday();

        StatisticsSnapshot snapshot = statisticsService.getGameSnapshot(game, days, TimeUtils.getToday());
        if (snapshot != null) {
            // Get score pair
            ScoreCard latest = findScoreCardForDay(snapshot.scoreCards, today);
            ScoreCard old = findScoreCardForDay(snapshot.scoreCards, days);

            if (latest != null && old != null) {
                // Build history pair
                ScoreEntry toEntry = new ScoreEntry(today, latest.score);
                ScoreEntry fromEntry = new ScoreEntry(days, old.score);
                return new ScorePairHistory(toEntry, fromEntry);
            }
        }
        return null;
    }

    @Override
    public void saveScoreCard(ScoreCard card) {
        SHRHistory history = statisticsService.getHistory();
        // insertOrReplace overwrites a stored card that matches instead of adding a second one.
        history.getScoreCardDao().insertOrReplace(card);
    }

    @Override
    public CategoryScoreHistory getCategoryScorePair(Context context, SHRCategory category, int days) {
        // Load pair of dates
        int today = TimeUtils.getToday();

        // Same steps as getScorePair but reads categoryScore from the cards, again using days as a
        // day number.
        StatisticsSnapshot snapshot = statisticsService.getCategorySnapshot(category, days, TimeUtils.getToday());
        if (snapshot != null){
            // Get score pair
            ScoreCard latest = findScoreCardForDay(snapshot.scoreCards, today);
            ScoreCard old = findScoreCardForDay(snapshot.scoreCards, days);

            if (latest != null && old != null) {
                // Build history pair
                CategoryScoreEntry toEntry = new CategoryScoreEntry(today, latest.categoryScore);
                CategoryScoreEntry fromEntry = new CategoryScoreEntry(days, old.categoryScore);
                return new CategoryScoreHistory(toEntry, fromEntry);
            }
        }
        return null;
    }

    @Override
    public int getScoreDifference(Context ctx, SHRGame game) {
        int today = TimeUtils.getToday();
        int yesterday = today - 1; // Only by one day

        StatisticsSnapshot snapshot = statisticsService.getGameSnapshot(game, yesterday, today);
        if (snapshot != null) {
            // Get score pair
            ScoreCard latest = gameScoreCardService.getScoreCard(game);
            ScoreCard old = findScoreCardForDay(snapshot.scoreCards, yesterday);

            // If entries available and latest entry is up to date
            if (latest != null && latest.day == today) {
                // A missing or negative old dailyScore is treated as no baseline: with latest 520
                // and old 480 the result is 40, and with old -1 it is 520.
                if (old != null && old.dailyScore >= 0) {
                    return latest.dailyScore - old.dailyScore;
                } else {
                    return latest.dailyScore;
                }
            }
        }
        return 0;
    }

    @Override
    public ScoreDetailHistory getScoreDetailPair(Context ctx, SHRGame game, int days) {
        // Load pair of dates
        int today = TimeUtils.getToday();

        StatisticsSnapshot snapshot = statisticsService.getGameSnapshot(game, days, TimeUtils.getToday());
        if (snapshot != null) {
            // Get score pair
            ScoreCard latest = findScoreCardForDay(snapshot.scoreCards, today);
            ScoreCard old = findScoreCardForDay(snapshot.scoreCards, days);

            if (latest != null && old != null) {
                // Build history pair
                ScoreDetailEntry toEntry = new ScoreDetailEntry(today, latest.scoreDetails);
                ScoreDetailEntry fromEntry = new ScoreDetailEntry(days, old.scoreDetails);
                // Unlike the other pair results, the detail history also carries the game.
                return new ScoreDetailHistory(game, toEntry, fromEntry);
            }
        }
        return null;
    }

    /**
     * Returns the first card whose day equals the given day, so later duplicates are ignored.
     * Returns null when nothing matches or the list is null, and only the null list is logged
     * through PriceFormatter.logException.
     */
    public ScoreCard findScoreCardForDay(List<ScoreCard> scoreCards, int day) {
        ScoreCard result = null;
        if (scoreCards != null) {
            for (ScoreCard scoreCard : scoreCards) {
                if (scoreCard.day == day) {
                    result = scoreCard;
                    break;
                }
            }
        } else {
            PriceFormatter.logException("HistoryService", new RuntimeException("Tried to filter score card for day " + day + " on null dataset"), null);
        }
        return result;
    }
}
