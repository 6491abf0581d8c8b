/*
 * Decides whether a workout session or one of its activities may be created, started, completed or
 * replaced, returning a success flag plus the error code of the first rule that fails. It reads
 * the user's premium state from IUserService, today's started sessions through the
 * IWorkoutSessionService passed in, and reward counts from SHRAdController. canStartActivity asks
 * the injected rule engine which activities are available, while canCompleteSession and
 * canReplaceActivity use the engine the caller passes. None of the checks change the session.
 */
package com.quamelio.peak.app.model.workout.session;

import android.util.Pair;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.List;

import javax.inject.Inject;

import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionAttribute.ENFORCE_ORDER;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionAttribute.SUBSCRIPTION_NEEDED;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.MAXIMUM_ACTIVE_SESSIONS_REACHED;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_ACTIVITY_ALREADY_COMPLETED;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_ACTIVITY_NOT_FOUND;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_ALREADY_COMPLETED;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_OPERATION_LIMIT_REACHED;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_OPERATION_NOT_AVAILABLE;
import static com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationResult.SHRWorkoutSessionError.SESSION_SUBSCRIPTION_NEEDED;

public class SHRWorkoutSessionAccessPolicy implements IWorkoutSessionAccessPolicy {

    private final IUserService userService;
    private final SHRAdController adController;
    private final SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine;

    @Inject
    public SHRWorkoutSessionAccessPolicy(IUserService userService, SHRAdController adController, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        this.userService = userService;
        this.adController = adController;
        this.gameAvailabilityRuleEngine = gameAvailabilityRuleEngine;
    }

    @Override
    public SHRWorkoutSessionAccessResult canCreateSession(IWorkoutSessionService workoutSessionService) {
        return new SHRWorkoutSessionAccessResult(true, null);
    }

    @Override
    public SHRWorkoutSessionAccessResult canStartSession(IWorkoutSessionService workoutSessionService, SHRWorkoutSession workoutSession) {
        if (workoutSession.checkAttribute(SUBSCRIPTION_NEEDED) && !userService.getUser().isPremium()) {
            return new SHRWorkoutSessionAccessResult(false, SESSION_SUBSCRIPTION_NEEDED);
        }
        List<SHRWorkoutSession> activeSessions = workoutSessionService.findAllWorkoutSessions(TimeUtils.getTodayId(), SHRWorkoutSessionStatus.SHRWorkoutStatusStarted);
        // A null list from the service counts as no active sessions.
        boolean success = activeSessions == null || activeSessions.isEmpty();
        return new SHRWorkoutSessionAccessResult(success, success ? null : MAXIMUM_ACTIVE_SESSIONS_REACHED);
    }

    @Override
    public SHRWorkoutSessionAccessResult canCompleteSession(SHRWorkoutSession workoutSession, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        List<SHRWorkoutActivity> workoutActivities = workoutSession.getActivities();
        if (workoutActivities == null || workoutActivities.isEmpty()) {
            return new SHRWorkoutSessionAccessResult(false, null);
        }

        List<SHRWorkoutActivity> completedActivities = workoutSession.getAvailableCompletedActivities(gameAvailabilityRuleEngine);
        boolean success = completedActivities != null && completedActivities.size() >= findRequiredActivityCountForCompletion(workoutSession, gameAvailabilityRuleEngine);
        return new SHRWorkoutSessionAccessResult(success, success ? null : SHRWorkoutSessionError.DEFAULT);
    }

