/*
 * Picks one goal per game per day and turns goal and social challenge completions into events on
 * the session's result. processSession loads the per-game map from SHRGoalDAO on first use. It
 * re-picks a game's goal at random from the matching SHRGoalFactory dictionaries when the game has
 * none or its goal is from an earlier day, then tests that goal's condition against the session.
 * Completed social challenges for the game are attached to the goal event, and the map is saved
 * through the DAO.
 */
package com.quamelio.peak.app.model.goal.service;

import android.content.Context;

import com.quamelio.peak.app.model.event.SHRGameEventGoal;
import com.quamelio.peak.app.model.goal.SHRGoalFactory;
import com.quamelio.peak.app.model.goal.dao.SHRGoalDAO;
import com.quamelio.peak.app.model.social.SHRSocialChallenge;
import com.quamelio.peak.app.model.social.SocialService;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import i8.GameEventResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import mu.PriceFormatter;

import w8.GoalEntry;

import x8.GoalEventSource;

public class SHRGoalService implements GoalEventSource {
    @Inject
    public SHRGoalDAO dao;

    @Inject
    public SocialService socialService;

    @Inject
    public SHRGoalFactory goalFactory;

    // Keep cached entries
    public Map<String, GoalEntry> goalsByGame;

    @Inject
    public SHRGoalService() {}

    @Override
    public void processSession(Context context, SHRGameSession session, GameEventResult result) {
        SHRGameEventGoal goalEvent = null;
        GoalEntry entry = null;
        SHRGame game = session.getGame();
        if (goalsByGame == null) {
            goalsByGame = dao.load();
        }

        if (game != null) {
            int today = TimeUtils.getToday();
            entry = goalsByGame.get(game.getIdentifier());
            // A goal is kept for the day it was picked. For example, entry.day 100 with today 101
            // forces a new pick, while 101 keeps the goal with its completed flag.
            if (entry == null || entry.day < today) {
                goalsByGame.remove(game.getIdentifier());

                // Check if user needs goal for that game
                PriceFormatter.debug("SHRGoalFactory", null, "Getting goal for game: " + game.getIdentifier());
                List<GoalEntry> candidates = new ArrayList<>();
                // Each goal dictionary is parsed into a fresh GoalEntry, which qualifies only if
                // its game identifier equals this game's, ignoring case, and its condition allows
                // selection for this game.
                for (int i = 0; i < goalFactory.goalDictionaries.size(); i++) {
                    int goalId = goalFactory.goalDictionaries.keyAt(i);
                    PriceFormatter.debug("SHRGoalFactory", null, "Looping on goals - goal: " + goalId);
                    NSDictionary dictionary = goalFactory.goalDictionaries.get(goalId);
                    GoalEntry candidate = new GoalEntry(goalFactory.gameService, goalFactory.conditionFactory);
                    candidate.fromDictionary(goalFactory.context, dictionary);
                    candidate.goalId = goalId;
                    SHRBaseGame candidateGame = candidate.game;
                    if (candidateGame != null && candidateGame.getIdentifier().equalsIgnoreCase(game.getIdentifier())
                            && candidate.condition.canBeSelected(game)) {
                        PriceFormatter.debug("SHRGoalFactory", null, "Goal can be selected for game!");
                        candidates.add(candidate);
                    }
                }

                // Pick one of the selectable goals at random
                if (candidates.size() > 1) {
                    // Random().nextInt(n) returns 0 to n-1, so with three candidates each one has
                    // an equal chance.
                    entry = candidates.get(new Random().nextInt(candidates.size()));
                } else if (candidates.size() == 1) {
                    entry = candidates.get(0);
                } else {
                    entry = null;
                }

                // Store for the day
                if (entry != null) {
                    entry.day = today;
                    goalsByGame.put(game.getIdentifier(), entry);
                }

                dao.save(goalsByGame.values());
            }
        } else {
            PriceFormatter.logException("GoalService", new RuntimeException("Tried to get goal but SHRGame was null"), null);
        }

        // Check if still going
        if (entry != null) {
            // Recording the previous flag makes the goal event fire only on the session that first
            // meets the condition, and a completed goal is never evaluated again.
            boolean wasCompleted = entry.completed;
            if (!entry.completed) {
                entry.completed = entry.condition.isConditionSuccess(session);
            }

            if (!wasCompleted && entry.completed) {
                PriceFormatter.debug("GoalService", null, "Goal completed !! ID - " + entry.goalId);
                goalEvent = new SHRGameEventGoal(entry.goalId, entry.condition.getDoneString(context));
            }

            // Check for active social challenge
            List<SHRSocialChallenge> challenges = socialService.getChallengesForGame(session.getGame().getIdentifier());
            for (SHRSocialChallenge challenge : challenges) {
                // Set new score
                challenge.setScore(session.getCurrentScore());

                // Check if completed
                if (challenge.isCompleted()) {
                    // A completed challenge creates the goal event even when the goal itself did
                    // not just complete, so the event can carry challenges alone.
                    if (goalEvent == null) {
                        goalEvent = new SHRGameEventGoal(entry.goalId, entry.condition.getDoneString(context));
                    }

                    // Add social challenge to goal
                    goalEvent.addSocialChallenge(challenge);
                }
            }

            if (goalEvent != null) {
                result.events.add(goalEvent);
            }
        }
        // Saves again so a completed flag set above is persisted; this runs even when the game was
        // null.
        dao.save(goalsByGame.values());
    }
}
