/*
 * Builds AdsRefreshSettingsRepository for the Toothpick injector from a Context looked up in the
 * requesting scope. Every annotation query answers false, so the injector attaches no scope,
 * singleton or releasable rule to what this factory returns.
 */
package com.quamelio.peak.app.data.ads;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AdsRefreshSettingsRepository__Factory implements Factory<AdsRefreshSettingsRepository> {
   @SuppressWarnings("unchecked")
  
  public AdsRefreshSettingsRepository createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Plain Context key with no name, so the binding in the scope decides which context is handed
    // over.
    Context provideApplicationContext = targetScope.getInstance(Context.class);
    return new AdsRefreshSettingsRepository(provideApplicationContext);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
