/*
 * Orders plans for a carousel: up to three special plans come first in a fixed order, then every
 * remaining plan with a non-null id in random order.
 */
package com.quamelio.peak.app.model.workout.group.rules.order;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SHRWorkoutPlansCarouselSorter implements IWorkoutPlansSorter{

    /**
     * Each entry claims the first input plan whose id contains it as a substring, so ids carrying
     * a longer prefix or suffix still match.
     */
    public static final String[] PLANS_ORDER = {"com.quamelio.peak.workout.special.ftue","com.quamelio.peak.workout.special.random","com.quamelio.peak.workout.special.recommended"};

    @Override
    public List<SHRWorkoutPlan> sort(IWorkoutSessionService workoutSessionService, List<SHRWorkoutPlan> workoutPlans) {

        // Null or empty input yields null, not an empty list.
        if(workoutPlans == null || workoutPlans.isEmpty()) return null;

        List<SHRWorkoutPlan> sortedList = new ArrayList<>();

        for(String planId : PLANS_ORDER) {
            for(SHRWorkoutPlan inputPlan : workoutPlans){
                if(inputPlan.getId().contains(planId)){
                    sortedList.add(inputPlan);
                    break;
                }
            }
        }


        List<SHRWorkoutPlan> tail = new ArrayList<>(Collections2.filter(workoutPlans,
                new Predicate<SHRWorkoutPlan>() {
                    @Override
                    public boolean apply(SHRWorkoutPlan plan) {
                        // List contains uses equals, which the plan class does not override, so
                        // this excludes exactly the instances already picked.
                        return (plan.getId() != null && !sortedList.contains(plan));
                    }
                }));
        Collections.shuffle(tail);
        sortedList.addAll(tail);
        return sortedList;
    }




}
