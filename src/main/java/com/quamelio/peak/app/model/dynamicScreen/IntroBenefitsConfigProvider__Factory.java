/*
 * Builds an IntroBenefitsConfigProvider for Toothpick by resolving its one dependency, an
 * AndroidDynamicScreenConfigProvider, and passing it to the constructor. The true scope and
 * singleton flags tie the instance to the root scope returned by getTargetScope, not to whichever
 * child scope asked for it.
 */
package com.quamelio.peak.app.model.dynamicScreen;

import toothpick.Factory;
import toothpick.Scope;

public final class IntroBenefitsConfigProvider__Factory implements Factory<IntroBenefitsConfigProvider> {

  @Override
  public IntroBenefitsConfigProvider createInstance(Scope scope) {
    // Resolving through getTargetScope keeps the dependency lookup in the same root scope that
    // owns the result.
    AndroidDynamicScreenConfigProvider androidDynamicScreenConfigProvider = getTargetScope(scope).getInstance(AndroidDynamicScreenConfigProvider.class);
    return new IntroBenefitsConfigProvider(androidDynamicScreenConfigProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
