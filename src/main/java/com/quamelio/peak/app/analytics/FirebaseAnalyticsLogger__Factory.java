/*
 * Toothpick factory that builds a FirebaseAnalyticsLogger from the Application instance.
 * getTargetScope redirects to the root scope, so the Application is looked up there, and with the
 * singleton and scope flags true Toothpick keeps one shared instance for the whole scope tree.
 */
package com.quamelio.peak.app.analytics;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FirebaseAnalyticsLogger__Factory implements Factory<FirebaseAnalyticsLogger> {
  @Override
  public FirebaseAnalyticsLogger createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    return new FirebaseAnalyticsLogger(application);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Marks the class as scoped, tying its instance to the root target scope.
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
