/*
 * Lets Toothpick build a MyFirebaseMessagingService with its no-argument constructor and then fill
 * its fields through the member injector. That class receives its dependencies through fields
 * rather than through its constructor.
 */
package com.quamelio.peak.app.model.activity.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MyFirebaseMessagingService__Factory implements Factory<MyFirebaseMessagingService> {
  /**
   * One injector is created with the factory and reused for every service it builds.
   */
  private MemberInjector<MyFirebaseMessagingService> memberInjector = new MyFirebaseMessagingService__MemberInjector();

  @Override
  public MyFirebaseMessagingService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MyFirebaseMessagingService activity = new MyFirebaseMessagingService();
    // Injection runs after construction and before return, so callers never receive a service with
    // unset fields.
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return  scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
