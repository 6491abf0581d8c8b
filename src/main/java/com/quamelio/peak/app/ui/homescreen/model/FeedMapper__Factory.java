/*
 * Builds FeedMapper for Toothpick through its constructor: createInstance resolves a Context,
 * UserService, SHRGameFactory and SHRGameColorHelper from the scope and passes them in. No member
 * injector runs afterwards, and every annotation flag is false with the scope passed through
 * unchanged, so the mapper is unscoped and not a singleton.
 */
package com.quamelio.peak.app.ui.homescreen.model;

import android.content.Context;

import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import user.UserService;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedMapper__Factory implements Factory<FeedMapper> {
  @Override public FeedMapper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The four lookups must stay in the order of FeedMapper's constructor parameters.
    return new FeedMapper(
        scope.getInstance(Context.class),
        scope.getInstance(UserService.class),
        scope.getInstance(SHRGameFactory.class),
        scope.getInstance(SHRGameColorHelper.class)
    );
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
