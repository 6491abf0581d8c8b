/*
 * Reorders games by weighted random draws from the suggestion repository when that repository has
 * weights, keeping only games that match a drawn suggestion. Without weights, or when the
 * repository returns null, the input list is returned unchanged.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.weight.SHRSuggestionRepository;
import com.quamelio.peak.app.model.workout.weight.SuggestedGame;
import com.quamelio.peak.app.model.workout.weight.WeightedSet;
import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutConfigSuggestedRule extends SHRBaseWorkoutConfigRule {

    private IUserService userService;
    private Context context;
    private SHRSuggestionRepository suggestionRepository;

    public SHRWorkoutConfigSuggestedRule(Context context, SHRSuggestionRepository suggestionRepository, IUserService userService) {
        this.context = context;
        this.suggestionRepository = suggestionRepository;
        this.userService = userService;
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> activityList) {

        if (suggestionRepository.hasWeights()) {
            List<SuggestedGame> availableSuggestedGames = suggestionRepository.getAvailableSuggestedGames(userService);

            if (availableSuggestedGames != null) {
                List<SHRGame> returnedActivities = new ArrayList<>();
                // The loop runs until popRandomWeightObject returns null; each draw appends its
                // matching games, so draw order becomes output order.
                WeightedSet<SuggestedGame> weightedSet = new WeightedSet<>(availableSuggestedGames);
                SuggestedGame nextGame;
                while ((nextGame = weightedSet.popRandomWeightObject()) != null) {
                    for (SHRGame activity : activityList) {
                        // Identifiers are compared ignoring case; every input game matching the
                        // drawn id is added, and a drawn id with no matching game adds nothing.
                        if (activity.getIdentifier().equalsIgnoreCase(nextGame.getGameId())) {
                            returnedActivities.add(activity);
                        }
                    }
                }

                return returnedActivities;
            }
        }

        // This is the same list object as the input, not a copy.
        return activityList;
    }
}
