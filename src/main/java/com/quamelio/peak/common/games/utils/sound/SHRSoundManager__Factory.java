/*
 * Creates the sound manager for the dependency injection library, taking its Context from the root
 * scope.
 */
package com.quamelio.peak.common.games.utils.sound;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRSoundManager__Factory implements Factory<SHRSoundManager> {
  @Override public SHRSoundManager createInstance(Scope scope) {
    Context param = getTargetScope(scope).getInstance(Context.class);
    return new SHRSoundManager(param);
  }

  /**
   * Creation and lookup happen in the root scope, whatever scope makes the request.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Matches the Singleton annotation on the manager class.
   */
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }
}
