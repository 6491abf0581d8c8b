/*
 * Injects the module factory into SHRPregameModuleEngine by class lookup in the given scope.
 */
package com.quamelio.peak.app.model.pregame.engine;

import com.quamelio.peak.app.model.pregame.module.SHRPregameModuleFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPregameModuleEngine__MemberInjector implements MemberInjector<SHRPregameModuleEngine> {
  @Override
  public void inject(SHRPregameModuleEngine target, Scope scope) {
    target.pregameModuleFactory = scope.getInstance(SHRPregameModuleFactory.class);
  }
}
