/*
 * Creates an SHRWorkoutSessionDAO for Toothpick by resolving a Context, the game factory and the
 * user service from the given scope and passing them to the constructor. The scope is used
 * unchanged and every has…Annotation method returns false, so no scoping or singleton behaviour is
 * declared. Each createInstance call builds a new DAO.
 */
package com.quamelio.peak.app.model.workout.dao;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRWorkoutSessionDAO__Factory implements Factory<SHRWorkoutSessionDAO> {
  @Override
  public SHRWorkoutSessionDAO createInstance(Scope scope) {
    Scope scopeWithScopeAnnotations = getTargetScope(scope);
    // The DAO constructor keeps only the application context derived from this Context.
    Context context = (Context) scopeWithScopeAnnotations.getInstance(Context.class);
    SHRGameFactory gameFactory = (SHRGameFactory) scopeWithScopeAnnotations.getInstance(SHRGameFactory.class);
    IUserService userService = (IUserService) scopeWithScopeAnnotations.getInstance(IUserService.class);
    return new SHRWorkoutSessionDAO(context, gameFactory, userService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
