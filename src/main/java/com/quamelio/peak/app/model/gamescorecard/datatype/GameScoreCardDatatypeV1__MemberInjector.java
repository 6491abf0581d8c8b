/*
 * Sets categoryFactoryProvider on a GameScoreCardDatatypeV1 to a Toothpick Lazy, so the
 * SHRCategoryFactory is resolved only on first use.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameScoreCardDatatypeV1__MemberInjector implements MemberInjector<GameScoreCardDatatypeV1> {
  @Override public void inject(GameScoreCardDatatypeV1 target, Scope scope) {
    target.categoryFactoryProvider = scope.getLazy(SHRCategoryFactory.class);
  }
}
