/*
 * Creates a new workout session from a workout plan. The session gets the plan id, today's day id
 * from TimeUtils and the Created status, then each plan attribute that has a session counterpart
 * in the static mapping and is set on the plan is copied across. If the plan has a config, that
 * config is applied to the full game list from the game service and each resulting game becomes
 * one activity, in the order returned. Finally the featured flag is set.
 */
package com.quamelio.peak.app.model.workout.session;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanAttribute;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SHRWorkoutSessionFactory implements IWorkoutSessionFactory {

    /**
     * Fixed plan-to-session attribute table filled once in the static block; a plan attribute
     * missing from it is never copied onto a session.
     */
    private static final Map<SHRWorkoutPlanAttribute, SHRWorkoutSessionAttribute> attributesMapping;

    static {
        attributesMapping = new HashMap<>();
        attributesMapping.put(SHRWorkoutPlanAttribute.ENFORCE_ORDER, SHRWorkoutSessionAttribute.ENFORCE_ORDER);
        attributesMapping.put(SHRWorkoutPlanAttribute.NOT_INTERRUPTIBLE, SHRWorkoutSessionAttribute.NOT_INTERRUPTIBLE);
        attributesMapping.put(SHRWorkoutPlanAttribute.SUBSCRIPTION_NEEDED, SHRWorkoutSessionAttribute.SUBSCRIPTION_NEEDED);
        attributesMapping.put(SHRWorkoutPlanAttribute.BYPASS_SUMMARY, SHRWorkoutSessionAttribute.BYPASS_SUMMARY);
        attributesMapping.put(SHRWorkoutPlanAttribute.EDITABLE, SHRWorkoutSessionAttribute.EDITABLE);
        attributesMapping.put(SHRWorkoutPlanAttribute.SUMMARY_DISABLED, SHRWorkoutSessionAttribute.SUMMARY_DISABLED);
    }

    private IGameService gameService;

    @Inject
    public SHRWorkoutSessionFactory(IGameService gameService) {
        this.gameService = gameService;
    }

    @Override
    public SHRWorkoutSession createSession(SHRWorkoutPlan workoutPlan, boolean isFeatured) {
        SHRWorkoutSession workoutSession = new SHRWorkoutSession();
        workoutSession.setPlanId(workoutPlan.getId());
        workoutSession.setDayId(TimeUtils.getTodayId());
        workoutSession.setStatus(SHRWorkoutSessionStatus.SHRWorkoutStatusCreated);

        // HashMap iteration order is unspecified, so attributes are added in no guaranteed order.
        for (Map.Entry<SHRWorkoutPlanAttribute, SHRWorkoutSessionAttribute> entry : attributesMapping.entrySet()) {
            if (workoutPlan.checkAttribute(entry.getKey())) {
                workoutSession.addAttribute(entry.getValue());
            }
        }

        // Without a config the session is returned with no activities at all.
        if (workoutPlan.getWorkoutPlanConfig() != null) {
            List<SHRGame> filteredGames = workoutPlan.getWorkoutPlanConfig().apply(gameService.allGames());

            for (SHRGame game : filteredGames) {
                workoutSession.addActivity(new SHRWorkoutActivity(game));
            }
        }

        workoutSession.setFeatured(isFeatured);

        return workoutSession;
    }
}
