/*
 * Toothpick factory for GameScoreCardDatatypeV1. It resolves three constructor dependencies from
 * the root scope: the game datatype, the game record collection datatype and the brainteaser
 * datatype. After building the object, it runs member injection to fill its remaining field. Scope
 * and singleton flags are true, so Toothpick keeps one shared instance in the root scope.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.game.datatype.SHRGameDatatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameScoreCardDatatypeV1__Factory implements Factory<GameScoreCardDatatypeV1> {
  /**
   * Sets fields that the constructor does not take; see the inject call after construction.
   */
  private MemberInjector<GameScoreCardDatatypeV1> memberInjector =
      new GameScoreCardDatatypeV1__MemberInjector();

  @Override public GameScoreCardDatatypeV1 createInstance(Scope scope) {
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    SHRGameDatatype gameDatatype = toothpick_injector_TargetScope.getInstance(SHRGameDatatype.class);
    SHRCollectionsGameRecordDatatype gameRecordDatatype = toothpick_injector_TargetScope.getInstance(SHRCollectionsGameRecordDatatype.class);
    BrainteaserGameDatatype brainteaserGameDatatype = toothpick_injector_TargetScope.getInstance(BrainteaserGameDatatype.class);
    GameScoreCardDatatypeV1 gameScoreCardDatatypeV1 = new GameScoreCardDatatypeV1(gameDatatype, gameRecordDatatype, brainteaserGameDatatype);
    // Must run after the constructor, because it writes fields on the finished object.
    memberInjector.inject(gameScoreCardDatatypeV1, toothpick_injector_TargetScope);
    return gameScoreCardDatatypeV1;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope means every caller, whatever its scope, gets the same
    // singleton.
    return scope.getRootScope();
  }
}
