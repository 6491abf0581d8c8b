/*
 * Creates an IAMArticleDialogFragment for the Toothpick injector in two steps: the no-argument
 * constructor builds it, then the member injector fills its injected fields from the target scope,
 * which is the caller's own scope. Injected fields are therefore unset inside the constructor and
 * ready only once createInstance returns. All annotation flags report false.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IAMArticleDialogFragment__Factory implements Factory<IAMArticleDialogFragment> {
  private MemberInjector<IAMArticleDialogFragment> memberInjector = new IAMArticleDialogFragment__MemberInjector();

  @Override
  public IAMArticleDialogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IAMArticleDialogFragment iamArticleDialogFragment = new IAMArticleDialogFragment();
    memberInjector.inject(iamArticleDialogFragment, targetScope);
    return iamArticleDialogFragment;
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
}
