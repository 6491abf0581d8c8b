/*
 * Toothpick factory that builds an AndroidGameLauncher with its no-argument constructor and then
 * fills its fields from the scope through the member injector. Every annotation query answers
 * false, so the launcher is marked neither singleton, scoped nor releasable.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidGameLauncher__Factory implements Factory<AndroidGameLauncher> {
  private MemberInjector<AndroidGameLauncher> memberInjector = new AndroidGameLauncher__MemberInjector();

  @Override public AndroidGameLauncher createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so injection uses the caller's scope.
    scope = getTargetScope(scope);
    AndroidGameLauncher androidGameLauncher = new AndroidGameLauncher();
    // Fields are set only after construction, so the constructor cannot use them.
    memberInjector.inject(androidGameLauncher, scope);
    return androidGameLauncher;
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
