/*
 * Supplies Toothpick with a DynamicCrmParser built by its no-argument constructor, needing nothing
 * from the scope. All annotation flags are false and the scope passed in is returned unchanged, so
 * every request gets a new parser.
 */
package com.quamelio.peak.app.model.crm.parser;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicCrmParser__Factory implements Factory<DynamicCrmParser> {

  @SuppressWarnings("unchecked")
  @Override
  public DynamicCrmParser createInstance(Scope scope) {
    DynamicCrmParser instance = new DynamicCrmParser();;
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
