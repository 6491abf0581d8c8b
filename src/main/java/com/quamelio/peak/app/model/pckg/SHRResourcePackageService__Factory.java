package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.model.pckg.loader.refresh.PKResourcePackageRefreshPolicyManager;

import registry.PackageRegistry;

import games.GameService;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

import ui.AnalyticsService;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageService__Factory implements Factory<SHRResourcePackageService> {
  private MemberInjector<SHRResourcePackageService> memberInjector = new SHRResourcePackageService__MemberInjector();
  // Resolves the five constructor dependencies from the root scope, constructs the service, then
  // lets the member injector set the lazy adv game field. A change to the constructor signature
  // must be mirrored here in the same order.
  @Override public SHRResourcePackageService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    PackageRegistry packageRegistry = (PackageRegistry) targetScope.getInstance(PackageRegistry.class);
    PKResourcePackageRefreshPolicyManager refreshPolicyManager = (PKResourcePackageRefreshPolicyManager) targetScope.getInstance(PKResourcePackageRefreshPolicyManager.class);
    AnalyticsService uiHelper = (AnalyticsService) targetScope.getInstance(AnalyticsService.class);
    GameService gameService = (GameService) targetScope.getInstance(GameService.class);
    SHRResourcePackageService target = new SHRResourcePackageService(context, packageRegistry, refreshPolicyManager, uiHelper, gameService);
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  // Root-scope target: one shared instance for the app, built with whatever Context the root scope
  // binds.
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
