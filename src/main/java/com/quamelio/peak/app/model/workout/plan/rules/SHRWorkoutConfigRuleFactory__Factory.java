/*
 * Toothpick factory that gathers the context and the four services from the root scope and passes
 * them to the rule factory's constructor. It also reports the rule factory as a scoped singleton.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.weight.SHRSuggestionRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutConfigRuleFactory__Factory implements Factory<SHRWorkoutConfigRuleFactory> {
  @Override
  public SHRWorkoutConfigRuleFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each dependency is looked up in the root scope in constructor parameter order, and each cast
    // matches the class requested.
    Context context = (Context) targetScope.getInstance(Context.class);
    IStatisticsService statsService = (IStatisticsService) targetScope.getInstance(IStatisticsService.class);
    IGameService gameService = (IGameService) targetScope.getInstance(IGameService.class);
    SHRSuggestionRepository suggestionRepository = (SHRSuggestionRepository) targetScope.getInstance(SHRSuggestionRepository.class);
    IUserService userService = (IUserService) targetScope.getInstance(IUserService.class);
    return new SHRWorkoutConfigRuleFactory(context, statsService, gameService, suggestionRepository, userService
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used whatever scope made the request, so all five dependencies must be
    // available there.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // hasScopeAnnotation and hasSingletonAnnotation both report the @Singleton annotation on the
    // rule factory class.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // There are no releasable or provider annotations, so these flags stay false.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
