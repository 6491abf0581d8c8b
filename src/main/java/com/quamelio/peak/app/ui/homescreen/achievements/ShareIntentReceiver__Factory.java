/*
 * Creates ShareIntentReceiver objects for Toothpick by calling the no-argument constructor and
 * then letting ShareIntentReceiver__MemberInjector set its fields from the same scope. No
 * annotation flag is set, so the receiver is not marked as a singleton or bound to a scope.
 */
package com.quamelio.peak.app.ui.homescreen.achievements;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShareIntentReceiver__Factory
    implements Factory<ShareIntentReceiver> {

  private MemberInjector<ShareIntentReceiver> memberInjector = new ShareIntentReceiver__MemberInjector();

  @Override 
  @SuppressWarnings("unchecked")
  public ShareIntentReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Its fields stay unset until the next line runs, so the instance is returned only after
    // injection.
    ShareIntentReceiver shareIntentReceiver = new ShareIntentReceiver();
    memberInjector.inject(shareIntentReceiver, targetScope);
    return shareIntentReceiver;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
