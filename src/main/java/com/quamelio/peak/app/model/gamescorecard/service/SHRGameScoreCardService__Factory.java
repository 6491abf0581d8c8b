/*
 * Builds the score card service for Toothpick by resolving its four constructor dependencies from
 * the given scope. createInstance constructs a new service on every call, and with it reruns the
 * constructor's loading of brainteaser definitions and stored score cards.
 */
package com.quamelio.peak.app.model.gamescorecard.service;

import com.quamelio.peak.app.model.gamescorecard.dao.SHRGameScoreCardDAO;
import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameScoreCardService__Factory implements Factory<SHRGameScoreCardService> {
  @Override
  @SuppressWarnings("unchecked")
  public SHRGameScoreCardService createInstance(Scope scope) {
    // The target scope is the caller's scope itself, so dependencies resolve there.
    Scope targetScope = getTargetScope(scope);
    SHRGameScoreCardDAO sHRGameScoreCardDAO = targetScope.getInstance(SHRGameScoreCardDAO.class);
    SHRGameFactory sHRGameFactory = targetScope.getInstance(SHRGameFactory.class);
    SHRCategoryFactory sHRCategoryFactory = targetScope.getInstance(SHRCategoryFactory.class);
    BrainteaserGameFactory brainteaserGameFactory = targetScope.getInstance(BrainteaserGameFactory.class);
    // Argument order must match the constructor: DAO, game factory, category factory, brainteaser
    // factory.
    return new SHRGameScoreCardService(
        sHRGameScoreCardDAO,
        sHRGameFactory,
        sHRCategoryFactory,
        brainteaserGameFactory
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All the annotation flags below report false, so no scope, singleton or releasable handling is
   * declared for this service.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
