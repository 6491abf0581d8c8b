/*
 * Creates SHRPointsDAO for the Toothpick injector from a Context and an
 * SHRCollectionsPointsDatatype. It reports both a scope and a singleton annotation, so the
 * injector keeps the created DAO bound in the scope chosen by getTargetScope.
 */
package com.quamelio.peak.app.model.dailydata.points;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.points.datatype.SHRCollectionsPointsDatatype;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRPointsDAO__Factory implements Factory<SHRPointsDAO> {
  @Override
  public SHRPointsDAO createInstance(Scope scope) {
    Scope toothpick_getTargetScope_1 = getTargetScope(scope);
    SHRPointsDAO $$$pointsDaoInstance = new SHRPointsDAO(toothpick_getTargetScope_1.getInstance(Context.class), toothpick_getTargetScope_1.getInstance(SHRCollectionsPointsDatatype.class));
    return $$$pointsDaoInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope ties the singleton DAO and its Context to the top of the scope
    // tree, so a DAO requested from a child scope is shared with every scope under that root.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
