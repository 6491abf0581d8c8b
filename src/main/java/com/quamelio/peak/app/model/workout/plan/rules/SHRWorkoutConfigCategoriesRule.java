/*
 * Keeps only the games whose first category, upper-cased with the English locale, is in the given
 * list, and preserves input order.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHRWorkoutConfigCategoriesRule extends SHRBaseWorkoutConfigRule {

    private List<String> includeCategories;

    public SHRWorkoutConfigCategoriesRule(List<String> categories) {
        includeCategories = categories;
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        return new ArrayList<>(Collections2.filter(games, game -> {
            // Only the first category counts, and a game with an empty category list makes get(0)
            // throw; the included names must already be upper case to match.
            String category = game.getCategories().get(0).toUpperCase(Locale.ENGLISH);
            return includeCategories.contains(category);
        }));
    }
}
