/*
 * Creates a RevampBrainteasersAssessmentContainerFragment for Toothpick by calling its no-argument
 * constructor. It then passes the new instance to its member injector, which fills the injected
 * fields from the requesting scope. The factory itself resolves nothing.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RevampBrainteasersAssessmentContainerFragment__Factory implements Factory<RevampBrainteasersAssessmentContainerFragment> {
  /**
   * Field injection for the fragment, including its superclass fields, is delegated to this
   * injector.
   */
  private MemberInjector<RevampBrainteasersAssessmentContainerFragment> memberInjector = new RevampBrainteasersAssessmentContainerFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public RevampBrainteasersAssessmentContainerFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RevampBrainteasersAssessmentContainerFragment fragment = new RevampBrainteasersAssessmentContainerFragment();
    // Injection runs before the fragment is returned, so callers never receive it with unset
    // fields.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  /**
   * All flags are false, so each request yields a new fragment rather than a cached one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
