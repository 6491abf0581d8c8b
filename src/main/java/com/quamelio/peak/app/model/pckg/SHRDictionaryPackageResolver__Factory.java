/*
 * Toothpick factory that resolves the package registry and the resource package service from the
 * caller's scope and passes them to the resolver's constructor.
 */
package com.quamelio.peak.app.model.pckg;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRDictionaryPackageResolver__Factory implements Factory<SHRDictionaryPackageResolver> {

  /**
   * Unscoped: a new resolver on each request, which takes the EventBus registration over from the
   * previous one.
   */
  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Both dependencies are looked up before construction, and the constructor then registers the
   * new instance on EventBus, so creating one has an effect beyond the returned object.
   */
  public SHRDictionaryPackageResolver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PKResourcePackageRegistry PKResourcePackageRegistry = targetScope.getInstance(PKResourcePackageRegistry.class);
    SHRResourcePackageService shrResourcePackageService = targetScope.getInstance(SHRResourcePackageService.class);
    return new SHRDictionaryPackageResolver(PKResourcePackageRegistry, shrResourcePackageService);
  }

  /**
   * There is no redirection to the root scope, so dependencies come from the requesting scope.
   */
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
