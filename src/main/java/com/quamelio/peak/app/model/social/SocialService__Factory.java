/*
 * Creates SocialService for Toothpick. It resolves a Context from the root scope for the
 * constructor, then runs SocialService__MemberInjector on the new object with that same scope to
 * fill its injected fields.
 */
package com.quamelio.peak.app.model.social;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SocialService__Factory implements Factory<SocialService> {

  private MemberInjector<SocialService> memberInjector = new SocialService__MemberInjector();

  @Override public SocialService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SocialService instance = new SocialService(targetScope.getInstance(Context.class)
        );
    // Fields are set only after construction, so the constructor cannot rely on them.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Any requesting scope is redirected to the root scope.
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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
