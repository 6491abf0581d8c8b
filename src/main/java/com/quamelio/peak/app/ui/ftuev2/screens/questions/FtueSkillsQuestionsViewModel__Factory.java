/*
 * Implements a Toothpick Factory that builds FtueSkillsQuestionsViewModel. It resolves each of the
 * five constructor dependencies from the given scope, in constructor order. The flag methods all
 * return false, so the factory declares no scope, singleton or releasable binding. It also keeps
 * nothing between calls.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FtueSkillsQuestionsViewModel__Factory implements Factory<com.quamelio.peak.app.ui.ftuev2.screens.questions.FtueSkillsQuestionsViewModel> {

  public com.quamelio.peak.app.ui.ftuev2.screens.questions.FtueSkillsQuestionsViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so lookups use the caller's scope directly.
    scope = getTargetScope(scope);
    CoroutineDispatcherProvider coroutineDispatcherProvider = scope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    Context context = scope.getInstance(android.content.Context.class);
    SHRCategoryFactory categoryFactory = scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    // Each getInstance fails if the scope cannot supply that type, and then no view model is
    // built.
    com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService = scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    SHRFTUEController ftueController = scope.getInstance(com.quamelio.peak.app.flowcontroller.SHRFTUEController.class);
    // Arguments must stay in constructor order; each call returns a new instance.
    return new FtueSkillsQuestionsViewModel(coroutineDispatcherProvider, context, categoryFactory, analyticsService, ftueController);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five flags are false, matching getTargetScope's choice not to redirect to another scope.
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
