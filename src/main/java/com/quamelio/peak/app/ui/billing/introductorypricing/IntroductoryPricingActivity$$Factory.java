/*
 * Creates IntroductoryPricingActivity objects for Toothpick by calling the no-argument constructor
 * and then running the member injector, which also covers the base billing activity's fields. It
 * reports no scope or singleton annotation and injects from the scope it is given, so each call
 * yields a new instance.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/*
 * Factory class for IntroductoryPricingActivity.
 */
public final class IntroductoryPricingActivity$$Factory
    implements Factory<IntroductoryPricingActivity>
{

  private MemberInjector<IntroductoryPricingActivity> memberInjector = new IntroductoryPricingActivity$$MemberInjector();

  @Override
  public IntroductoryPricingActivity createInstance(Scope scope)
  {
    Scope targetScope = getTargetScope(scope);
    IntroductoryPricingActivity IntroductoryPricingActivity = new IntroductoryPricingActivity();
    memberInjector.inject(IntroductoryPricingActivity, targetScope);
    return IntroductoryPricingActivity;
  }

  @Override
  public boolean hasSingletonAnnotation()
  {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope)
  {
    return scope;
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
