/*
 * Creates a GroupScreenActionInterpreter that has no dependencies and no scope or singleton flags.
 * Every request therefore gets a new instance.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupScreenActionInterpreter__Factory implements Factory<GroupScreenActionInterpreter> {
  @Override
  public GroupScreenActionInterpreter createInstance(Scope scope) {
    // The scope argument is not used, since the constructor takes nothing.
    final com.quamelio.peak.app.ftuegrouping.flow.GroupScreenActionInterpreter GroupScreenActionInterpreter = new com.quamelio.peak.app.ftuegrouping.flow.GroupScreenActionInterpreter();
    return GroupScreenActionInterpreter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope comes back unchanged, so the instance belongs to whichever scope asked. When
    // ScreenGroupFlowController requests one from the root scope, that controller gets its own
    // interpreter.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
