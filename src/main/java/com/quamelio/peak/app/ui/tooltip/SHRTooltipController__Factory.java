/*
 * Creates the SHRTooltipController with its no-argument constructor, since it has no dependencies
 * to resolve. Its scope and singleton flags return true, matching the @Singleton class, and
 * getTargetScope points to the root scope.
 */
package com.quamelio.peak.app.ui.tooltip;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRTooltipController__Factory implements Factory<SHRTooltipController> {
  @Override
  public SHRTooltipController createInstance(Scope scope) {
    return new SHRTooltipController();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
