/*
 * Supplies SHRRanksDescriptionActivity instances to Toothpick. Each createInstance call constructs
 * a new activity and runs the member injector on it with the caller's scope. The annotation
 * queries all answer false, and getTargetScope returns the scope it receives, so no singleton,
 * releasable or scoped handling is requested.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRRanksDescriptionActivity__Factory implements Factory<SHRRanksDescriptionActivity> {
  /**
   * A single injector is reused for all instances, and it sets the activity's injected services.
   */
  private MemberInjector<SHRRanksDescriptionActivity> memberInjector = new SHRRanksDescriptionActivity__MemberInjector();

  @Override
  public SHRRanksDescriptionActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRRanksDescriptionActivity sHRRanksDescriptionActivity = new SHRRanksDescriptionActivity();
    // The activity is injected before it is returned, so its services are set before any lifecycle
    // call uses them.
    memberInjector.inject(sHRRanksDescriptionActivity, scope);
    return sHRRanksDescriptionActivity;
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
  public Scope getTargetScope(Scope scope) {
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
