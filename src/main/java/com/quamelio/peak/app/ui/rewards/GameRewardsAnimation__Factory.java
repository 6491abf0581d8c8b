/*
 * Creates GameRewardsAnimation for Toothpick through its constructor. createInstance pulls a
 * Context and an SHRSoundManager from the scope and passes both to the two-argument constructor.
 * No member injection follows. With every annotation flag false, each request yields a new
 * animation object rather than a shared one.
 */
package com.quamelio.peak.app.ui.rewards;

import android.content.Context;

import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;

import toothpick.Factory;
import toothpick.Scope;

public final class GameRewardsAnimation__Factory implements Factory<GameRewardsAnimation> {
  @Override
  public GameRewardsAnimation createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Both values are resolved in the order the constructor takes them. They come from the scope
    // returned by getTargetScope, which is the caller's own scope.
    Context context = scope.getInstance(Context.class);
    SHRSoundManager soundManager = scope.getInstance(SHRSoundManager.class);
    return new GameRewardsAnimation(context, soundManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
