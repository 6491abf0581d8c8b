/*
 * Builds a workout-picking screen that is rebuilt on every resume: a horizontal featured carousel
 * with a page indicator, plus two horizontal rows of workout groups, all fed from today's workout
 * sessions. Session lists come from the workout session service. They are ordered by a fixed list
 * of plan-id fragments, may get a first-time-user workout placed first, and are then turned into
 * view infos through the plan registry and the view info factory. Views are looked up through a
 * per-activity cache. setupFeaturingViews must run before loadWorkoutPlanGroup or
 * refreshWorkoutGroups, because it creates the adapters and the indicator they fill.
 */
package com.quamelio.peak.app.ui.workoutselection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.u.a.U;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarDownloadActivity;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.games.view.game.IGameController;

import shared.mobile.app.main.ViewIds;
import shared.mobile.app.main.domain.notification.service.BillingHelper;
import shared.mobile.app.main.domain.onboarding.OnboardingStep;
import shared.mobile.app.main.domain.onboarding.OnboardingStepListener;
import shared.mobile.app.main.domain.download.data.DownloadData;
import shared.mobile.app.main.domain.workout.group.WorkoutPlanGroup;
import shared.mobile.app.main.domain.workout.group.sort.carousel.WorkoutPlansCarouselSorter;
import shared.mobile.app.main.domain.workout.plan.WorkoutPlan;
import shared.mobile.app.main.domain.workout.plan.WorkoutPlanRequirement;
import shared.mobile.app.main.domain.workout.session.WorkoutSession;
import shared.mobile.app.main.domain.workout.session.WorkoutSessionService;
import shared.mobile.app.main.domain.workout.session.WorkoutSessionStatus;
import shared.mobile.app.main.domain.user.ftue.FtueHelper;
import shared.mobile.app.main.domain.partner.controller.impl.PartnerController;
import shared.mobile.app.main.domain.advgame.AdvGameService;
import shared.mobile.app.main.ui.workoutselection.OnboardingLayoutListener;
import shared.mobile.app.main.ui.workoutselection.adapter.WorkoutsAdapter;
import shared.mobile.app.main.ui.workoutselection.featured.FeaturedWorkoutItem;
import shared.mobile.app.main.ui.workoutselection.listener.WorkoutPlanClickListener;
import shared.mobile.app.main.ui.workoutselection.listener.WorkoutSelectionCallbacks;
import shared.mobile.app.main.ui.workoutselection.info.WorkoutViewInfo;
import shared.mobile.app.main.ui.home.featuring.adapter.FeaturingViewAdapter;
import shared.mobile.app.main.ui.home.featuring.item.FeaturedItem;
import shared.mobile.app.widget.view.indicator.PageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import analytics.model.event.source.ModuleSource;

/**
 * Subclasses must implement showFtueStep and startWorkoutPlan, and may override
 * onWorkoutViewsReady, getPlansOrder, toFeaturedItems and refreshWorkoutGroups.
 */
public abstract class SHRBaseWorkoutSelectionActivity extends SHRBottomNavBarDownloadActivity implements WorkoutPlanClickListener, OnboardingStepListener, WorkoutSelectionCallbacks {

  /**
   * Replaced by a new adapter on every resume through setupFeaturingViews, and filled by
   * loadWorkoutPlanGroup.
   */
  public FeaturingViewAdapter featuringViewAdapter;
  /**
   * Recreated on each resume and filled by refreshWorkoutGroups from the curated group;
   * categoryWorkoutsAdapter below does the same for the skill group.
   */
  public WorkoutsAdapter curatedWorkoutsAdapter;
  public WorkoutsAdapter categoryWorkoutsAdapter;
  /**
   * Kept across resumes so the previous instance can be detached from the featured RecyclerView
   * before a new one is attached.
   */
  public PageIndicator pageIndicator;
  /**
   * Raw map from view id to View, created lazily by findViewCached; nothing in this class clears
   * it, so each found id keeps resolving to the same View object.
   */
  public HashMap viewCache;

