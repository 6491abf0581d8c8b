/*
 * Creates the single ScreenGroupCompletionRunner for the root scope from the user service,
 * SHRFTUEController, ScreenGroupProgressStore, ScreenGroupLoader and ScreenGroupAnalytics. Each is
 * resolved in the root scope. The loader and analytics objects are the same root singletons that
 * ScreenGroupFlowController uses.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupCompletionRunner__Factory implements Factory<ScreenGroupCompletionRunner> {
  @Override
  public ScreenGroupCompletionRunner createInstance(Scope scope) {
    // Swapping to the root scope makes every lookup below ignore child-scope bindings.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.user.service.IUserService iUserService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.flowcontroller.SHRFTUEController SHRFTUEController = scope.getInstance(com.quamelio.peak.app.flowcontroller.SHRFTUEController.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore screenGroupProgressStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore.class);
    // On first use, resolving the loader builds its network client, cache manager and fallback
    // provider before the loader itself.
    com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader screenGroupLoader = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader.class);
    // Resolving analytics first builds the shared TutorialStepTracker if it does not exist yet.
    com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics screenGroupAnalytics = scope.getInstance(com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics.class);
    final com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupCompletionRunner ScreenGroupCompletionRunner = new com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupCompletionRunner(iUserService, SHRFTUEController, screenGroupProgressStore, screenGroupLoader, screenGroupAnalytics);
    return ScreenGroupCompletionRunner;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
