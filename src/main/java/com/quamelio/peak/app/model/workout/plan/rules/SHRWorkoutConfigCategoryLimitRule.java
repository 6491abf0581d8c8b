/*
 * Keeps the first game seen for each first category, so the result holds at most one game per
 * category, in input order.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHRWorkoutConfigCategoryLimitRule extends SHRBaseWorkoutConfigRule {

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        // The predicate remembers the categories it has accepted, so the lazy filtered view is
        // copied into a list at once; iterating the view again would reject every game whose
        // category was already seen.
        return new ArrayList<>(Collections2.filter(games, new Predicate<SHRGame>() {

            List<String> categories;

            @Override
            public boolean apply(SHRGame game) {
                boolean isAllowed = false;


                if (categories == null) {
                    categories = new ArrayList<>();
                }

                String category = game.getCategories().get(0).toUpperCase(Locale.ENGLISH);
                if (!categories.contains(category)) {
                    // add returns true here because the category was just checked absent; for
                    // example, MEMORY, FOCUS, MEMORY keeps the first two games.
                    isAllowed = categories.add(category);
                }

                return isAllowed;
            }
        }));
    }

}
