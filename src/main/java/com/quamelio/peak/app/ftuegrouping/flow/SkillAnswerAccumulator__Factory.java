/*
 * Creates the single SkillAnswerAccumulator for the root scope. It has no dependencies, and the
 * scope argument is unused while building it.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class SkillAnswerAccumulator__Factory implements Factory<SkillAnswerAccumulator> {
  @Override
  public SkillAnswerAccumulator createInstance(Scope scope) {
    final com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator SkillAnswerAccumulator = new com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator();
    return SkillAnswerAccumulator;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Even without dependencies, the root target scope plus the singleton flag makes Toothpick
    // keep one accumulator. That instance is shared by GroupScreenSideEffectHandler and
    // ScreenGroupFlowController.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
    return true;
  }
}
