/*
 * Creates ProfileActivity instances for the injection scope. createInstance builds the activity
 * and has ProfileActivity__MemberInjector populate it within the caller's scope, which
 * getTargetScope returns unchanged. Every annotation flag returns false, so no singleton or scope
 * binding is declared.
 */
package com.quamelio.peak.app.ui.settings.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileActivity__Factory implements Factory<ProfileActivity> {
  private MemberInjector<ProfileActivity> memberInjector = new ProfileActivity__MemberInjector();

  @Override public ProfileActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileActivity profileActivity = new ProfileActivity();
    // Injection completes before the activity is returned.
    memberInjector.inject(profileActivity, targetScope);
    return profileActivity;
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
