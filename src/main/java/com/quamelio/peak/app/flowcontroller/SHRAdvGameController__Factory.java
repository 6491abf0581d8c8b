/*
 * Creates SHRAdvGameController through its no-argument constructor, then fills its injected fields
 * with the matching member injector. No scope or singleton flag is set, so each request builds a
 * new controller from the scope that asked.
 */
package com.quamelio.peak.app.flowcontroller;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvGameController__Factory implements Factory<SHRAdvGameController> {
  @SuppressWarnings("unchecked")
  private MemberInjector memberInjector = new SHRAdvGameController__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public SHRAdvGameController createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRAdvGameController shrAdvGameController = new SHRAdvGameController();
    // Fields are set only after construction, so the constructor cannot rely on them.
    memberInjector.inject(shrAdvGameController, scope);
    return shrAdvGameController;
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
