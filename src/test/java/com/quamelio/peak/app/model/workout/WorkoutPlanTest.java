package com.quamelio.peak.app.model.workout;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quamelio.peak.app.domain.workout.model.DailyWorkoutLockerCount;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigRuleFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutPlanTest {

    /** The day's plans come from the app's plan resources, each with its rules. */
    @Test
    public void dailyPlansAreBuiltFromThePlanResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The plans read here use only the unlocked, category and limit rules, which need none of
        // the services that the factory hands to other rules.
        SHRWorkoutPlanRegistry registry = new SHRWorkoutPlanRegistry(new SHRWorkoutPlanConfigRepository(context),
                new SHRWorkoutConfigRuleFactory(context, null, null, null, null));

        SHRWorkoutPlan random = registry.getWorkoutPlan("com.quamelio.peak.workout.special.random");
        assertNotNull(random);
        assertNotNull(random.getWorkoutPlanConfig());
        assertNotNull(registry.getWorkoutPlan(WorkoutIdConstants.WORKOUT_PLAN_ID_RECOMMENDED));
        assertNull(registry.getWorkoutPlan("com.quamelio.peak.workout.unknown"));
    }

    @Test
    public void workoutIdsAreClassifiedByTheirPrefixAndDaySuffix() {
        assertTrue(WorkoutIdHelper.isDailyWorkout("com.quamelio.peak.workout.special.randomd1limited"));
        assertTrue(WorkoutIdHelper.isRandomWorkout("com.quamelio.peak.workout.special.randomd1"));
        assertFalse(WorkoutIdHelper.isRecommendedWorkout("com.quamelio.peak.workout.special.randomd1"));
        assertFalse(WorkoutIdHelper.isDailyWorkout(null));
        assertEquals(1, WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.randomd1limited"));
        assertEquals(3, WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.recommendedd3"));
    }

    @Test(expected = NumberFormatException.class)
    public void aDayIdThatIsNotANumberIsRefused() {
        WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.randomdx");
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeLockerCountIsRefused() {
        new DailyWorkoutLockerCount(-1, 0);
    }
}
