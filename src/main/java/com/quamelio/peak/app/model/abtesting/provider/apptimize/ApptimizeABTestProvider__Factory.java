/*
 * Toothpick factory that builds the root-scoped singleton ApptimizeABTestProvider. It pulls five
 * dependencies from the root scope: the context, analytics service, game config service, game
 * factory and pregame skills repository. It passes them to the constructor, and the releasable and
 * provides flags are all off.
 */
package com.quamelio.peak.app.model.abtesting.provider.apptimize;

import android.content.Context;

import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService;

import toothpick.Factory;
import toothpick.Scope;

import ui.AnalyticsService;

public final class ApptimizeABTestProvider__Factory implements Factory<ApptimizeABTestProvider> {
  @Override public ApptimizeABTestProvider createInstance(Scope scope) {
    // Every lookup below runs against the root scope, so a child-scope binding of these types is
    // not used here.
    scope = getTargetScope(scope);
    Context instance0 = scope.getInstance(Context.class);
    AnalyticsService instance1 = scope.getInstance(AnalyticsService.class);
    IGameConfigService instance2 = scope.getInstance(IGameConfigService.class);
    SHRGameFactory instance3 = scope.getInstance(SHRGameFactory.class);
    SHRPregameSkillsConfigRepository instance4 = scope.getInstance(SHRPregameSkillsConfigRepository.class);
    // Argument order mirrors the constructor signature. Adding a constructor parameter needs a
    // matching lookup here.
    return new ApptimizeABTestProvider(instance0, instance1, instance2, instance3, instance4);
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  /**
   * The class is @Singleton and provides a single instance in the root scope that it is tied to.
   */
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Pairing this with the true scope flag pins the one instance to the root.
    return scope.getRootScope();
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
