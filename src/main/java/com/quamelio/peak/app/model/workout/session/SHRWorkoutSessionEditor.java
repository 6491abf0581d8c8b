/*
 * Replaces one activity of a workout session with a randomly chosen game from the same subcategory
 * as the activity being replaced. editSessionReplacingActivity checks the old activity's first
 * category and the session's activity list, collects the games already in the session, and asks
 * filterAllowedActivities for candidates. Candidates are the games available for that category,
 * minus those already in the session, minus those whose ids appear as the first element of the
 * session's edited-activity pairs, minus the replaced game itself, all compared
 * case-insensitively. One candidate is picked at random, given the old activity's locker and
 * swapped into the session, and the same session object is returned inside an
 * SHRWorkoutSessionOperationResult.
 */
package com.quamelio.peak.app.model.workout.session;

import android.content.Context;
import android.util.Pair;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRWorkoutSessionEditor {

    private IGameService gameService;

    private IUserService userService;

    private SHRCategoryFactory categoryFactory;

    /**
     * Created once per instance in the constructor and reused for every replacement pick.
     */
    private Random randomNumbersGenerator;

    @Inject
    public SHRWorkoutSessionEditor(IGameService gameService, IUserService userService, SHRCategoryFactory categoryFactory) {
        this.gameService = gameService;
        this.userService = userService;
        this.categoryFactory = categoryFactory;
        this.randomNumbersGenerator = new Random();
    }

    public SHRWorkoutSessionOperationResult editSessionReplacingActivity(Context context, SHRWorkoutSession oldWorkoutSession, SHRWorkoutActivity oldWorkoutActivity) {
        // Only the first category is used as the subcategory; a null or empty id fails at once
        // with no error code.
        String oldActivitySubcategoryId = oldWorkoutActivity.getActivity().getCategories().get(0);
        if (oldActivitySubcategoryId == null || oldActivitySubcategoryId.isEmpty()) {
            // Failures from the input checks carry a null error, unlike the empty-candidate case
            // below.
            return SHRWorkoutSessionOperationResult.failureWithSession(oldWorkoutSession, null);
        }

        List<SHRWorkoutActivity> oldActivityList = oldWorkoutSession.getActivities();
        if (oldActivityList == null || oldActivityList.isEmpty()) {
            return SHRWorkoutSessionOperationResult.failureWithSession(oldWorkoutSession, null);
        }

        // May be null; filterAllowedActivities then skips the edited-history step.
        List<Pair<String, String>> oldEditedActivityList = oldWorkoutSession.getEditedActivitiesIds();
        List<SHRGame> gameList = getGamesFromActivityList(oldActivityList);

        List<SHRGame> filteredGameList = filterAllowedActivities(gameList, oldEditedActivityList, oldWorkoutActivity);

        // An empty candidate list is the one failure that reports an error code, so callers can
        // tell "nothing left to swap in" from bad input.
        if (filteredGameList == null || filteredGameList.isEmpty()) {
            return SHRWorkoutSessionOperationResult.failureWithSession(oldWorkoutSession, SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_NO_MORE_ACTIVITIES);
        }

        // nextInt(size) returns 0 to size-1, so with 3 candidates the index is 0, 1 or 2 with
        // equal odds.
        int randomIndex = randomNumbersGenerator.nextInt(filteredGameList.size());
        SHRGame activity = filteredGameList.get(randomIndex);
        // The chosen game takes over the locker of the activity it replaces before being wrapped.
        activity.setLocker(oldWorkoutActivity.getLocker());
        SHRWorkoutActivity newWorkoutActivity = new SHRWorkoutActivity(activity);
        oldWorkoutSession.replaceActivity(oldWorkoutActivity, newWorkoutActivity);

        return SHRWorkoutSessionOperationResult.successWithSession(oldWorkoutSession);
    }

    /**
     * Builds the candidate list in three passes over the category's available games, each pass
     * narrowing the previous result; the returned list is a new ArrayList, so callers may change
     * it freely.
     */
    private List<SHRGame> filterAllowedActivities(List<SHRGame> gameList, List<Pair<String, String>> oldEditedActivityList, SHRWorkoutActivity oldWorkoutActivity) {
        List<SHRGame> filteredGameList = new ArrayList<>();

        String oldActivitySubcategoryId = oldWorkoutActivity.getActivity().getCategories().get(0);
        List<SHRGame> availableActivities = gameService.allAvailableGamesForCategory(userService, categoryFactory.categoryForID(oldActivitySubcategoryId), false);
        // Example: available [a, b, c] and session games [B] leaves [a, c], since ids match
        // case-insensitively.
        for (SHRGame availableGame : availableActivities) {
            String availableGameId = availableGame.getIdentifier();
            boolean match = false;
            for (SHRGame currentGame : gameList) {
                if (availableGameId.equalsIgnoreCase(currentGame.getIdentifier())) {
                    match = true;
                }
            }

            if (!match) {
                filteredGameList.add(availableGame);
            }
        }

        if (!filteredGameList.isEmpty()) {
            filteredGameList.get(0).setLocker(oldWorkoutActivity.getLocker());
        }

        if (oldEditedActivityList != null) {
            // Keep only games that were not already used in a previous edit
            List<SHRGame> notPlayedGames = new ArrayList<>();
            for (SHRGame availableGame : filteredGameList) {
                boolean played = false;
                for (Pair<String, String> oldEditedActivityId : oldEditedActivityList) {
                    // Only the first element of each edited pair is compared against the game id.
                    if (availableGame.getIdentifier().equalsIgnoreCase(oldEditedActivityId.first.toString())) {
                        played = true;
                    }
                }
                if (!played) {
                    notPlayedGames.add(availableGame);
                }
            }

            filteredGameList = notPlayedGames;
        }

        // Removes the game being replaced, so the pick always differs from it even if it was not
        // among the session games.
        final String oldActivityId = oldWorkoutActivity.getActivity().getIdentifier();
        filteredGameList = new ArrayList<>(Collections2.filter(filteredGameList, new Predicate<SHRGame>() {
            @Override
            public boolean apply(SHRGame shrGame) {
                return !shrGame.getIdentifier().equalsIgnoreCase(oldActivityId);
            }
        }));

        return filteredGameList;
    }

    /**
     * Returns the games in the same order as the session's activities.
     */
    private List<SHRGame> getGamesFromActivityList(List<SHRWorkoutActivity> shrWorkoutActivityList) {
        List<SHRGame> shrGameList = new ArrayList<>();
        for (SHRWorkoutActivity workoutActivity : shrWorkoutActivityList) {
            shrGameList.add(workoutActivity.getActivity());
        }

        return shrGameList;
    }
}
