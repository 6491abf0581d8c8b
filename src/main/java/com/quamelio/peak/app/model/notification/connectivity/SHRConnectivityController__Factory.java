/*
 * Toothpick factory for SHRConnectivityController that resolves SHRFTUEController from the root of
 * the given scope and constructs the controller there. The scope and singleton flags return true,
 * matching the class's @Singleton annotation, and getTargetScope climbs to the root. Toothpick
 * therefore keeps one controller shared by all child scopes.
 */
package com.quamelio.peak.app.model.notification.connectivity;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("rawtypes")
public final class SHRConnectivityController__Factory implements Factory<SHRConnectivityController> {
  @Override public SHRConnectivityController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRFTUEController ftueController = (SHRFTUEController) targetScope.getInstance(SHRFTUEController.class);
    return new SHRConnectivityController(ftueController);
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
