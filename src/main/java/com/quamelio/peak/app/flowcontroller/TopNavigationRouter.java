/*
 * Static helpers that build the Intents for the app's main screens, so callers can start a
 * destination without naming the activity class behind it. Most methods forward to a static
 * getIntent on the target activity. A few choose the target at runtime: the home screen depends on
 * a partner session check, and the pregame screen depends on whether the game is seasonal. Some
 * overloads fill in a default argument and then delegate. The class is abstract and has no fields,
 * so it is only used through its static methods.
 */
package com.quamelio.peak.app.flowcontroller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.quamelio.peak.app.compose.AllGamesActivity;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.partner.healios.Healios;
import com.quamelio.peak.app.ui.advertising.ingamead.InGameAdActivity;
import com.quamelio.peak.app.ui.assessments.AssessmentReportActivity;
import com.quamelio.peak.app.ui.assessments.AssessmentTestActivity;
import com.quamelio.peak.app.ui.assessments.AssessmentsActivity;
import com.quamelio.peak.app.ui.assessments.PreAssessmentTestActivity;
import com.quamelio.peak.app.ui.ftuev2.FtueContainerActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.SHRGameScoreTrendActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.SeasonalPreGameActivity;
import com.quamelio.peak.app.ui.games.GamesListSource;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.homescreen.HomeActivity;
import com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationActivity;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity;
import com.quamelio.peak.app.ui.login.LoginActivity;
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity;
import com.quamelio.peak.app.ui.performancev2.PerformanceTabActivity;
import com.quamelio.peak.app.ui.settings.NotificationActivity;
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.domain.assessments.model.AssessmentType;

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource;

public abstract class TopNavigationRouter {
    /**
     * When the context belongs to a dreams session, returns the partner splash intent; otherwise
     * returns the normal HomeActivity intent.
     */
    public static Intent getHomeIntent(Context context) {
        if (Healios.isDreamsSession(context)) {
            return Healios.getSplashIntent(context);
        } else {
            return HomeActivity.getIntent(context);
        }
    }

    public static Intent getGamesListIntent(Context context, GamesListSource source,
                                            SHRAdvGame advGame, IABTestingDispatcher ABTestingDispatcher) {
        return AllGamesActivity.getIntent(context, source);
    }

    /**
     * Unlike most destinations here, this builds a plain explicit Intent with no extras.
     */
    public static Intent getPerformanceIntent(Context context) {
        return new Intent(context, PerformanceTabActivity.class);
    }

    public static Intent getAssessmentsIntent(Context context) {
        return AssessmentsActivity.getIntent(context);
    }

    public static Intent getAccountIntent(Context context) {
        return ProfileActivity.getIntent(context);
    }

    public static Intent getPreAssessmentTestIntent(Context context, AssessmentType assessmentType) {
        return PreAssessmentTestActivity.getIntent(context, assessmentType);
    }

    public static Intent getAssessmentTestIntent(Context context, AssessmentType assessmentType) {
        return AssessmentTestActivity.getIntent(context, assessmentType);
    }

    /**
     * The type and outcome id are forwarded unchanged; this router performs no check on either.
     */
    public static Intent getAssessmentReportIntent(Context context, AssessmentType assessmentType, String assessmentOutcomeId) {
        return AssessmentReportActivity.getIntent(context, assessmentType, assessmentOutcomeId);
    }

    /**
     * revealCenterInScreenCoordinates may be null and is passed on as is to whichever pregame
     * activity is chosen.
     */
    public static Intent getPregameIntent(Context context, SHRGameSession session, @Nullable Point revealCenterInScreenCoordinates) {
        return buildPregameIntent(context, session, revealCenterInScreenCoordinates);
    }

    /**
     * The last played session reaches GameSummaryActivity unchanged.
     */
    public static Intent getGameSummaryIntent(Context context, SHRGameSession lastPlayedSession) {
        return GameSummaryActivity.getIntent(context, lastPlayedSession);
    }

    /**
     * Defaults ignoredExpiration to false before delegating to the three-argument overload.
     */
    public static Intent getWorkoutOverviewIntent(Context context, String workoutId) {
        return TopNavigationRouter.getWorkoutOverviewIntent(context, workoutId, false);
    }

    public static Intent getWorkoutOverviewIntent(Context context, String workoutId, boolean ignoredExpiration) {
        return WorkoutOverviewActivity.getIntent(context, workoutId, ignoredExpiration);
    }

    /**
     * Chooses by the session's game: a seasonal game opens SeasonalPreGameActivity, and any other
     * game opens PreGameActivity, both with the same arguments. The session and its game must be
     * non-null, because both are dereferenced here.
     */
    private static Intent buildPregameIntent(Context context, SHRGameSession session, @Nullable Point revealCenterInScreenCoordinates) {
        return session.getGame().isSeasonal() ?
                SeasonalPreGameActivity.getIntent(context, session, revealCenterInScreenCoordinates) :
                PreGameActivity.getIntent(context, session, revealCenterInScreenCoordinates);
    }

    /**
     * Both arguments are forwarded unchanged; the router adds no logic of its own for the
     * registration flow.
     */
    public static Intent getRegistrationIntent(Context context, boolean ftueSource,
                                               SHRGuestLoginRegistrationSource source) {
        return RegistrationFlowActivity.getIntent(context, ftueSource, source);
    }

    public static Intent getEditPBSGoalIntent(Context context, boolean ftueSource) {
        return SHREditPBSGoalActivity.getIntent(context, ftueSource);
    }

    public static Intent getGameScoreTrendIntent(Context context, SHRGameSession session) {
        return SHRGameScoreTrendActivity.getIntent(context, session);
    }

    /**
     * Passes page number 0 to the activity, the same result as calling the Integer overload with
     * 0.
     */
    public static Intent getPBSExplanationIntent(Context context) {
        return SHRPBSExplanationActivity.getIntent(context, 0);
    }

    public static Intent getPBSExplanationIntent(Context context, Integer pageNumber) {
        return SHRPBSExplanationActivity.getIntent(context, pageNumber);
    }

    public static Intent getNotificationsIntent(Context context, boolean isDeepLinkFlow) {
        return NotificationActivity.getIntent(context, isDeepLinkFlow);
    }

    /**
     * Defaults isDeepLinkFlow to false before delegating, for callers that are not in a deep-link
     * flow.
     */
    public static Intent getNotificationsIntent(Context context) {
        return TopNavigationRouter.getNotificationsIntent(context, false);
    }

    public static Intent getInGameAdIntent(Context context, SHRGameSession gameSession) {
        return InGameAdActivity.getIntent(context, gameSession);
    }

    public static Intent getLoginIntent(Context context, boolean clearData) {
        return LoginActivity.getIntent(context, clearData);
    }

    /**
     * Builds a plain explicit Intent for FtueContainerActivity, like the performance destination,
     * without going through a factory method on the activity.
     */
    public static Intent getFtueIntroActivity(Context context) {
        return new Intent(context, FtueContainerActivity.class);
    }
}
