/*
 * Toothpick factory for SHRResourcePackageService that uses constructor injection and then field
 * injection. Every dependency is taken from the root scope returned by getTargetScope, so the
 * singleton and its collaborators live there whichever child scope made the request.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.model.pckg.loader.refresh.PKResourcePackageRefreshPolicyManager;

import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService;
import com.quamelio.peak.app.model.game.GameService;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageService__Factory implements Factory<SHRResourcePackageService> {
  private MemberInjector<SHRResourcePackageService> memberInjector = new SHRResourcePackageService__MemberInjector();
  @Override public SHRResourcePackageService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All five constructor arguments are resolved before construction, in the order of the
    // constructor's parameters.
    Context context = (Context) targetScope.getInstance(Context.class);
    PKResourcePackageRegistry packageRegistry = (PKResourcePackageRegistry) targetScope.getInstance(PKResourcePackageRegistry.class);
    PKResourcePackageRefreshPolicyManager refreshPolicyManager = (PKResourcePackageRefreshPolicyManager) targetScope.getInstance(PKResourcePackageRefreshPolicyManager.class);
    SHRAnalyticsService uiHelper = (SHRAnalyticsService) targetScope.getInstance(SHRAnalyticsService.class);
    GameService gameService = (GameService) targetScope.getInstance(GameService.class);
    // The constructor stores its arguments as given. At this point advGameService is still null.
    SHRResourcePackageService target = new SHRResourcePackageService(context, packageRegistry, refreshPolicyManager, uiHelper, gameService);
    // Field injection runs after construction and sets the Lazy advGameService, which the
    // constructor does not take.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  // Always the root scope, so asking from a child scope still yields the single root-level
  // instance.
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
