/*
 * Builds the single UnderageManagementService. createInstance switches to the root scope, resolves
 * IUserService and FeedbackConfigurationHelper from it, and passes both to the constructor.
 * hasScopeAnnotation and hasSingletonAnnotation return true, matching the class's @Singleton. The
 * instance is therefore tied to the root scope rather than to whichever scope requested it.
 */
package com.quamelio.peak.app.ui.settings.profile.service;

import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnderageManagementService__Factory implements Factory<UnderageManagementService> {
  @Override
  public UnderageManagementService createInstance(Scope scope) {
    // Dependencies are looked up in the root scope, so bindings that exist only in a child scope
    // are not seen here.
    scope = getTargetScope(scope);
    IUserService iUserService1 = (IUserService) scope.getInstance(IUserService.class);
    FeedbackConfigurationHelper feedbackConfigurationHelper2 = (FeedbackConfigurationHelper) scope.getInstance(FeedbackConfigurationHelper.class);
    return new UnderageManagementService(iUserService1, feedbackConfigurationHelper2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
