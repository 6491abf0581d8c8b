/*
 * Tests building a workout and parsing workout ids. The first test wires the game factory, game
 * service and plan registry by hand, passing null for collaborators that building a workout
 * doesn't reach. It loads the "com.quamelio.peak.workout.special" plan and builds today's session
 * from it. It then completes the session's first activity, stores the session through
 * SHRWorkoutSessionDAO and reads it back by plan id and today's day id. The other tests check
 * WorkoutIdHelper's classification by prefix and day suffix, and that a non-numeric day or a
 * negative locker count throws.
 */
package com.quamelio.peak.app.model.workout;

import android.app.Application;
import android.content.Context;

import com.quamelio.peak.app.domain.workout.model.DailyWorkoutLockerCount;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.manifest.service.upperlayer.SHRGameConfigService;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.dao.SHRWorkoutSessionDAO;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository;
import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigRuleFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.util.time.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutSessionTest {

    /**
     * The day's workout is built from its plan over the app's game list, and its session keeps a
     * played game as completed once stored and read back.
     */
    @Test
    public void aWorkoutBuiltForTheDayRecordsAPlayedGame() {
        Context context = RuntimeEnvironment.getApplication();
        // Asset loading, audit changes and analytics are not reached by building a workout.
        SHRGameFactory gameFactory = new SHRGameFactory(context, new SHRGameConfigService(context), null, null);
        // The same gameFactory instance serves this game service and, later, the DAO that stores
        // and reads the session.
        GameService gameService = new GameService(context, new SHRGameAvailabilityRuleEngine(), gameFactory, null, null, null);
        SHRWorkoutPlanRegistry registry = new SHRWorkoutPlanRegistry(new SHRWorkoutPlanConfigRepository(context),
                new SHRWorkoutConfigRuleFactory(context, null, gameService, null, null));
        SHRWorkoutPlan plan = registry.getWorkoutPlan("com.quamelio.peak.workout.special");

        SHRWorkoutSession session = new SHRWorkoutSessionFactory(gameService).createSession(plan, true);
        assertEquals(TimeUtils.getTodayId(), session.getDayId());
        // Four is the number of activities the special plan yields over the app's game list as
        // configured; changing either one can change this count.
        assertEquals(4, session.getNbOfActivities());

        SHRWorkoutActivity played = session.getActivities().get(0);
        session.completeActivity(played);
        SHRWorkoutSessionDAO dao = new SHRWorkoutSessionDAO(context, gameFactory, null);
        dao.insertOrReplace(session);

        // The lookup uses the plan id and today's day id, the same pair the session was built
        // with, so the completion must survive insertOrReplace.
        SHRWorkoutSession stored = dao.getSession(plan.getId(), TimeUtils.getTodayId());
        assertEquals(1, stored.getNbOfCompletedActivities());
        assertTrue(stored.getActivity(played.getActivity().getIdentifier()).isCompleted());
    }

    @Test
    public void workoutIdsAreClassifiedByTheirPrefixAndDaySuffix() {
        // Traced from these ids: "...randomd1limited" is daily with day 1, "...recommendedd3"
        // gives day 3, a random id is not recommended, and null is not daily.
        assertTrue(WorkoutIdHelper.isDailyWorkout("com.quamelio.peak.workout.special.randomd1limited"));
        assertTrue(WorkoutIdHelper.isRandomWorkout("com.quamelio.peak.workout.special.randomd1"));
        assertFalse(WorkoutIdHelper.isRecommendedWorkout("com.quamelio.peak.workout.special.randomd1"));
        assertFalse(WorkoutIdHelper.isDailyWorkout(null));
        assertEquals(1, WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.randomd1limited"));
        assertEquals(3, WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.recommendedd3"));
    }

    @Test(expected = NumberFormatException.class)
    public void aDayIdThatIsNotANumberIsRefused() {
        // The character after "randomd" is "x", not a digit, so parsing the day throws
        // NumberFormatException instead of returning a value.
        WorkoutIdHelper.extractDayFromFixedWorkoutId("com.quamelio.peak.workout.special.randomdx");
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeLockerCountIsRefused() {
        // Only the first value, -1, is negative here, so refusing it at construction is what
        // raises IllegalArgumentException.
        new DailyWorkoutLockerCount(-1, 0);
    }
}