  @Inject
  public SHRWorkoutPlanRegistry workoutPlanRegistry;
  @Inject
  public SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry;
  @Inject
  public WorkoutSessionService workoutSessionService;
  @Inject
  public SHRWorkoutViewInfoFactory workoutViewInfoFactory;
  @Inject
  public SHRCompetitionController competitionController;
  @Inject
  public PartnerController partnerController;
  @Inject
  public SHRWorkoutSessionController workoutSessionController;
  @Inject
  public GameService gameService;
  @Inject
  public SHRGameFactory gameFactory;
  @Inject
  public SHRAdvGameFactory advGameFactory;
  @Inject
  public IGameController gameController;
  @Inject
  public IAdvGameController advGameController;
  @Inject
  public AdvGameService advGameService;
  @Inject
  public BillingHelper notificationService;
  @Inject
  public SHRBillingController billingController;

  @Inject
  public SHRFTUEController ftueController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before any findViewCached call, since every cached lookup
    // searches this layout.
    setContentView(R.layout.activity_base_workout_selection);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Storing the new intent means later getIntent calls see the latest launch arguments rather
    // than the ones the activity was created with.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The order matters: setupFeaturingViews creates the adapters and indicator that
    // onWorkoutViewsReady and refreshWorkoutGroups use, and on the first resume those fields are
    // still null until it runs.
    setupFeaturingViews();
    onWorkoutViewsReady();
    refreshWorkoutGroups();
    loadFreeWorkoutSessions();
  }

  public final IAdvGameController getAdvGameController() {
    return advGameController;
  }

  public final SHRAdvGameFactory getAdvGameFactory() {
    return advGameFactory;
  }

  public final SHRBillingController getBillingController() {
    return billingController;
  }

  public final SHRCompetitionController getCompetitionController() {
    return competitionController;
  }

  public final FeaturingViewAdapter getFeaturingViewAdapter() {
    return featuringViewAdapter;
  }

  public final SHRFTUEController getFtueController() {
    return ftueController;
  }

  public final IGameController getGameController() {
    return gameController;
  }

  public final SHRGameFactory getGameFactory() {
    return gameFactory;
  }

  public final GameService getGameService() {
    return gameService;
  }

  public final PageIndicator getPageIndicator() {
    return pageIndicator;
  }

  public final SHRWorkoutSessionController getWorkoutSessionController() {
    return workoutSessionController;
  }

  public final WorkoutSessionService getWorkoutSessionService() {
    return workoutSessionService;
  }

  /**
   * Hands the ids of all workout plans that need no subscription to the
   * workout session service for today.
   */
  public final void loadFreeWorkoutSessions() {
    List<String> freePlanIds = new ArrayList<>();
    for (WorkoutPlan workoutPlan : workoutPlanRegistry.getAll()) {
      // Only the SUBSCRIPTION_NEEDED requirement excludes a plan; plans with other requirements,
      // or with none, count as free.
      if (!workoutPlan.hasRequirement(WorkoutPlanRequirement.SUBSCRIPTION_NEEDED)) {
        freePlanIds.add(workoutPlan.getId());
      }
    }
    // The list is keyed by today's id, and an empty registry still passes an empty list.
    workoutSessionService.addPlanIds(freePlanIds, TimeUtils.getTodayId());
  }

  /**
   * Supplies the default ordering fragments for sortWorkoutSessions; subclasses can override it to
   * change the carousel order.
   */
  public String[] getPlansOrder(){
    return WorkoutPlansCarouselSorter.PLANS_ORDER;
  }

  public void setupFeaturingViews() {
    // A new adapter on each call, so items shown before a resume are dropped until
    // loadWorkoutPlanGroup sets them again.
    featuringViewAdapter = new FeaturingViewAdapter(this);

    // Setup featuring recyclerView
    ((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    ((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView)).setAdapter(featuringViewAdapter);
    // The U call is skipped whenever the featured list already has a fling listener set.
    if (((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView)).getOnFlingListener() == null) {
      new U().a((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView));
    }

    ((RecyclerView) findViewCached(ViewIds.home_category_workouts_recyclerview)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    ((RecyclerView) findViewCached(ViewIds.home_curated_workouts_recyclerview)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    // Both row adapters are rebuilt on each call with this activity passed in, replacing any items
    // they held.
    categoryWorkoutsAdapter = new WorkoutsAdapter(this);
    curatedWorkoutsAdapter = new WorkoutsAdapter(this);

    ((RecyclerView) findViewCached(ViewIds.home_category_workouts_recyclerview)).setAdapter(categoryWorkoutsAdapter);
    ((RecyclerView) findViewCached(ViewIds.home_curated_workouts_recyclerview)).setAdapter(curatedWorkoutsAdapter);

    // If we already have a PageIndicator, unregister it from the RecyclerView. This is because a
    // new PageIndicator is created in onResume.
    if (pageIndicator != null) {
      ((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView)).b(pageIndicator);
    }
    // Built on every call; it draws into the page indicator container using the page_indicator
    // drawable.
    pageIndicator = new PageIndicator(this, (LinearLayout) findViewCached(ViewIds.page_indicator_linear_layout), R.drawable.page_indicator);
    if (pageIndicator != null) {
      pageIndicator.attachToRecyclerView((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView));
    }
  }

  /**
   * Inserts today's session for planId at index 0 and shifts the rest right, so [A, B] becomes [F,
   * A, B]. Nothing happens when today has no session for that plan or the list is null. The list
   * must be mutable.
   */
  public final void addWorkoutSessionFirst(List<WorkoutSession> workoutSessions, String planId) {
    WorkoutSession workoutSession = workoutSessionService.getSessionForPlan(planId, TimeUtils.getTodayId());
    if(workoutSession != null && workoutSessions!=null) {
      workoutSessions.add(0, workoutSession);
    }
  }

  /**
   * The default defers display until layout through showOnboardingStepOnLayout; subclasses may
   * override this.
   */
  public void scheduleOnboardingStep(OnboardingStep onboardingStep) {
    showOnboardingStepOnLayout(onboardingStep);
  }

  /**
   * Registers a global layout listener on the featured list, so the step is handled after the view
   * tree lays out rather than immediately.
   */
  public final void showOnboardingStepOnLayout(final OnboardingStep step) {
    ((RecyclerView) findViewCached(ViewIds.home_featuring_recyclerView)).getViewTreeObserver().addOnGlobalLayoutListener(
      new OnboardingLayoutListener(this, step));
  }

  @Override
  public void onWorkoutPlanSelected(String workoutPlanId) {
    // Hands the id straight to the subclass's startWorkoutPlan.
    startWorkoutPlan(workoutPlanId);
  }

  /**
   * Fills the featured carousel for one group. The carousel and the indicator container are both
   * hidden when the id is unknown or when no session maps to a known plan.
   */
  public final void loadWorkoutPlanGroup(String workoutPlanGroupId) {
    WorkoutPlanGroup planGroup = workoutPlanGroupRegistry.findById(workoutPlanGroupId);
    if (planGroup != null) {
      // Today's sessions take priority and are not filtered by the group; the group's own sessions
      // are used only when the day has none.
      List<WorkoutSession> workoutSessions = workoutSessionService.getSessionsForDay(TimeUtils.getTodayId());
      if (workoutSessions == null || workoutSessions.isEmpty()) {
        workoutSessions = workoutSessionService.getSessionsForGroup(planGroup, true);
      }

      // Sorting happens before the first-time-user insert, so that workout stays at index 0
      // whatever the plan order is.
      workoutSessions = sortWorkoutSessions(workoutSessions);

      addFtueWorkoutIfNeeded(workoutSessions);
      // Sessions whose plan is missing from the registry are dropped here, so the list can end up
      // empty even when sessions exist.
      List<WorkoutViewInfo> viewInfos = toViewInfos(workoutSessions);
      if (!viewInfos.isEmpty()) {
        // orderFeaturedItems may swap the first two items, so the indicator colours are computed
        // from the final order.
        List<FeaturedItem<?>> featuredItems = orderFeaturedItems(toFeaturedItems(viewInfos, partnerController));
        featuringViewAdapter.setItems(featuredItems);
        findViewCached(ViewIds.home_featuring_recyclerView).setVisibility(View.VISIBLE);
        // pageIndicator is null only if setupFeaturingViews has not run yet.
        if (pageIndicator != null) {
          updatePageIndicator(featuredItems, (LinearLayout) findViewCached(ViewIds.page_indicator_linear_layout), pageIndicator);
        }
      } else {
        findViewCached(ViewIds.home_featuring_recyclerView).setVisibility(View.GONE);
        findViewCached(ViewIds.page_indicator_linear_layout).setVisibility(View.GONE);
      }
    } else {
      findViewCached(ViewIds.home_featuring_recyclerView).setVisibility(View.GONE);
      findViewCached(ViewIds.page_indicator_linear_layout).setVisibility(View.GONE);
    }
  }

  public final void addFtueWorkoutIfNeeded(List<WorkoutSession> workoutSessions) {
    // Depends on the first-time-user state read through the activity context; when that check is
    // false the list is left untouched.
    if (FtueHelper.FtueCheck.shouldShowFtue(getActivityContext())) {
      addWorkoutSessionFirst(workoutSessions, "com.quamelio.peak.workout.special.ftue");
    }
  }

  /**
   * Keeps the input order. Each session's plan is looked up by id and skipped when the registry
   * has no such plan, so the result can be shorter than the input.
   */
  public final List<WorkoutViewInfo> toViewInfos(List<? extends WorkoutSession> workoutSessions) {
    List<WorkoutViewInfo> viewInfos = new ArrayList<>();

    for (WorkoutSession workoutSession : workoutSessions) {
      WorkoutPlan workoutPlan = workoutPlanRegistry.findById(workoutSession.getPlanId());

      if (workoutPlan != null) {
        viewInfos.add(toViewInfo(workoutPlan, workoutSession, competitionController));
      }
    }
    return viewInfos;
  }


  /**
   * Builds a new list. For each fragment from getPlansOrder in turn, it appends every session
   * whose plan id contains that fragment; sessions matching no fragment follow in their original
   * order. For example, with order [x, y] and sessions with ids containing y, z and x, the result
   * is x, y, z.
   */
  public final List<WorkoutSession> sortWorkoutSessions(List<? extends WorkoutSession> workoutSessions) {
    List<WorkoutSession> sessionsOrdered = new ArrayList<>();
    // The copy keeps the leftovers in input order, and removeAll then strips every session that
    // was already placed.
    List<WorkoutSession> workoutSessionsClone = new ArrayList<>(workoutSessions);

    for (String planId : getPlansOrder()) {
      for (WorkoutSession workoutSession : workoutSessions) {
        if (workoutSession.getPlanId().contains(planId)) {
          sessionsOrdered.add(workoutSession);
        }
      }
    }
    workoutSessionsClone.removeAll(sessionsOrdered);
    sessionsOrdered.addAll(workoutSessionsClone);
    return sessionsOrdered;
  }

  @Override
  public int getNavigationItemId() {
    return R.id.action_workout;
  }

  /**
   * Changes and returns the same list. When there are at least two items, the first two are
   * swapped if the first is a workout item whose plan's session for today is a recommended or
   * random special and is completed. For example, [doneRecommended, B, C] becomes [B,
   * doneRecommended, C].
   */
  public final List<FeaturedItem<?>> orderFeaturedItems(
    List<? extends FeaturedItem<?>> itemsToOrder) {
    if (itemsToOrder.size() > 1) {
      FeaturedItem<?> firstFeaturedItem = itemsToOrder.get(0);
      if (firstFeaturedItem instanceof FeaturedWorkoutItem) {
        WorkoutSession workoutSession = workoutSessionService.getSessionForPlan(((FeaturedWorkoutItem) firstFeaturedItem).getWorkoutViewInfo().getPlanId(), TimeUtils.getTodayId());
        if (workoutSession != null) {
          // Both special kinds are matched by substring of the plan id, not by equality.
          boolean isSpecialWorkout = workoutSession.getPlanId().contains("com.quamelio.peak.workout.special.recommended") || workoutSession.getPlanId().contains("com.quamelio.peak.workout.special.random");
          boolean isFinishedWorkout = workoutSession.getStatus() == WorkoutSessionStatus.SHRWorkoutStatusCompleted;

          if (isSpecialWorkout && isFinishedWorkout) {
            Collections.swap(itemsToOrder, 0, 1);
          }
        }
      }
    }

    // The double cast works because the list holds only FeaturedItem values; no copy is made.
    return (List<FeaturedItem<?>>) (List) itemsToOrder;
  }

  /**
   * Creates one FeaturedWorkoutItem per view info, in the same order; subclasses can override it
   * to build other featured items.
   */
  public List<FeaturedItem<?>> toFeaturedItems(List<? extends WorkoutViewInfo> featuredWorkoutsViewInfo,
    PartnerController partnerController) {
    List<FeaturedItem<?>> featuredItems = new ArrayList<>();
    for (WorkoutViewInfo workoutViewInfo : featuredWorkoutsViewInfo) {
      featuredItems.add(new FeaturedWorkoutItem(workoutViewInfo, this,
        competitionController, partnerController));
    }
    return featuredItems;
  }

  /**
   * Handling ftue logic specific for this activity.
   */
  @Override
  public void handleOnboardingStep(final OnboardingStep step) {
    // The two workouts-list steps open the first-time-user flow through the controller with the
    // application context. The other named steps defer to showFtueStep, and unknown names are
    // ignored.
    switch (step.getName()) {
      case "workout_selection_intro":
        showFtueStep();
        break;
      case "workout_selection_workout_progressview":
        showFtueStep();
        break;
      case "workout_selection_workouts_list":
        ftueController.showFtue(getApplicationContext());
        break;
      case "guet_login_onboarding_step_assessment":
        showFtueStep();
        break;
      case "guet_login_onboarding_step_assessment_pro":
        showFtueStep();
        break;
      case "guet_login_onboarding_step_progress":
        showFtueStep();
        break;
      case "guet_login_onboarding_step_workouts":
        ftueController.showFtue(getApplicationContext());
        break;
      case "ftue_workout_selection_intro":
        showFtueStep();
        break;
      default:
        break;
    }

  }

  /**
   * Subclass hook called for most of the named onboarding steps.
   */
  public abstract void showFtueStep();

  /**
   * Receives the plan id passed from onWorkoutPlanSelected, despite the parameter's name.
   */
  public abstract void startWorkoutPlan(String planGroupId);

  /**
   * Fills the curated row and the skill row from fixed group ids; each row hides itself when its
   * group yields nothing.
   */
  public void refreshWorkoutGroups(){
    loadGroupInto("com.quamelio.peak.workout.group.curated", curatedWorkoutsAdapter, (RecyclerView) findViewCached(ViewIds.home_curated_workouts_recyclerview));
    loadGroupInto("com.quamelio.peak.workout.group.skill", categoryWorkoutsAdapter, (RecyclerView) findViewCached(ViewIds.home_category_workouts_recyclerview));
  }

  @Override
  public void startGameForDownload(DownloadData downloadData) {
    // Only the download's identifier is used, and downloads that match no game from advGameFactory
    // are ignored.
    SHRAdvGame advGame = advGameFactory.advGameForIdentifier(downloadData.getIdentifier());
    if (advGame != null) {
      advGameController.startGameDashboard(this, advGame, false, ModuleSource.SHRModuleSourceWorkoutSelection);
    }
  }

  /**
   * Uses the same pattern as loadWorkoutPlanGroup, today's sessions first and then a fallback, but
   * scoped to the group and without sorting or the first-time-user insert. viewInfos stays null
   * for an unknown group id, which leads to the hide branch.
   */
  public final void loadGroupInto(String groupId, WorkoutsAdapter workoutsAdapter, RecyclerView recyclerView) {
    WorkoutPlanGroup planGroup = workoutPlanGroupRegistry.findById(groupId);
    List<WorkoutViewInfo> viewInfos = null;
    if (planGroup != null) {
      List<WorkoutSession> workoutSessions = workoutSessionService.getSessionsForGroupOnDay(planGroup, TimeUtils.getTodayId());
      if (workoutSessions == null || workoutSessions.isEmpty()) {
        // Fallback used when today has no sessions stored for the group.
        workoutSessions = workoutSessionService.getSessionsForGroupToday(planGroup);
      }
      viewInfos = toViewInfos(workoutSessions);
    }
    
    if (viewInfos != null && !viewInfos.isEmpty()) {
      workoutsAdapter.setItems(viewInfos);
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public View findViewCached(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(id);
    // A missing view is stored as null, so an id absent from the layout is looked up again on
    // every call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Delegates to the injected factory, passing this activity as the context argument.
   */
  public final WorkoutViewInfo toViewInfo(WorkoutPlan workoutPlan, WorkoutSession workoutSession, SHRCompetitionController competitionController) {
    return workoutViewInfoFactory.create(this, workoutPlan, workoutSession, competitionController);
  }

  /**
   * Called on each resume after the adapters and indicator are created and before the group rows
   * are filled.
   */
  public void onWorkoutViewsReady() {
    // Nothing to do by default.
  }

  /**
   * Hides the container when there are zero or one items. Otherwise the indicator gets one page
   * per item and one colour per position: the item's own colour when it is non-zero, else the
   * colour resource named by getColorResourceName.
   */
  public final void updatePageIndicator(List<? extends FeaturedItem<?>> featuredItems, LinearLayout pageIndicatorContainer, PageIndicator pageIndicator) {

    if (featuredItems.size() <= 1) {
      pageIndicatorContainer.setVisibility(View.GONE);
    } else {
      pageIndicatorContainer.setVisibility(View.VISIBLE);
      pageIndicator.setPageCount(featuredItems.size());
      SparseIntArray colorDictionary = new SparseIntArray();

      for (FeaturedItem<?> workout : featuredItems) {
        if (workout.getColor() != 0) {
          colorDictionary.put(featuredItems.indexOf(workout), workout.getColor());
        } else {
          // The colour is resolved by name at run time. A name with no matching colour resource
          // gives id 0, which ContextCompat.getColor rejects with a resource-not-found exception.
          int id = getResources().getIdentifier(getColorResourceName(workout), "color", getPackageName());
          colorDictionary.put(featuredItems.indexOf(workout), ContextCompat.getColor(this, id));
        }
      }

      // The page count and colours must both be set before refreshIndicators redraws.
      pageIndicator.setPageColors(colorDictionary);
      pageIndicator.refreshIndicators();
    }
  }

  /**
   * Appends "_default" to the item's colour name, using a fixed base name when the item has none;
   * for example, "green" gives "green_default".
   */
  public final String getColorResourceName(FeaturedItem<?> item) {
    String colorName = item.getColorName();

    if (colorName == null) {
      colorName = "peak_blue";
    }

    return colorName + "_default";
  }
}
