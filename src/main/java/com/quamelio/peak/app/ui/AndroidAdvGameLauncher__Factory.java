/*
 * Tells Toothpick how to create AndroidAdvGameLauncher: createInstance constructs it and then runs
 * its member injector to fill the @Inject fields. All flag methods return false, so the launcher
 * is neither scoped nor kept as a singleton.
 */
package com.quamelio.peak.app.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidAdvGameLauncher__Factory implements Factory<com.quamelio.peak.app.ui.AndroidAdvGameLauncher> {
  public MemberInjector<com.quamelio.peak.app.ui.AndroidAdvGameLauncher> memberInjector = new com.quamelio.peak.app.ui.AndroidAdvGameLauncher__MemberInjector();

  @Override public com.quamelio.peak.app.ui.AndroidAdvGameLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.AndroidAdvGameLauncher instance = new com.quamelio.peak.app.ui.AndroidAdvGameLauncher();
    // Injection runs after construction, so injected fields are still null inside the constructor.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // With no scope annotation, the caller's scope is used as it is.
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
