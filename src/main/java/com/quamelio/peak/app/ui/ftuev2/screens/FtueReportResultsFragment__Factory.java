/*
 * Builds FtueReportResultsFragment for Toothpick: createInstance calls the no-argument
 * constructor, then FtueReportResultsFragment__MemberInjector fills the fields from the scope it
 * was given.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueReportResultsFragment__Factory implements Factory<FtueReportResultsFragment> {
  private MemberInjector<FtueReportResultsFragment> memberInjector =
      new FtueReportResultsFragment__MemberInjector();

  @Override public FtueReportResultsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fields are filled only after this constructor call, so they cannot be read during
    // construction.
    FtueReportResultsFragment ftueReportResultsFragment = new FtueReportResultsFragment();
    memberInjector.inject(ftueReportResultsFragment, targetScope);
    return ftueReportResultsFragment;
  }

  /**
   * The scope passes through unchanged, so the SHRUserService lookup uses the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks return false, so no singleton, scope or releasable marking is
   * applied.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
