/*
 * A Toothpick factory that builds a GoalService with its no-argument constructor and then has
 * GoalService__MemberInjector fill its injected fields from the given scope.
 */
package com.quamelio.peak.app.model.goal.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GoalService__Factory implements Factory<GoalService> {
                   private MemberInjector<GoalService> memberInjector = new GoalService__MemberInjector();
  
                  /**
                   * getTargetScope returns the scope unchanged, so fields are resolved from the
                   * caller's scope. Each call yields a new instance.
                   */
                  @Override public GoalService createInstance(Scope scope) {
                    Scope targetScope = getTargetScope(scope);
                    GoalService goalService = new GoalService();
    memberInjector.inject(goalService, targetScope);
    return goalService;
  }

                  @Override public Scope getTargetScope(Scope scope) {
                    return scope;
                  }

                  /**
                   * All five flags return false, reporting no scope, singleton or releasable
                   * annotation for GoalService.
                   */
                  @Override public boolean hasProvidesSingletonAnnotation() {
                    return false;
                  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
              
    @Override public boolean hasScopeAnnotation() {
    return false;
  }
  
    @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  
                  @Override public boolean hasReleasableAnnotation() {
                    return false;
                  }
                }
