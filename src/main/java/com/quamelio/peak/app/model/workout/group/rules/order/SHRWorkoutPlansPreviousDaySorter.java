/*
 * Keeps the plans that match a completed previous session, asking the session service for that
 * history; with a null history it falls back to a shuffled copy of all plans.
 */
package com.quamelio.peak.app.model.workout.group.rules.order;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SHRWorkoutPlansPreviousDaySorter implements IWorkoutPlansSorter {


    @Override
    public List<SHRWorkoutPlan> sort(IWorkoutSessionService workoutSessionService, List<SHRWorkoutPlan> workoutPlans) {

        if(workoutPlans == null) return null;

        // A null result leads to the shuffle fallback below, while an empty list leads to an empty
        // result.
        List<SHRWorkoutSession> previousDaySession = workoutSessionService.findAllPreviousWorkoutSessions(SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted);
        List<SHRWorkoutPlan> sortedList = new ArrayList<>();
        if(previousDaySession != null){
            // Guava's transform gives a lazy view, so getPlanId runs again on each pass of the
            // inner loop.
            List<String> workoutPlanSessionIds = Lists.transform(previousDaySession,
                    input -> input.getPlanId());

            for (SHRWorkoutPlan plan : workoutPlans) {
                for (String sessionId : workoutPlanSessionIds){
                    // The result keeps input plan order, and each plan is added at most once
                    // however many sessions used it.
                    if(sessionId.equalsIgnoreCase(plan.getId())){
                        sortedList.add(plan);
                        break;
                    }
                }
            }
            return sortedList;
        } else {
            sortedList.addAll(workoutPlans);
            Collections.shuffle(sortedList);
            return sortedList;
        }
    }
}
