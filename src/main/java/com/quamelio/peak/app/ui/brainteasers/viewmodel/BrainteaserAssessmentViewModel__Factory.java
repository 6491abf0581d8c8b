/*
 * Builds a BrainteaserAssessmentViewModel through constructor injection. createInstance resolves
 * seven dependencies from the scope that getTargetScope returns and passes them to the constructor
 * by position. The remaining methods tell Toothpick that the view model carries no scope,
 * singleton or releasable marks, so a new instance is made on every request and nothing is cached.
 */
package com.quamelio.peak.app.ui.brainteasers.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.data.brainteasers.factory.FtueBrainteasersFactory;
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager;
import com.quamelio.peak.brainteasers.domain.usecases.FindBrainteaserResultsUseCase;
import com.quamelio.peak.brainteasers.domain.usecases.StoreBrainteaserResultsUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainteaserAssessmentViewModel__Factory implements Factory<BrainteaserAssessmentViewModel> {
  @Override public BrainteaserAssessmentViewModel createInstance(Scope scope) {
    // Resolved once and reused, so all seven lookups go to the same scope; here getTargetScope
    // returns its argument unchanged.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider dispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    StoreBrainteaserResultsUseCase storeResults = targetScope.getInstance(StoreBrainteaserResultsUseCase.class);
    FindBrainteaserResultsUseCase findResults = targetScope.getInstance(FindBrainteaserResultsUseCase.class);
    FtueBrainteasersFactory ftueBrainteasersFactory = targetScope.getInstance(FtueBrainteasersFactory.class);
    BrainteaserGameSessionManager gameSessionManager = targetScope.getInstance(BrainteaserGameSessionManager.class);
    SendFtueAnalyticsUseCase sendFtueAnalyticsUseCase = targetScope.getInstance(SendFtueAnalyticsUseCase.class);
    // Arguments are passed in the constructor's parameter order, so adding a constructor parameter
    // means adding a matching lookup here.
    return new BrainteaserAssessmentViewModel(application, dispatcherProvider, storeResults, findResults, ftueBrainteasersFactory, gameSessionManager, sendFtueAnalyticsUseCase);
  }

  /**
   * Returns the caller's scope, because with no scope annotation the instance is not tied to any
   * particular ancestor scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
