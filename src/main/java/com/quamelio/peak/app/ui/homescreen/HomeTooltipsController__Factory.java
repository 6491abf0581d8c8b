/*
 * Builds HomeTooltipsController by constructor injection: createInstance resolves the Context,
 * SHRFTUEController, IUserService and HasPendingWebReportUseCase from the scope and passes them in
 * that order. getTargetScope returns the scope it receives and every flag is false, so Toothpick
 * does not cache the controller as a singleton or tie it to a named scope.
 */
package com.quamelio.peak.app.ui.homescreen;

import android.content.Context;

import com.quamelio.peak.app.domain.assessments.HasPendingWebReportUseCase;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeTooltipsController__Factory
    implements Factory<HomeTooltipsController> {

  @Override 
  @SuppressWarnings("unchecked")
  public HomeTooltipsController createInstance(Scope scopeParam) {
    Scope scope =
        getTargetScope(scopeParam);
    // All four lookups finish before the constructor runs, so a failed lookup means no controller
    // is created; the call's argument order must match the constructor's parameter list.
    Context context =
        scope.getInstance(Context.class);
    SHRFTUEController ftueController =
        scope.getInstance(SHRFTUEController.class);
    IUserService userService =
        scope.getInstance(IUserService.class);
    HasPendingWebReportUseCase hasPendingWebReportUseCase =
        scope.getInstance(HasPendingWebReportUseCase.class);
    return new HomeTooltipsController(context, ftueController, userService, hasPendingWebReportUseCase);
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
