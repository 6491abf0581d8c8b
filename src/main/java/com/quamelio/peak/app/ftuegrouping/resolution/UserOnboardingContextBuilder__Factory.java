/*
 * Builds the UserOnboardingContextBuilder that Toothpick keeps as a shared instance in the root
 * scope, passing it the IUserService and SkillAnswerAccumulator found there. Both dependencies
 * must therefore be resolvable from the root scope.
 */
package com.quamelio.peak.app.ftuegrouping.resolution;

import com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class UserOnboardingContextBuilder__Factory implements Factory<UserOnboardingContextBuilder> {
  @Override
  public UserOnboardingContextBuilder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService userService = targetScope.getInstance(IUserService.class);
    SkillAnswerAccumulator skillAnswerAccumulator = targetScope.getInstance(SkillAnswerAccumulator.class);
    // Argument order follows the builder's constructor: the user service first, then the skill
    // answer accumulator.
    return new UserOnboardingContextBuilder(userService,skillAnswerAccumulator);
}

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used regardless of which child scope asked, so bindings made only in child
    // scopes are not seen here.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
