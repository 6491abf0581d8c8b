/*
 * Creates TUTXGameSummaryActivity objects for Toothpick by calling the no-argument constructor and
 * then filling the injected fields through the member injector. Every annotation query returns
 * false and getTargetScope passes the scope through unchanged, so the class is handled as unscoped
 * and not a singleton.
 */
package com.quamelio.peak.app.ui.gamesummary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TUTXGameSummaryActivity__Factory implements Factory<TUTXGameSummaryActivity> {
  private MemberInjector<TUTXGameSummaryActivity> memberInjector =
      new TUTXGameSummaryActivity__MemberInjector();

  @Override public TUTXGameSummaryActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    TUTXGameSummaryActivity tUTXGameSummaryActivity = new TUTXGameSummaryActivity();
    // Injection runs after construction, so the constructor cannot rely on any injected field.
    memberInjector.inject(tUTXGameSummaryActivity, scope);
    return tUTXGameSummaryActivity;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
