/*
 * Toothpick factory for the skills config repository: it resolves a Context from the root scope
 * and passes it to the constructor. The flags report a scope and a singleton annotation, so the
 * instance is created in the root scope and kept there.
 */
package com.quamelio.peak.app.model.pregame.module.skills;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRPregameSkillsConfigRepository__Factory implements Factory<SHRPregameSkillsConfigRepository> {
  @Override
  public SHRPregameSkillsConfigRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new SHRPregameSkillsConfigRepository(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
