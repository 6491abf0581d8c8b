/*
 * Tells Toothpick how to create AndroidGameLauncher: createInstance constructs the activity, then
 * its member injector fills the @Inject fields. All flags return false, so each request yields a
 * new, unscoped instance.
 */
package com.quamelio.peak.app.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidGameLauncher__Factory implements Factory<com.quamelio.peak.app.ui.AndroidGameLauncher> {
  public MemberInjector<com.quamelio.peak.app.ui.AndroidGameLauncher> memberInjector = new com.quamelio.peak.app.ui.AndroidGameLauncher__MemberInjector();

  @Override public com.quamelio.peak.app.ui.AndroidGameLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.AndroidGameLauncher instance = new com.quamelio.peak.app.ui.AndroidGameLauncher();
    // Injection runs after the constructor, so the injected fields are null during construction.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // No scope annotation, so the scope passed in is used unchanged.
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
