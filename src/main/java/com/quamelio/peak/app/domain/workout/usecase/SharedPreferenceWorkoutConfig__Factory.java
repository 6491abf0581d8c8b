/*
 * Builds a SharedPreferenceWorkoutConfig from the scope's Android Context and
 * FeatureConfigService, passing them to the constructor context first.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import android.content.Context;

import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;

import toothpick.Factory;
import toothpick.Scope;

public final class SharedPreferenceWorkoutConfig__Factory implements Factory<SharedPreferenceWorkoutConfig> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SharedPreferenceWorkoutConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is looked up by the android.content.Context class, so the scope must provide an
    // instance for that exact type. getTargetScope returns the given scope, so that is where the
    // lookup happens.
    Context context = targetScope.getInstance(android.content.Context.class);
    FeatureConfigService featureConfigService = targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class);
    SharedPreferenceWorkoutConfig sharedPreferenceWorkoutConfig = new SharedPreferenceWorkoutConfig(context, featureConfigService);
    return sharedPreferenceWorkoutConfig;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * No singleton flag is set, so each injection gets its own config object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
