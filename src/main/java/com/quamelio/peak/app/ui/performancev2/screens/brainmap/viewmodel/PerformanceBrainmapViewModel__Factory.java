/*
 * Builds a PerformanceBrainmapViewModel for Toothpick by resolving twelve dependencies from the
 * requesting scope and passing them straight to the constructor. Nothing is cached: the scope is
 * used as given and every flag is false, so each createInstance call yields a new view model,
 * while the dependencies themselves are whatever the scope returns.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase;
import com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase;
import com.quamelio.peak.app.domain.goal.usecase.GetGoalsByCategoryUseCase;
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalTotalDurationUseCase;
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase;
import com.quamelio.peak.app.domain.pbs.comparison.usecase.GetPbsComparisonScoresUseCase;
import com.quamelio.peak.app.domain.pbs.usecase.GetCategoryScoresUseCase;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class PerformanceBrainmapViewModel__Factory implements Factory<PerformanceBrainmapViewModel> {
  @Override
  public PerformanceBrainmapViewModel createInstance(Scope scope) {
      // Lookups run in declaration order; if one throws, the exception ends the call before the
      // constructor runs.
      Scope targetScope = getTargetScope(scope);
      Application application = targetScope.getInstance(Application.class);
      CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
      // Written with its full package name, so this resolves the analytics interface from the
      // domain analytics package; it must match the constructor's third parameter.
      com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService = targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
      GetGameCategoriesUseCase getGameCategoriesUseCase = targetScope.getInstance(GetGameCategoriesUseCase.class);
      GetCategoryScoresUseCase getCategoryScoresUseCase = targetScope.getInstance(GetCategoryScoresUseCase.class);
      AreGoalsSetUpUseCase areGoalsSetUpUseCase = targetScope.getInstance(AreGoalsSetUpUseCase.class);
      GetPbsGoalUseCase getPbsGoalUseCase = targetScope.getInstance(GetPbsGoalUseCase.class);
      GetPbsGoalTotalDurationUseCase getPbsGoalTotalDurationUseCase = targetScope.getInstance(GetPbsGoalTotalDurationUseCase.class);
      GetGoalsByCategoryUseCase getGoalsByCategoryUseCase = targetScope.getInstance(GetGoalsByCategoryUseCase.class);
      NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
      GetPbsComparisonScoresUseCase getPbsComparisonScoresUseCase = targetScope.getInstance(GetPbsComparisonScoresUseCase.class);
      IUserService userService = targetScope.getInstance(IUserService.class);
    // Arguments are positional and several share the same use-case naming pattern, so any change
    // to the constructor's parameter list must be mirrored here in the same order.
    return new PerformanceBrainmapViewModel(application, coroutineDispatcherProvider, analyticsService, getGameCategoriesUseCase, getCategoryScoresUseCase, areGoalsSetUpUseCase, getPbsGoalUseCase, getPbsGoalTotalDurationUseCase, getGoalsByCategoryUseCase, networkConnectivityFlowUseCase, getPbsComparisonScoresUseCase, userService);  }

  @Override
  public Scope getTargetScope(Scope scope) {
      // Using the caller's scope lets bindings installed in a child scope take part, instead of
      // only those in the root.
      return scope;  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
