/*
 * Builds FtueSkillsQuestionsFragment for Toothpick by calling its no-argument constructor and then
 * running FtueSkillsQuestionsFragment__MemberInjector with the caller's scope. This fragment lives
 * in the questions subpackage, but it is built the same way as the other FTUE screens.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueSkillsQuestionsFragment__Factory
    implements Factory<FtueSkillsQuestionsFragment> {
  private MemberInjector<FtueSkillsQuestionsFragment> memberInjector =
      new FtueSkillsQuestionsFragment__MemberInjector();

  @Override public FtueSkillsQuestionsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fragment exists before any field is injected, so its constructor cannot depend on the
    // ads manager or the analytics logger.
    FtueSkillsQuestionsFragment ftueSkillsQuestionsFragment = new FtueSkillsQuestionsFragment();
    memberInjector.inject(ftueSkillsQuestionsFragment, targetScope);
    return ftueSkillsQuestionsFragment;
  }

  /**
   * The caller's scope is returned as is, so every injected field resolves from the requesting
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the five annotation checks reports true, so the factory declares no singleton, scope
   * or releasable behavior.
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
