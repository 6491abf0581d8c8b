/*
 * Creates the single TutorialStepTracker for the root scope. It gets the analytics logger and a
 * SharedPreferences bound under a name, and passes both to the constructor.
 */
package com.quamelio.peak.app.ftuegrouping.analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class TutorialStepTracker__Factory implements Factory<TutorialStepTracker> {
  @Override
  public TutorialStepTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    // The lookup uses the named binding "ScreenGroupingPreferences", the same name
    // ScreenGroupConfigStore and ScreenGroupProgressStore ask for. All three therefore share
    // whatever that name binds, and an unnamed SharedPreferences binding does not satisfy this
    // call.
    android.content.SharedPreferences sharedPreferences = scope.getInstance(android.content.SharedPreferences.class, "ScreenGroupingPreferences");
    final com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker TutorialStepTracker = new com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker(firebaseAnalyticsLogger, sharedPreferences);
    return TutorialStepTracker;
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
