/*
 * Creates DetailsUpdateFragment instances for the injection scope. createInstance uses the
 * no-argument constructor and then runs DetailsUpdateFragment__MemberInjector with the scope that
 * getTargetScope returns unchanged. No singleton, releasable or scope annotation is reported, as
 * every flag returns false.
 */
package com.quamelio.peak.app.ui.settings.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailsUpdateFragment__Factory implements Factory<DetailsUpdateFragment> {
  private MemberInjector<DetailsUpdateFragment> memberInjector = new DetailsUpdateFragment__MemberInjector();

  @Override public DetailsUpdateFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DetailsUpdateFragment detailsUpdateFragment = new DetailsUpdateFragment();
    // The fragment is injected before it is returned.
    memberInjector.inject(detailsUpdateFragment, targetScope);
    return detailsUpdateFragment;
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
