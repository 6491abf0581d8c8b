/*
 * Toothpick factory that builds the family DAO. It pulls the Context and the members datatype from
 * the root scope and reports the DAO as a scoped singleton.
 */
package com.quamelio.peak.app.model.family.dao;

import android.content.Context;

import com.quamelio.peak.app.model.family.datatype.SHRFamilyMembersDatatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFamilyDAO__Factory implements Factory<SHRFamilyDAO> {
  @Override
  public SHRFamilyDAO createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRFamilyMembersDatatype familyMembersDatatype = targetScope.getInstance(SHRFamilyMembersDatatype.class);
    return new SHRFamilyDAO(context, familyMembersDatatype);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used whatever scope asks, so the dependencies come from the root and not
    // from a child scope.
    return scope.getRootScope();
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
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Matches the @Singleton annotation on the DAO class.
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
