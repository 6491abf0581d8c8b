/*
 * Implements a Toothpick Factory that creates FtueResultsReportViewModel. It takes a dispatcher
 * provider, the context and three use cases from the scope, in the order the constructor expects
 * them. The scope comes back unchanged from getTargetScope. Every flag method returns false, so
 * the factory declares no scope, singleton or releasable behaviour, and it holds no state between
 * calls.
 */
package com.quamelio.peak.app.ui.ftuev2.viewmodel;

import android.content.Context;

import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase;
import com.quamelio.peak.app.domain.pbs.usecase.GetCategoryScoresUseCase;
import com.quamelio.peak.app.domain.pbs.usecase.LoadStatisticsUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FtueResultsReportViewModel__Factory implements Factory<FtueResultsReportViewModel> {

  public com.quamelio.peak.app.ui.ftuev2.viewmodel.FtueResultsReportViewModel createInstance(Scope scope) {
    // Since getTargetScope returns the same scope, every lookup below uses the caller's scope.
    scope = getTargetScope(scope);
    CoroutineDispatcherProvider coroutineDispatcherProvider = scope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    Context context = scope.getInstance(android.content.Context.class);
    // Each use case is resolved separately, so any binding the scope cannot supply stops creation
    // at that lookup.
    GetGameCategoriesUseCase getGameCategoriesUseCase = scope.getInstance(com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase.class);
    GetCategoryScoresUseCase getCategoryScoresUseCase = scope.getInstance(com.quamelio.peak.app.domain.pbs.usecase.GetCategoryScoresUseCase.class);
    LoadStatisticsUseCase loadStatisticsUseCase = scope.getInstance(com.quamelio.peak.app.domain.pbs.usecase.LoadStatisticsUseCase.class);
    // Each call builds a new view model, and the argument order must match the constructor.
    return new FtueResultsReportViewModel(coroutineDispatcherProvider, context, getGameCategoriesUseCase, getCategoryScoresUseCase, loadStatisticsUseCase);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * These false flags tell Toothpick the binding is unscoped and not releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
