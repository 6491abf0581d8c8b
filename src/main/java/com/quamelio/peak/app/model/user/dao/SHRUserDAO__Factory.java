/*
 * Builds SHRUserDAO for Toothpick by taking a Context and an SHRUserDatatype from the root scope
 * and passing them to the constructor. No member injector is used here, because every dependency
 * arrives through the constructor.
 */
package com.quamelio.peak.app.model.user.dao;

import android.content.Context;

import com.quamelio.peak.app.model.user.datatype.SHRUserDatatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserDAO__Factory implements Factory<SHRUserDAO> {

  @Override
  public SHRUserDAO createInstance(Scope scope) {
    // Both constructor arguments are resolved from the root scope, not from the caller's scope.
    scope = getTargetScope(scope);
    Context context = (Context) scope.getInstance(Context.class);
    SHRUserDatatype shrUserDatatype = (SHRUserDatatype) scope.getInstance(SHRUserDatatype.class);
    return new SHRUserDAO(context, shrUserDatatype);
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
  public boolean hasSingletonAnnotation() {
    return true;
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
