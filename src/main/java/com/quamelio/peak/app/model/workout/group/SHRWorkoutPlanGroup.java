package com.quamelio.peak.app.model.workout.group;

import com.quamelio.peak.app.model.workout.group.rules.order.IWorkoutPlansSorter;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import java.util.ArrayList;
import java.util.List;

/**
 * SHRWorkoutPlanGroup
 * <p/>
 * Group to provide categorization of specific WorkoutPlans. Holds an identifier, a list of WorkoutPlans,
 * a daily sessions limit and an optional sorter for the plans.
 */
public class SHRWorkoutPlanGroup {

    // The workout plan group Id can be used to identify the workout plan group
    private String id;

    // Limit for the daily sessions
    private int dailySessionsLimit;

    // Optional plan sorter to customise sorting requirements
    private IWorkoutPlansSorter plansSorter;

    // List of plans associated to a workout plan group
    private List<SHRWorkoutPlan> plans;

    public SHRWorkoutPlanGroup() {
        // empty
    }

    public SHRWorkoutPlanGroup(String id) {
        this.id = id;

    }

    public SHRWorkoutPlanGroup(String id, List<SHRWorkoutPlan> plans) {
        this.id = id;
        this.plans = plans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SHRWorkoutPlan> getPlans() {
        return plans;
    }

    /**
     * Keeps the caller's list rather than a copy, so later addPlan calls also change that list.
     */
    public void setPlans(List<SHRWorkoutPlan> plans) {
        this.plans = plans;
    }

    public void addPlan(SHRWorkoutPlan plan) {
        // The list is created only on the first add, so a group built without plans keeps a null
        // list until then.
        if (plans == null) {
            plans = new ArrayList<>();
        }
        plans.add(plan);
    }

    /**
     * Returns the list of sorted plans
     *
     * @return The sorted list if a sorter is defined, the unsorted otherwise
     */
    public List<SHRWorkoutPlan> getSortedPlans(IWorkoutSessionService workoutSessionService) {
        // With no sorter the stored list itself is returned. It is null if no plan was ever set or
        // added.
        if (plansSorter == null) {
            return plans;
        }
        return plansSorter.sort(workoutSessionService, plans);
    }

    public int getDailySessionsLimit() {
        return dailySessionsLimit;
    }

    /**
     * The limit is 0 until this is called.
     */
    public void setDailySessionsLimit(int dailySessionsLimit) {
        this.dailySessionsLimit = dailySessionsLimit;
    }

    public IWorkoutPlansSorter getPlansSorter() {
        return plansSorter;
    }

    public void setPlansSorter(IWorkoutPlansSorter plansSorter) {
        this.plansSorter = plansSorter;
    }
}
