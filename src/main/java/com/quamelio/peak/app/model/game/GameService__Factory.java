/*
 * Creates GameService objects through Toothpick from the scope that asks, then fills their lazy
 * score card field through GameService__MemberInjector. Constructor dependencies are resolved
 * first and the object is built, and only then does member injection run, so the field is unset
 * while the constructor executes.
 */
package com.quamelio.peak.app.model.game;

import android.content.Context;

import com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRGamePlayedACV2Datatype;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameService__Factory implements Factory<GameService> {
  private MemberInjector<GameService> memberInjector = new GameService__MemberInjector();

  @Override public GameService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRGameAvailabilityRuleEngine shrGameAvailabilityRuleEngine = targetScope.getInstance(SHRGameAvailabilityRuleEngine.class);
    SHRGameFactory shrGameFactory = targetScope.getInstance(SHRGameFactory.class);
    SHRAuditChangeQueue shrAuditChangeQueue = targetScope.getInstance(SHRAuditChangeQueue.class);
    SHRGamePlayedACV2Datatype shrGamePlayedACV2Datatype = targetScope.getInstance(SHRGamePlayedACV2Datatype.class);
    GamesAnalyticsMapper gamesAnalyticsMapper = targetScope.getInstance(GamesAnalyticsMapper.class);
    GameService gameService = new GameService(context, shrGameAvailabilityRuleEngine, shrGameFactory, shrAuditChangeQueue, shrGamePlayedACV2Datatype, gamesAnalyticsMapper);
    // Must come after construction, because the injector writes into an existing object. Without
    // it gameScoreCardServiceProvider stays null and every score card call fails.
    memberInjector.inject(gameService, targetScope);
    return gameService;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returning the given scope resolves dependencies from whichever scope asked for the service,
    // including that scope's own bindings.
    return scope;
  }

  /**
   * False here, with no scope flag, means the factory asks Toothpick for no caching, so each
   * createInstance call builds a new GameService.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
