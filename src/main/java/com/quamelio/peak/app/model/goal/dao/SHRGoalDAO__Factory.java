/*
 * Builds the goal DAO for the dependency scope. It resolves the context and the goal collection
 * datatype from the root scope and passes them to the constructor. Member injection then fills
 * goalFactory. The flags report a singleton, scope-annotated class.
 */
package com.quamelio.peak.app.model.goal.dao;

import android.content.Context;

import com.quamelio.peak.app.model.goal.datatype.SHRCollectionsGoalDatatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGoalDAO__Factory implements Factory<SHRGoalDAO> {
  private MemberInjector<SHRGoalDAO> memberInjector = new SHRGoalDAO__MemberInjector();

  @Override public SHRGoalDAO createInstance(Scope scope) {
    // Resolving from the root scope means every dependency comes from there, whatever scope the
    // request arrives on.
    scope = getTargetScope(scope);
    Context ctx = (Context) scope.getInstance(Context.class);
    SHRCollectionsGoalDatatype dat = (SHRCollectionsGoalDatatype) scope.getInstance(com.quamelio.peak.app.model.goal.datatype.SHRCollectionsGoalDatatype.class);
    SHRGoalDAO shrGoalDAO = new SHRGoalDAO(ctx, dat);
    // This must run after construction and before the instance is returned, because load reads
    // goalFactory.
    memberInjector.inject(shrGoalDAO, scope);
    return shrGoalDAO;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
}
