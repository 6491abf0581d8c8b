/*
 * Creates the single GroupScreenSideEffectHandler for the root scope from seven dependencies: the
 * Application, the user service, UserDetailsHolder, SHRFTUEController, the notification service,
 * SHRCategoryFactory and SkillAnswerAccumulator. Each is resolved in the root scope, and any not
 * yet built is created by its own factory on this first request. The flags keep the resulting
 * handler as one shared root instance.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupScreenSideEffectHandler__Factory implements Factory<GroupScreenSideEffectHandler> {
  @Override
  public GroupScreenSideEffectHandler createInstance(Scope scope) {
    // Root-scope resolution means every dependency must be bound in the root scope, not in a child
    // scope.
    scope = getTargetScope(scope);
    android.app.Application application = scope.getInstance(android.app.Application.class);
    com.quamelio.peak.app.model.user.service.IUserService iUserService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.user.details.UserDetailsHolder userDetailsHolder = scope.getInstance(com.quamelio.peak.app.model.user.details.UserDetailsHolder.class);
    // SHRFTUEController is also requested by ScreenGroupCompletionRunner.
    com.quamelio.peak.app.flowcontroller.SHRFTUEController SHRFTUEController = scope.getInstance(com.quamelio.peak.app.flowcontroller.SHRFTUEController.class);
    com.quamelio.peak.app.model.notification.service.INotificationService iNotificationService = scope.getInstance(com.quamelio.peak.app.model.notification.service.INotificationService.class);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory SHRCategoryFactory = scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    // SkillAnswerAccumulator is a root singleton, so this is the same accumulator
    // ScreenGroupFlowController receives, and answers stored through one are visible to the other.
    com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator skillAnswerAccumulator = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator.class);
    // Arguments follow the constructor's parameter order. Changing the constructor signature
    // requires changing this call.
    final com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler GroupScreenSideEffectHandler = new com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler(application, iUserService, userDetailsHolder, SHRFTUEController, iNotificationService, SHRCategoryFactory, skillAnswerAccumulator);
    return GroupScreenSideEffectHandler;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
