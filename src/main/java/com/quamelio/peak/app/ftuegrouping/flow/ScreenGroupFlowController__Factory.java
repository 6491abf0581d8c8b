/*
 * Creates the single ScreenGroupFlowController for the root scope from ten dependencies, all
 * resolved in the root scope and passed to the constructor in order. Most of these dependencies
 * are root singletons shared with other holders: the config and progress stores, loader,
 * side-effect handler, accumulator and analytics. The action interpreter is the exception, since
 * it is unscoped and a fresh one is made for this controller. On first request, each lookup may
 * build its dependency's own dependencies in turn.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupFlowController__Factory implements Factory<ScreenGroupFlowController> {
  @Override
  public ScreenGroupFlowController createInstance(Scope scope) {
    // Every lookup below runs against the root scope, matching the singleton's lifetime.
    scope = getTargetScope(scope);
    android.app.Application application = scope.getInstance(android.app.Application.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore screenGroupConfigStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore.class);
    com.quamelio.peak.app.ftuegrouping.resolution.ScreenGroupResolver screenGroupResolver = scope.getInstance(com.quamelio.peak.app.ftuegrouping.resolution.ScreenGroupResolver.class);
    com.quamelio.peak.app.ftuegrouping.resolution.UserOnboardingContextBuilder userOnboardingContextBuilder = scope.getInstance(com.quamelio.peak.app.ftuegrouping.resolution.UserOnboardingContextBuilder.class);
    // The first lookup of ScreenGroupLoader builds its network client, cache manager and fallback
    // provider. Later lookups reuse the cached loader.
    com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader screenGroupLoader = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore screenGroupProgressStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore.class);
    // The interpreter's factory keeps the scope it is given and is not a singleton, so this
    // controller holds its own instance.
    com.quamelio.peak.app.ftuegrouping.flow.GroupScreenActionInterpreter groupScreenActionInterpreter = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.GroupScreenActionInterpreter.class);
    // Resolving the side-effect handler may build SHRFTUEController, the notification service and
    // the accumulator before it.
    com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler groupScreenSideEffectHandler = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler.class);
    // The same accumulator instance is also held by the side-effect handler, so both see the same
    // collected answers.
    com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator skillAnswerAccumulator = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator.class);
    com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics screenGroupAnalytics = scope.getInstance(com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics.class);
    // Arguments must match the constructor's parameter order, and several share no type with their
    // neighbours only by chance of naming. Check each position when the signature changes.
    final com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController ScreenGroupFlowController = new com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController(application, screenGroupConfigStore, screenGroupResolver, userOnboardingContextBuilder, screenGroupLoader, screenGroupProgressStore, groupScreenActionInterpreter, groupScreenSideEffectHandler, skillAnswerAccumulator, screenGroupAnalytics);
    return ScreenGroupFlowController;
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