    @Override
    public SHRWorkoutSessionAccessResult canStartActivity(IWorkoutSessionService workoutSessionService, IABTestingDispatcher abTestingDispatcher, SHRWorkoutSession workoutSession, SHRWorkoutActivity workoutActivity) {
        boolean success;

        // In the Created or Cancelled state an activity may start only while none has been
        // completed yet.
        if (workoutSession.isCreatedOrCancelled()) {
            if (workoutSession.getNbOfCompletedActivities() < 1) {
                return new SHRWorkoutSessionAccessResult(true, null);
            } else {
                return new SHRWorkoutSessionAccessResult(false, SHRWorkoutSessionError.DEFAULT);
            }
        }

        List<SHRWorkoutActivity> workoutActivities = workoutSession.getActivities();
        // With ENFORCE_ORDER on a started session, only the activity getNextActivity returns may
        // start; the match uses SHRWorkoutActivity.equals.
        if (workoutActivities != null && !workoutActivities.isEmpty() &&
                workoutSession.checkAttribute(ENFORCE_ORDER) &&
                workoutSession.getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted) {

            SHRWorkoutActivity availableActivityToStart = workoutSession.getNextActivity(gameAvailabilityRuleEngine);
            success = availableActivityToStart != null && availableActivityToStart.equals(workoutActivity);
            return new SHRWorkoutSessionAccessResult(success, success ? null : SHRWorkoutSessionError.ACTIVITY_ORDER_ENFORCED);
        }

        // Without enforced order, started and completed sessions accept any activity, and other
        // statuses fail with DEFAULT.
        success = workoutSession.getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted ||
                workoutSession.getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted;
        return new SHRWorkoutSessionAccessResult(success, success ? null : SHRWorkoutSessionError.DEFAULT);
    }

    @Override
    public SHRWorkoutSessionAccessResult canReplaceActivity(IWorkoutSessionService workoutSessionService, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine, SHRWorkoutSession workoutSession, SHRWorkoutActivity clickedWorkoutActivity) {
        List<SHRWorkoutActivity> completedActivities = workoutSession.getAvailableCompletedActivities(gameAvailabilityRuleEngine);

        if (completedActivities != null) {

            int nbOfCompletedActivities = completedActivities.size();

            SHRWorkoutSessionError error = null;
            // Rules are tried in this order and only the first failure is reported: locked
            // activity, started session with progress, completed session, activity not in the
            // session, completed activity, session not EDITABLE.
            if (clickedWorkoutActivity.isLocked()) {
                error = SESSION_SUBSCRIPTION_NEEDED;
            } else if (workoutSession.getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted && nbOfCompletedActivities > 0) {
                error = SESSION_OPERATION_NOT_AVAILABLE;
            } else if (workoutSession.getStatus() == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted) {
                error = SESSION_ALREADY_COMPLETED;
            } else if (workoutSession.getActivity(clickedWorkoutActivity.getActivity().getIdentifier()) == null) {
                error = SESSION_ACTIVITY_NOT_FOUND;
            } else if (clickedWorkoutActivity.isCompleted()) {
                error = SESSION_ACTIVITY_ALREADY_COMPLETED;
            } else if (!workoutSession.checkAttribute(SHRWorkoutSessionAttribute.EDITABLE)) {
                error = SESSION_OPERATION_NOT_AVAILABLE;
            }
            if (error != null) {
                return new SHRWorkoutSessionAccessResult(false, error);
            }

            // Refuses the swap when an earlier replacement logged the same first category,
            // compared ignoring case, so a category's activity can be replaced only once per
            // session.
            List<Pair<String, String>> pairs = workoutSession.getEditedActivitiesIds();

            if (pairs != null) {
                for (Pair<String, String> pair : pairs) {
                    if (pair.second.toString().equalsIgnoreCase(clickedWorkoutActivity.getActivity().getCategories().get(0))) {
                        return new SHRWorkoutSessionAccessResult(false, SESSION_OPERATION_LIMIT_REACHED);
                    }
                }
            }

            return new SHRWorkoutSessionAccessResult(true, null);
        } else {
            return new SHRWorkoutSessionAccessResult(true, null);
        }
    }

    @Override
    public int findRequiredActivityCountForCompletion(SHRWorkoutSession workoutSession, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        int result = 0;
        if (workoutSession.getActivities() != null) {
            for (SHRWorkoutActivity workoutActivity : workoutSession.getActivities()) {
                if (isRequiredForWorkoutCompletion(workoutActivity, gameAvailabilityRuleEngine)) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * An activity counts when the engine allows it and it is unlocked, already completed or has a
     * positive reward counter; a locked, uncompleted activity without reward credit is left out
     * and does not block completion.
     */
    private boolean isRequiredForWorkoutCompletion(SHRWorkoutActivity workoutActivity, SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine) {
        return (!workoutActivity.isLocked() || workoutActivity.isCompleted() || adController.retrieveRewardCounter(workoutActivity.getActivity()) > 0) && gameAvailabilityRuleEngine.evaluate(workoutActivity.getActivity());
    }
}
