/*
 * Toothpick factory for MarketingSubscriptionFragment. It builds the fragment with its no-argument
 * constructor, then fills its fields through the paired member injector using the same scope.
 * Because getTargetScope returns its argument and every annotation flag is false, each request
 * gives a new fragment that no scope keeps.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MarketingSubscriptionFragment__Factory implements Factory<MarketingSubscriptionFragment> {
  /**
   * The injector is created once with the factory and shared by all fragments this factory
   * creates.
   */
  private MemberInjector<MarketingSubscriptionFragment> memberInjector =
      new com.quamelio.peak.app.ui.login.registrationflow.MarketingSubscriptionFragment__MemberInjector();

  @Override
  public MarketingSubscriptionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MarketingSubscriptionFragment marketingSubscriptionFragment = new MarketingSubscriptionFragment();
    // Injection happens after the constructor has returned, so the fragment's constructor cannot
    // use the injected service.
    memberInjector.inject(marketingSubscriptionFragment, targetScope);
    return marketingSubscriptionFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is returned as is, so dependencies are resolved from the caller's scope.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
