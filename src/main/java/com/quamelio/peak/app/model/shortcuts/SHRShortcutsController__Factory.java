/*
 * Toothpick factory that builds a shortcuts controller from the Context of the requesting scope.
 * All annotation flags are false, so it is neither scoped nor a singleton.
 */
package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRShortcutsController__Factory implements Factory<SHRShortcutsController> {
  @Override public SHRShortcutsController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = (Context)targetScope.getInstance(Context.class);
    return new SHRShortcutsController(param1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Uses the caller's own scope, so each scope supplies its own Context and gets a new
    // controller.
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
