/*
 * Copies the required "workoutPlanId" extra from the source into the activity's workoutPlanId
 * field, throwing IllegalStateException when the extra is absent, while a value that is not a
 * String fails the cast.
 */
package com.quamelio.peak.app.ui.workout;

import com.f2prateek.dart.Dart;

public class SHRBaseWorkoutOverviewActivity$$ExtraInjector
{
    public static void inject(Dart.Finder finder, SHRBaseWorkoutOverviewActivity baseWorkoutOverviewActivity, Object source)
    {
        Object extra = finder.getExtra(source, "workoutPlanId");
        if (extra == null)
            throw new IllegalStateException("Required extra with key 'workoutPlanId' for field 'workoutPlanId' was not found. If this extra is optional add '@Nullable' annotation.");
        baseWorkoutOverviewActivity.workoutPlanId = (String)extra;
    }
}
