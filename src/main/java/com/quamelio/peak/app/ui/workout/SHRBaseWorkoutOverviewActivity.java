/*
 * Base screen for one workout plan's overview. It resolves the plan from workoutPlanId, looks up
 * that plan's session for the subclass's session source, hands the session's activities to the
 * adapter and requests downloads for games that are not yet available. Subclasses supply views,
 * listeners and state through abstract hooks, which onCreate and onResume call in a fixed order.
 * launchWorkoutSession either opens a warning dialog for a result, which onActivityResult handles
 * by cancelling or resuming started sessions, or starts the session from a reveal origin. Finished
 * downloads relaunch the session, and downloaded resource packages refresh the matching adapter
 * rows.
 */
package com.quamelio.peak.app.ui.workout;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.pckg.SHRResourcePackageHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.ui.general.activity.SHRBaseDownloadActivity;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.common.games.view.game.IGameController;

import common.platform.client.app.model.download.data.DownloadData;
import common.platform.client.app.model.workout.activity.WorkoutActivity;
import common.platform.client.app.model.workout.plan.WorkoutPlan;
import common.platform.client.app.model.workout.plan.WorkoutPlanRequirement;
import common.platform.client.app.model.workout.session.WorkoutSession;
import common.platform.client.app.model.workout.session.WorkoutSessionService;
import common.platform.client.app.model.workout.session.WorkoutSessionStatus;
import common.platform.client.app.model.analytics.service.AnalyticsService;
import common.platform.client.app.model.partner.remote.service.PartnerService;
import common.platform.client.app.model.game.GameService;
import common.platform.client.app.ui.workout.adapter.WorkoutAdapter;
import common.platform.client.app.ui.workout.view.WorkoutOverviewView;
import common.platform.client.app.ui.selection.info.WorkoutViewInfo;
import common.platform.client.toolkit.android.view.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tracking.schema.model.types.AnalyticsEventType;
import tracking.schema.model.types.ResourceDownloadSource;
import tracking.schema.model.events.WorkoutOverviewOpenedEvent;
import tracking.schema.model.events.WorkoutWarningResultEvent;
import tracking.schema.model.events.WorkoutResultEvent;

public abstract class SHRBaseWorkoutOverviewActivity extends SHRBaseDownloadActivity implements View.OnClickListener, WorkoutOverviewView {

    public final String className = SHRBaseWorkoutOverviewActivity.class.getCanonicalName();
    // Request code used when the launch intent opens the workout warning dialog
    public final int requestCode = 0b1000001100;

    @Inject
    public SHRWorkoutPlanRegistry workoutPlanRegistry;
    @Inject
    public SHRWorkoutViewInfoFactory workoutViewInfoFactory;
    @Inject
    public WorkoutSessionService workoutSessionService;
    @Inject
    public SHRCompetitionController competitionController;
    @Inject
    public SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine;
    @Inject
    public GameService gameService;
    @Inject
    public SHRGameFactory gameFactory;
    @Inject
    public IDictionaryPackageResolver dictionaryPackageResolver;
    @Inject
    public SHRWorkoutSessionController workoutSessionController;
    @Inject
    public AnalyticsService analyticsService;
    @Inject
    public SHRFTUEController ftueController;
    @Inject
    public SHROnboardingController onboardingController;
    @Inject
    public IGameController gameController;
    @Inject
    public SHRCategoryFactory categoryFactory;
    @Inject
    public SHRGameColorHelper gameColorHelper;
    @Inject
    public SHRBillingController billingController;
    @Inject
    public SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry;
    @Inject
    public SHRResourcePackageHelper resourcePackageHelper;
    @Inject
    public IAssetPackageResolver assetPackageResolver;
    @Inject
    public BillingStatusService billingStatusService;
    @Inject
    public PartnerService partnerService;
    @Inject
    public SHRAdController adController;

    /**
     * The extra injector fills this from the required "workoutPlanId" extra. getWorkoutPlan and
     * every analytics event in this class key on it, so it must be assigned before onCreate runs
     * its plan lookup.
     */
    public String workoutPlanId;

