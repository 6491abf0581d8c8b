/*
 * Toothpick factory for SHRAdvGameDAO that takes a Context and an SHRAdvGame from the scope and
 * builds a new DAO on each call, with no scope or singleton binding.
 */
package com.quamelio.peak.app.model.advgame;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ConstantConditions")
public final class SHRAdvGameDAO__Factory implements Factory<com.quamelio.peak.app.model.advgame.SHRAdvGameDAO> {
  @Override
  public SHRAdvGameDAO createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    // Works only in a scope where an SHRAdvGame instance is bound.
    com.quamelio.peak.common.games.model.advgame.SHRAdvGame param2 = targetScope.getInstance(com.quamelio.peak.common.games.model.advgame.SHRAdvGame.class);
    return new com.quamelio.peak.app.model.advgame.SHRAdvGameDAO(param1, param2);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
