/*
 * Creates a FtueNewUpsellProductListFragment with its no-argument constructor, then runs the
 * member injector. That injector first handles the BaseFtueFragment fields and then sets
 * billingController. The requesting scope is kept, and with every flag false, each request
 * produces a separate fragment that is not cached.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueNewUpsellProductListFragment__Factory implements Factory<FtueNewUpsellProductListFragment> {
  private MemberInjector<FtueNewUpsellProductListFragment> memberInjector = new FtueNewUpsellProductListFragment__MemberInjector();

  @Override
  public FtueNewUpsellProductListFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FtueNewUpsellProductListFragment ftueNewUpsellProductListFragment = new FtueNewUpsellProductListFragment();
    memberInjector.inject(ftueNewUpsellProductListFragment, scope);
    // By this point, both inherited and own fields have been set from the same scope.
    return ftueNewUpsellProductListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