    /**
     * Must be set through setAdapter before a non-null session with activities is bound, because
     * bindWorkoutSession throws while it is null; onResourcePackageDownloaded also reads it
     * directly.
     */
    public WorkoutAdapter adapter;
    /**
     * Only read and written through its getter and setter in this class; getWorkoutViewInfo throws
     * until setWorkoutViewInfo has stored a value.
     */
    public WorkoutViewInfo workoutViewInfo;

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming it when it was
     * never set. The throw null that follows is never reached because that call always throws.
     * Every getter below follows the same pattern.
     */
    public final WorkoutViewInfo getWorkoutViewInfo()
    {
        WorkoutViewInfo workoutViewInfo = this.workoutViewInfo;
        if ( workoutViewInfo != null )
        {
            return workoutViewInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutViewInfo" );
        throw null;
    }

    public final SHRWorkoutViewInfoFactory getWorkoutViewInfoFactory()
    {
        SHRWorkoutViewInfoFactory workoutViewInfoFactory = this.workoutViewInfoFactory;
        if ( workoutViewInfoFactory != null )
        {
            return workoutViewInfoFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutViewInfoFactory" );
        throw null;
    }

    /**
     * Run first in onCreate, right after the superclass setup and before onInitState, so views
     * exist before state and plan loading.
     */
    public abstract void onInitViews();

    /**
     * Run last among the hooks in onCreate, after the plan and session have been passed to
     * onWorkoutPlanLoaded and before the opened event is tracked.
     */
    public abstract void onInitListeners();

    /**
     * Run between onInitViews and the plan lookup in onCreate.
     */
    public abstract void onInitState();

    /**
     * Called only from onCreate, and only when both the plan and its session were found; here the
     * plan comes first, but in onWorkoutSessionLoaded it comes second.
     */
    public abstract void onWorkoutPlanLoaded(WorkoutPlan workoutPlan, WorkoutSession workoutSession);

    /**
     * Called on every onResume once the plan exists, after the adapter has been bound; the session
     * argument may be null.
     */
    public abstract void onWorkoutSessionLoaded(WorkoutSession workoutSession, WorkoutPlan workoutPlan);

    /**
     * Called on each onResume before the session is bound to the adapter; it receives null when no
     * session exists for the plan.
     */
    public abstract void onSessionReady(WorkoutSession workoutSession);

    /**
     * Called at the start of onDownloadFinished, before the session is relaunched with the
     * downloaded game.
     */
    public abstract void onDownloadRequested(DownloadData downloadData);

    /**
     * Source value that scopes every session lookup here: getSessionForPlan passes it to
     * getSession, and onActivityResult uses it to fetch started sessions.
     */
    public abstract int getSessionSource();

    /**
     * A null session is ignored entirely. Otherwise missing games are requested first, then the
     * activities replace the adapter's list; a session whose getActivities returns null leaves the
     * adapter untouched.
     */
    public void bindWorkoutSession(WorkoutSession workoutSession)
    {
        List<WorkoutActivity> workoutActivities;
        if ( workoutSession != null )
        {
            downloadMissingActivities( workoutSession );
            workoutActivities = workoutSession.getActivities();
        }
        else
        {
            workoutActivities = null;
        }

        if (workoutActivities != null)
        {
            WorkoutAdapter workoutAdapter = this.adapter;

            if (workoutAdapter != null)
            {
                workoutAdapter.setWorkouts(workoutActivities);
            }
            else
            {
                // A non-null activity list with no adapter set raises an error instead of being
                // skipped.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }

    /**
     * Sends today's id to the session service together with the ids of the plans that may be
     * updated, so the registry order carries through to the list.
     */
    public final void updateTodaysWorkoutSessions() {
        List<String> workoutPlanIds = new ArrayList<>();

        for (WorkoutPlan workoutPlan : workoutPlanRegistry.getWorkoutPlans()) {

            // Plans needing a subscription are left out: for plan A with no requirements and plan
            // B with SUBSCRIPTION_NEEDED, only ["A"] is sent.
            if (!workoutPlan.hasRequirement(WorkoutPlanRequirement.SUBSCRIPTION_NEEDED)) {
                workoutPlanIds.add(workoutPlan.getId());
            }
        }

        workoutSessionService.updateSessions(workoutPlanIds, TimeUtils.getTodayId());
    }

    /**
     * Null or empty input does nothing. Each session gets its own cancel event and its own cancel
     * call, so three sessions yield three events, and every event carries this screen's
     * workoutPlanId.
     */
    public final void onWorkoutWarningsCancelled(List<? extends WorkoutSession> workoutsToCancel) {

        if (workoutsToCancel == null) {
            return;
        }

        if (!workoutsToCancel.isEmpty()) {
            for (WorkoutSession workoutSession : workoutsToCancel) {
                analyticsService.track(
                        new WorkoutWarningResultEvent(workoutPlanId, AnalyticsEventType.SHRWorkoutWarningResultCancel));
                workoutSessionService.cancelSession(workoutSession);
            }
        }
    }

    /**
     * Null or empty input does nothing. Otherwise exactly one resume event is tracked and only the
     * first session is resumed, even when the list holds several.
     */
    public final void resumeWorkoutFromWarning(List<? extends WorkoutSession> workoutsToResume) {

        if (workoutsToResume == null) {
            return;
        }

        if (!workoutsToResume.isEmpty()) {
            analyticsService.track(
                    new WorkoutWarningResultEvent(workoutPlanId, AnalyticsEventType.SHRWorkoutWarningResultResume));
            WorkoutSession workoutToResume = workoutsToResume.get(0);

            Intent intent = workoutSessionController.getResumeIntent(this, workoutToResume);
            // CLEAR_TOP brings the target forward in this task, finishing any activities stacked
            // above an existing instance of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public final SHRAdController getAdController()
    {
        SHRAdController adController = this.adController;
        if (adController != null)
        {
            return adController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "adController" );
        throw null;
    }

    public final WorkoutAdapter getAdapter()
    {
        WorkoutAdapter workoutAdapter = this.adapter;
        if (workoutAdapter != null)
        {
            return workoutAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "adapter" );
        throw null;
    }

    public final AnalyticsService getAnalyticsService()
    {
        AnalyticsService analyticsService = this.analyticsService;
        if (analyticsService != null)
        {
            return analyticsService;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "analyticsService" );
        throw null;
    }

    public final IAssetPackageResolver getAssetPackageResolver()
    {
        IAssetPackageResolver assetPackageResolver = this.assetPackageResolver;
        if (assetPackageResolver != null)
        {
            return assetPackageResolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "assetPackageResolver" );
        throw null;
    }

    public final SHRBillingController getBillingController()
    {
        SHRBillingController billingController = this.billingController;
        if (billingController != null)
        {
            return billingController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "billingController" );
        throw null;
    }

    public final BillingStatusService getBillingStatusService()
    {
        BillingStatusService billingStatusService = this.billingStatusService;
        if (billingStatusService != null)
        {
            return billingStatusService;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "billingStatusService" );
        throw null;
    }

    public final SHRCategoryFactory getCategoryFactory()
    {
        SHRCategoryFactory categoryFactory = this.categoryFactory;
        if (categoryFactory != null)
        {
            return categoryFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "categoryFactory" );
        throw null;
    }

    public final SHRCompetitionController getCompetitionController()
    {
        SHRCompetitionController competitionController = this.competitionController;
        if (competitionController != null)
        {
            return competitionController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "competitionController" );
        throw null;
    }

    /**
     * Uses the one-argument getSessionForPlan, which passes the whole plan. Returns null when the
     * registry has no plan for workoutPlanId or no session exists.
     */
    public final WorkoutSession getCurrentWorkoutSession()
    {
        WorkoutPlan workoutPlan = getWorkoutPlan();
        if (workoutPlan != null)
        {
            return getSessionForPlan( workoutPlan );
        }
        return null;
    }

    public final IDictionaryPackageResolver getDictionaryPackageResolver()
    {
        IDictionaryPackageResolver dictionaryPackageResolver = this.dictionaryPackageResolver;
        if (dictionaryPackageResolver != null)
        {
            return dictionaryPackageResolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "dictionaryPackageResolver" );
        throw null;
    }

    public final SHRFTUEController getFtueController()
    {
        SHRFTUEController ftueController = this.ftueController;
        if (ftueController != null)
        {
            return ftueController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "ftueController" );
        throw null;
    }

    public final SHRGameAvailabilityRuleEngine getGameAvailabilityRuleEngine()
    {
        SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine = this.gameAvailabilityRuleEngine;
        if (gameAvailabilityRuleEngine != null)
        {
            return gameAvailabilityRuleEngine;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "gameAvailabilityRuleEngine" );
        throw null;
    }

    public final SHRGameColorHelper getGameColorHelper()
    {
        SHRGameColorHelper gameColorHelper = this.gameColorHelper;
        if (gameColorHelper != null)
        {
            return gameColorHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "gameColorHelper" );
        throw null;
    }

    public final IGameController getGameController()
    {
        IGameController gameController = this.gameController;
        if (gameController != null)
        {
            return gameController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "gameController" );
        throw null;
    }

    public final SHRGameFactory getGameFactory()
    {
        SHRGameFactory gameFactory = this.gameFactory;
        if (gameFactory != null)
        {
            return gameFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "gameFactory" );
        throw null;
    }

    public final GameService getGameService()
    {
        GameService gameService = this.gameService;
        if (gameService != null)
        {
            return gameService;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "gameService" );
        throw null;
    }

    public final SHROnboardingController getOnboardingController()
    {
        SHROnboardingController onboardingController = this.onboardingController;
        if (onboardingController != null)
        {
            return onboardingController;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "onboardingController" );
        throw null;
    }

    public final SHRWorkoutPlanGroupRegistry getWorkoutPlanGroupRegistry()
    {
        SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry = this.workoutPlanGroupRegistry;
        if (workoutPlanGroupRegistry != null)
        {
            return workoutPlanGroupRegistry;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutPlanGroupRegistry" );
        throw null;
    }

    /**
     * Checks the registry before the id, so with both unset the exception names
     * workoutPlanRegistry. A missing plan comes back as null, and every caller in this class
     * checks for that.
     */
    public final WorkoutPlan getWorkoutPlan()
    {
        SHRWorkoutPlanRegistry workoutPlanRegistry = this.workoutPlanRegistry;
        if (workoutPlanRegistry != null)
        {
            String workoutPlanId = this.workoutPlanId;
            if (workoutPlanId != null)
            {
                return workoutPlanRegistry.getWorkoutPlan( workoutPlanId );
            }
            Intrinsics.throwUninitializedPropertyAccessException( "workoutPlanId" );
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutPlanRegistry" );
        throw null;
    }

    public final String getWorkoutPlanId()
    {
        String workoutPlanId = this.workoutPlanId;
        if (workoutPlanId != null)
        {
            return workoutPlanId;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutPlanId" );
        throw null;
    }

    public final WorkoutSessionService getWorkoutSessionService()
    {
        WorkoutSessionService services = this.workoutSessionService;
        if (services != null)
        {
            return services;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "workoutSessionService" );
        throw null;
    }

    /**
     * No null check is made here: storing null makes getAdapter and bindWorkoutSession throw
     * later.
     */
    public final void setAdapter(WorkoutAdapter workoutAdapter)
    {
        this.adapter = workoutAdapter;
    }

    public final void setWorkoutPlanId(String workoutPlanId) {
        this.workoutPlanId = workoutPlanId;
    }

    public final void setWorkoutViewInfo(WorkoutViewInfo workoutViewInfo)
    {
        this.workoutViewInfo = workoutViewInfo;
    }

    // Requests a download for every activity whose game is not available yet
    public final void downloadMissingActivities(WorkoutSession workoutSession) {
        List<WorkoutActivity> activities;
        // A null session, a null activity list and an empty list all return without requesting
        // anything.
        if (workoutSession == null) {
            activities = null;
        } else {
            activities = workoutSession.getActivities();
        }

        if (activities == null || activities.isEmpty()) {
            return;
        }

        for (WorkoutActivity workoutActivity : activities) {
            // An activity counts as missing when the availability rule engine rejects its game,
            // not by its downloaded state as in downloadUnavailableGames. Each such activity gets
            // its own request, passing this activity, the session and true.
            if (!this.gameAvailabilityRuleEngine.evaluate(workoutActivity.getGame())) {
                workoutSessionService.requestActivityDownload(this, workoutSession, workoutActivity, true);
            }
        }
    }

    /**
     * Resolves the finished game by identifier and relaunches the session, using the download's
     * view as the reveal origin. With no identifier, or when the factory yields null, the session
     * is launched without a last game, so a launch is attempted either way.
     */
    @Override
    public void onDownloadFinished(DownloadData downloadData) {

        // Throws at once if a null DownloadData arrives.
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        onDownloadRequested(downloadData);
        SHRGame game = null;

        if (downloadData.getGameIdentifier() != null) {
            game = gameFactory.gameForIdentifier(downloadData.getGameIdentifier());
        }

        if (game != null) {
            launchWorkoutSession(downloadData.getView(), game);
        } else {
            launchWorkoutSession(downloadData.getView(), (SHRGame) null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WorkoutSession workoutSession;
        super.onCreate(savedInstanceState);
        onInitViews();
        onInitState();
        // getWorkoutPlan throws if workoutPlanId or the registry is still null here, so both must
        // be in place before this point.
        WorkoutPlan workoutPlan = getWorkoutPlan();

        if (workoutPlan != null) {
            // This lookup uses the plan-object form of getSession, unlike onResume, which passes
            // only the plan id.
            workoutSession = getSessionForPlan(workoutPlan);
            if (workoutSession != null) {
                onWorkoutPlanLoaded(workoutPlan, workoutSession);
            }
        }
        onInitListeners();
        // Tracked even when no plan or session was found.
        analyticsService.track(new WorkoutOverviewOpenedEvent(workoutPlanId));
    }

    @Override
    public void onResume() {

        super.onResume();

        WorkoutPlan workoutPlan = getWorkoutPlan();
        WorkoutSession workoutSession = null;

        if (workoutPlan != null) {
            // Passing false selects the id-based getSession lookup.
            workoutSession = getSessionForPlan(workoutPlan, false);
            if (workoutSession != null) {
                // Only an existing session is marked resumed; the hooks below still run with null.
                workoutSessionService.markResumed(workoutSession);
            }

            onSessionReady(workoutSession);
            bindWorkoutSession(workoutSession);
            onWorkoutSessionLoaded(workoutSession, workoutPlan);
            // Runs on every resume where this screen's plan exists, after the screen has been
            // bound.
            updateTodaysWorkoutSessions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass call above.
        if (requestCode == this.requestCode) {
            analyticsService.track(new WorkoutResultEvent(workoutPlanId));
            // The same started-session list serves both branches: case 2 cancels all of it, and
            // case 1 resumes only its first entry. Any other result code only leaves the
            // WorkoutResultEvent tracked.
            List<WorkoutSession> workoutsToCancel = workoutSessionService.getSessions(getSessionSource(), WorkoutSessionStatus.SHRWorkoutStatusStarted);
            // 2: the started workouts are cancelled, 1: the first started workout is resumed
            switch (resultCode) {
                case 2:
                    onWorkoutWarningsCancelled(workoutsToCancel);
                    // After cancelling, the session is relaunched without a view, so its reveal
                    // origin is (0, 0), and without a last game.
                    launchWorkoutSession(null, null);
                    break;
                case 1:
                    resumeWorkoutFromWarning(workoutsToCancel);
                    break;
            }
        }
    }

    @Override
    public void onResourcePackageDownloaded(DownloadData downloadData, String packageId) {

        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        Intrinsics.checkParameterIsNotNull(packageId, "packageId");
        // Maps the package to its games; a null list means there is nothing to refresh.
        final List<SHRBaseGame> games = this.resourcePackageHelper.getGamesForPackage(packageId);

        if (games != null) {
            for (SHRBaseGame game : games) {

                // Only SHRGame instances can be located in the adapter; other SHRBaseGame kinds
                // are skipped.
                if (game instanceof SHRGame) {
                    int gamePosition = adapter.getGamePosition((SHRGame) game);

                    // getGamePosition returns -1 for games not shown, so a package with two games,
                    // only one of them at position 3, refreshes just row 3.
                    if (gamePosition != -1) {
                        adapter.notifyItemChanged(gamePosition);
                    }
                }
            }
        }
    }

    /**
     * Defaults to true, the plan-object lookup used by onCreate and getCurrentWorkoutSession.
     */
    public final WorkoutSession getSessionForPlan(WorkoutPlan workoutPlan) {
        return getSessionForPlan(workoutPlan, true);
    }

    /**
     * Both branches scope the lookup by getSessionSource(). true passes the whole plan and false
     * only its id, and either result may be null.
     */
    public final WorkoutSession getSessionForPlan(WorkoutPlan workoutPlan, boolean updateSessions) {

        // Throws on a null plan before any lookup is made.
        Intrinsics.checkParameterIsNotNull(workoutPlan, "workoutPlan");
        WorkoutSession session = null;

        if (updateSessions) {
            session = workoutSessionService.getSession(workoutPlan, getSessionSource());
        } else {
            session = workoutSessionService.getSession(workoutPlan.getId(), getSessionSource());
        }

        return session;
    }

    public final void downloadUnavailableGames(View v) {

        Intrinsics.checkParameterIsNotNull(v, "v");
        WorkoutSession currentWorkoutSession = getCurrentWorkoutSession();

        // Nothing happens without a current session or with a null activity list.
        if (currentWorkoutSession != null && currentWorkoutSession.getActivities() != null) {
            List<SHRBaseGame> games = new ArrayList<>();
            List<WorkoutActivity> activities = currentWorkoutSession.getActivities();

            if (activities != null) {
                for (WorkoutActivity item : activities) {
                    // Unlike downloadMissingActivities, this checks isDownloaded and batches all
                    // missing games into one download through the download controller, with v as
                    // the download's view.
                    if (!item.isDownloaded(this)) {
                        games.add(item.getGame());
                    }
                }
            }

            // A session whose games are all downloaded starts no download.
            if (!games.isEmpty()) {
                downloadGames(games, v);
            }
        }
    }

    public final void launchWorkoutSession(View v, SHRGame SHRLastGame) {
        Intent intent;
        WorkoutSession currentWorkoutSession = getCurrentWorkoutSession();

        // Without a session there is nothing to launch.
        if (currentWorkoutSession == null) {
            return;
        }
        // A last game makes the controller build the intent with that game's identifier; otherwise
        // the plain launch intent is used.
        if (SHRLastGame != null) {
            intent = workoutSessionController.getLaunchIntent(this, currentWorkoutSession, SHRLastGame.getIdentifier());
        } else {
            intent = workoutSessionController.getLaunchIntent(this, currentWorkoutSession);
        }

        // The controller may decline by returning null.
        if (intent == null) {
            return;
        }
        // A true "dialog" extra means the intent opens the warning dialog. It is started for a
        // result so that onActivityResult can cancel or resume the started sessions.
        if (intent.hasExtra("dialog") && intent.getBooleanExtra("dialog", false)) {
            startActivityForResult(intent, this.requestCode);
        } else {

            Point originPoint;
            // The reveal origin comes from the tapped view, or is a default Point at (0, 0) when
            // there is no view, as after a cancelled warning.
            if (v != null) {
                originPoint = ViewUtils.getOriginPoint(v);
            } else {
                originPoint = new Point();
            }

            intent.putExtra("revealOrigin", originPoint);
            startActivity(intent);
            // An enter animation of 0 means none, while this screen fades out with the given
            // animation.
            overridePendingTransition(0, R.anim.activity_transition_fade_out);
        }
    }

    /**
     * Builds download data marked as coming from the games list, with view as its view, and hands
     * a single game to the download controller; a null view fails the check under the name
     * "target".
     */
    public final void downloadGame(SHRBaseGame game, View view) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(view, "target");
        DownloadData.Builder builder = new DownloadData.Builder();
        builder.setSource(ResourceDownloadSource.SHRResourceDownloadSourceGamesList);
        builder.setView(view);
        DownloadData downloadData = builder.build();

        getDownloadController().startDownload(this, downloadData, game);
    }

    /**
     * Builds the same download data as downloadGame but passes a whole list in one call, and it
     * makes no null checks. The raw List cast lets the wildcard-typed list be passed to
     * startDownload.
     */
    public final void downloadGames(List<? extends SHRBaseGame> games, View view) {

        DownloadData.Builder builder = new DownloadData.Builder();
        builder.setSource(ResourceDownloadSource.SHRResourceDownloadSourceGamesList);
        builder.setView(view);
        DownloadData downloadData = builder.build();

        getDownloadController().startDownload(this, downloadData, (List) games);
    }
}
