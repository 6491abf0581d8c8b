/*
 * Keeps only plans whose short id names a known category and returns them in the fixed category
 * order; all other plans are dropped.
 */
package com.quamelio.peak.app.model.workout.group.rules.order;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutPlansCategoriesSorter implements IWorkoutPlansSorter {

    private static final String[] CATEGORIES_ORDER = {"language","problemsolving","memory","focus", "mentalagility", "emotion","coordination"};

    @Override
    public List<SHRWorkoutPlan> sort(IWorkoutSessionService workoutSessionService, List<SHRWorkoutPlan> workoutPlans) {

        if(workoutPlans != null) {

            List<SHRWorkoutPlan> sortedList = new ArrayList<>();

            for(String planId : CATEGORIES_ORDER){
                for(SHRWorkoutPlan inputPlan : workoutPlans){
                    // Compares the part after the last dot, ignoring case, so an id ending in
                    // ".Memory" fills the memory slot; only the first such plan per category is
                    // taken.
                    if(inputPlan.getIdWithoutPackage().equalsIgnoreCase(planId)){
                        sortedList.add(inputPlan);
                        break;
                    }
                }
            }


            return sortedList;
        }
        return null;
    }
}
