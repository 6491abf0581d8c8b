/*
 * Holds a workout session: its plan id, activity list, status, attribute flags and a log of
 * replaced activities. Counting methods walk the activity list and return 0 when the list is null,
 * while the list-returning filters return null in that case. Several queries take an
 * SHRGameAvailabilityRuleEngine so that activities whose game the engine rejects are skipped.
 * replaceActivity swaps an uncompleted activity in place and logs the old one's id and first
 * category, which SHRWorkoutSessionAccessPolicy reads to refuse repeat replacements in a category.
 */
package com.quamelio.peak.app.model.workout.session;

import android.util.Pair;

import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.utils.NbUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class SHRWorkoutSession {

    /**
     * Fewest activities isValid accepts; a session below this count is not valid.
     */
    private static final int MINIMUM_NB_OF_ACTIVITIES = 3;
    /**
     * Per-activity factor getDuration uses for regular plans; assessment plans use
     * FTUE_AVERAGE_GAME_DURATION instead.
     */
    private static final float AVERAGE_GAME_DURATION = 2.4f;
    private static final float FTUE_AVERAGE_GAME_DURATION = 1f;

    private String planId;
    private List<SHRWorkoutActivity> activities;
    private int dayId;
    private int dailyOrder;
    private SHRWorkoutSessionStatus status;
    private long completionTimestamp;
    private EnumSet<SHRWorkoutSessionAttribute> attributes;
    /**
     * Filled only by replaceActivity; canReplaceActivity in the policy rejects a replacement whose
     * first category already appears here.
     */
    private List<Pair<String, String>> editedActivitiesIds; // activityId , category
    private boolean featured;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public SHRWorkoutSessionStatus getStatus() {
        return status;
    }

    public void setStatus(SHRWorkoutSessionStatus status) {
        this.status = status;
    }

    public boolean isCreatedOrCancelled() {
        return getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusCreated || getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusCancelled;
    }
    
    public boolean isCompleted() {
        return getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted;
    }

    public int getDailyOrder() {
        return dailyOrder;
    }

    public void setDailyOrder(int dailyOrder) {
        this.dailyOrder = dailyOrder;
    }

    public long getCompletionTimestamp() {
        return completionTimestamp;
    }

    public void setCompletionTimestamp(long completionTimestamp) {
        this.completionTimestamp = completionTimestamp;
    }

    public EnumSet<SHRWorkoutSessionAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(EnumSet<SHRWorkoutSessionAttribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * Creates the set on first add, because attributes stays null until set or added.
     */
    public void addAttribute(SHRWorkoutSessionAttribute attribute) {
        if (attributes == null) {
            attributes = EnumSet.of(attribute);
        } else {
            attributes.add(attribute);
        }
    }

    public int getNbOfActivities() {
        return activities != null ? activities.size() : 0;
    }

    /**
     * Multiplies the activity count by the per-game factor, drops the fraction, then hands the
     * result to NbUtils with 5. Example: four activities in a regular plan give 2.4 × 4 = 9.6,
     * floored to 9, so 9 is passed on; an assessment plan with four activities passes 4.
     */
    public int getDuration() {

        int nbOfActivities = getNbOfActivities();
        float gameDuration = WorkoutIdHelper.isAssessmentWorkout(planId) ? FTUE_AVERAGE_GAME_DURATION : AVERAGE_GAME_DURATION;
        float unroundedDuration = gameDuration * nbOfActivities;
        // Math.floor returns a double, so the cast and Math.round only turn the already whole
        // value into an int.
        int duration = Math.round((float) Math.floor(unroundedDuration));
        return NbUtils.roundToNextMultiplier(duration, 5);
    }

    public List<SHRWorkoutActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<SHRWorkoutActivity> activities) {
        this.activities = activities;
    }

    public void addActivity(SHRWorkoutActivity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * Marks the given object itself; it is not looked up in this session's list.
     */
    public void completeActivity(SHRWorkoutActivity workoutActivity) {
        workoutActivity.setCompleted(true);
    }

    /**
     * Matches on the inner activity's identifier ignoring case and returns the first match or
     * null; activityId must not be null, since equalsIgnoreCase is called on it.
     */
    public SHRWorkoutActivity getActivity(String activityId) {
        if (activities != null) {
            for (SHRWorkoutActivity activity : activities) {
                if (activityId.equalsIgnoreCase(activity.getActivity().getIdentifier())) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first uncompleted activity in list order that the rule engine allows, or null;
     * the access policy compares against it when ENFORCE_ORDER is set.
     */
    public SHRWorkoutActivity getNextActivity(SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        if (activities != null) {
            for (SHRWorkoutActivity activity : activities) {
                if (!activity.isCompleted() && gameAvailabilityRuleEngine.evaluate(activity.getActivity())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public int getNbOfCompletedActivities() {
        int completedActivities = 0;
        if (activities != null) {
            for (SHRWorkoutActivity activity : activities) {
                if (activity.isCompleted()) {
                    completedActivities++;
                }
            }
        }
        return completedActivities;
    }

    /**
     * Returns 0 when there is no activity list, because the filter then returns null.
     */
    public int getNbOfAvailableCompletedActivities(SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        List<SHRWorkoutActivity> completedActivities = getAvailableCompletedActivities(gameAvailabilityRuleEngine);
        return completedActivities != null ? completedActivities.size() : 0;
    }

    /**
     * Copies into a new list the activities that the engine allows and that are completed; returns
     * null, not an empty list, when there is no activity list.
     */
    public List<SHRWorkoutActivity> getAvailableCompletedActivities(final SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        if (activities != null) {
            return new ArrayList<>(Collections2.filter(activities, new Predicate<SHRWorkoutActivity>() {
                @Override
                public boolean apply(SHRWorkoutActivity input) {
                    return gameAvailabilityRuleEngine.evaluate(input.getActivity()) && input.isCompleted();
                }
            }));
        } else {
            return null;
        }
    }

    public int getNbOfUnlockedActivities() {
        List<SHRWorkoutActivity> unlockedActivities = getUnlockedActivities();
        return unlockedActivities != null ? unlockedActivities.size() : 0;
    }

    public int getNbOfLockedActivities() {
        List<SHRWorkoutActivity> lockedActivities = getLockedActivities();
        return lockedActivities != null ? lockedActivities.size() : 0;
    }

    /**
     * Counts every activity whose locker is a RewardedVideoOpenLocker, whether or not it is
     * currently locked.
     */
    public int getNbOfUnlockableActivities() {
        int unlockable = 0;
        if (activities != null) {
            for (SHRWorkoutActivity activity : activities) {
                if (activity.getLocker() instanceof RewardedVideoOpenLocker) {
                    unlockable++;
                }
            }
        }
        return unlockable;
    }

    /**
     * Keeps activities whose isLocked is false; getLockedActivities keeps the rest. Both return
     * null without a list, which the count methods turn into 0.
     */
    private List<SHRWorkoutActivity> getUnlockedActivities() {
        if (activities != null) {
            return new ArrayList<>(Collections2.filter(activities, new Predicate<SHRWorkoutActivity>() {
                @Override
                public boolean apply(SHRWorkoutActivity input) {
                    return !input.isLocked();
                }
            }));
        } else {
            return null;
        }
    }

    private List<SHRWorkoutActivity> getLockedActivities() {
        if (activities != null) {
            return new ArrayList<>(Collections2.filter(activities, new Predicate<SHRWorkoutActivity>() {

                @Override
                public boolean apply(SHRWorkoutActivity input) {
                    return input.isLocked();
                }
            }));
        } else {
            return null;
        }
    }

    public List<Pair<String, String>> getEditedActivitiesIds() {
        return editedActivitiesIds;
    }

    public void setEditedActivitiesIds(List<Pair<String, String>> editedActivitiesIds) {
        this.editedActivitiesIds = editedActivitiesIds;
    }

    public boolean checkAttribute(SHRWorkoutSessionAttribute attribute) {
        return attributes != null && attributes.contains(attribute);
    }

    /**
     * Finds the session's own entry by the old activity's identifier, so oldActivity may be a
     * different object with the same id. An unknown id or a completed entry leaves the session
     * unchanged without any signal.
     */
    public void replaceActivity(SHRWorkoutActivity oldActivity, SHRWorkoutActivity newActivity) {
        if (activities != null) {
            SHRWorkoutActivity currentActivity = getActivity(oldActivity.getActivity().getIdentifier());
            if (currentActivity != null && !currentActivity.isCompleted()) {
                int oldActivityIndex = activities.indexOf(currentActivity);
                // The new activity takes the old index, so list order and getNextActivity's order
                // are kept.
                activities.set(oldActivityIndex, newActivity);

                if (editedActivitiesIds == null) {
                    editedActivitiesIds = new ArrayList<>();
                }

                // Logs the old activity's id and first category; its category list must not be
                // empty or get(0) throws.
                editedActivitiesIds.add(new Pair<>(oldActivity.getActivity().getIdentifier(), oldActivity.getActivity().getCategories().get(0)));
            }
        }
    }

    /**
     * A null activity list counts as zero activities, so such a session is never valid.
     */
    public boolean isValid() {
        return getNbOfActivities() >= MINIMUM_NB_OF_ACTIVITIES;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
