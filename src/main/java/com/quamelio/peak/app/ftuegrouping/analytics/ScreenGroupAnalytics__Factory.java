/*
 * Creates the single ScreenGroupAnalytics for the root scope from a FirebaseAnalyticsLogger and a
 * TutorialStepTracker. Both are resolved in the root scope and passed to the constructor in that
 * order. The flags make the result a scoped singleton.
 */
package com.quamelio.peak.app.ftuegrouping.analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupAnalytics__Factory implements Factory<ScreenGroupAnalytics> {
  @Override
  public ScreenGroupAnalytics createInstance(Scope scope) {
    // Resolving from the root scope keeps this singleton's dependencies as long-lived as the
    // instance itself.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker tutorialStepTracker = scope.getInstance(com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker.class);
    // TutorialStepTracker is also a root singleton, so this holds the same tracker as every other
    // root-scope user.
    final com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics ScreenGroupAnalytics = new com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics(firebaseAnalyticsLogger, tutorialStepTracker);
    return ScreenGroupAnalytics;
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
