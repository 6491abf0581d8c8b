/*
 * Creates LanguageSwitchActivity instances for the injection scope. Each createInstance call
 * constructs the activity and passes it to LanguageSwitchActivity__MemberInjector with the
 * unchanged caller scope. All annotation checks return false, so there is no singleton, releasable
 * or scope binding.
 */
package com.quamelio.peak.app.ui.settings.language;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageSwitchActivity__Factory implements Factory<LanguageSwitchActivity> {
  private MemberInjector<LanguageSwitchActivity> memberInjector = new LanguageSwitchActivity__MemberInjector();

  @Override public LanguageSwitchActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LanguageSwitchActivity languageSwitchActivity = new LanguageSwitchActivity();
    // Dependencies are filled in before the instance leaves the factory.
    memberInjector.inject(languageSwitchActivity, targetScope);
    return languageSwitchActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
