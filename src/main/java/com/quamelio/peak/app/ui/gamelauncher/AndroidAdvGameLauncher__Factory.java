/*
 * Creates AndroidAdvGameLauncher instances for Toothpick: createInstance calls the no-argument
 * constructor, then runs AndroidAdvGameLauncher__MemberInjector against the caller's scope to fill
 * its @Inject fields. Every annotation flag is false and getTargetScope returns its argument, so
 * nothing is scoped or cached.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AndroidAdvGameLauncher__Factory implements Factory<AndroidAdvGameLauncher> {
  private MemberInjector<AndroidAdvGameLauncher> memberInjector = new AndroidAdvGameLauncher__MemberInjector();

  @Override
  public AndroidAdvGameLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AndroidAdvGameLauncher androidAdvGameLauncher = new AndroidAdvGameLauncher();
    // Fields are injected after construction, so the constructor itself cannot use advGameFactory
    // or the parent's injected members.
    memberInjector.inject(androidAdvGameLauncher, targetScope);
    return androidAdvGameLauncher;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
