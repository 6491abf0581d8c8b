/*
 * Builds FtueScreenProvider through constructor injection: createInstance resolves four
 * collaborators from the scope and passes them positionally to the constructor. These are the
 * analytics sender, the visitation store, the visited check and the FTUE controller. No member
 * injector runs afterward, so the provider gets dependencies only through its constructor.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator;

import com.quamelio.peak.app.domain.ftuev2.usecase.IsFtueScreenVisitedUseCase;
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.domain.ftuev2.usecase.StoreVisitationForFtueScreenUseCase;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueScreenProvider__Factory implements Factory<FtueScreenProvider> {
  @Override public FtueScreenProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Every argument is looked up before the constructor is called, so a lookup that throws leaves
    // no partly built provider. The lookup order matches the constructor's parameter order.
    SendFtueAnalyticsUseCase param1 = (SendFtueAnalyticsUseCase)targetScope.getInstance(SendFtueAnalyticsUseCase.class);
    StoreVisitationForFtueScreenUseCase param2 = (StoreVisitationForFtueScreenUseCase)targetScope.getInstance(StoreVisitationForFtueScreenUseCase.class);
    IsFtueScreenVisitedUseCase param3 = (IsFtueScreenVisitedUseCase)targetScope.getInstance(IsFtueScreenVisitedUseCase.class);
    SHRFTUEController param4 = (SHRFTUEController)targetScope.getInstance(SHRFTUEController.class);
    return new FtueScreenProvider(param1, param2, param3, param4);
  }

  /**
   * Returning the given scope unchanged means the four collaborators come from whichever scope
   * asked for the provider.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the five checks reports an annotation, so the factory marks no singleton, scope or
   * releasable behavior.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
