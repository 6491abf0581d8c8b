/*
 * Category rule for one category name, wrapped in a single-element list and passed on unchanged.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.google.common.collect.Lists;

public class SHRWorkoutConfigCategoryRule extends SHRWorkoutConfigCategoriesRule {

    public SHRWorkoutConfigCategoryRule(final String category) {
        super(Lists.newArrayList(category));
    }
}
