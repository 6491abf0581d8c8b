/*
 * Creates the session manager for the Toothpick injector. It resolves the target scope to the root
 * scope, builds the instance with the Context found there and then fills its injected fields
 * through the member injector. Its flags declare a scoped singleton that is neither releasable nor
 * provided as a singleton.
 */
package com.quamelio.peak.app.rpc;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSessionManager__Factory implements Factory<SHRSessionManager> {
  private MemberInjector<SHRSessionManager> memberInjector = new SHRSessionManager__MemberInjector();

  @Override
  public SHRSessionManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRSessionManager sHRSessionManager = new SHRSessionManager(context);
    // Fields are filled only after the constructor has returned, so the instance is complete only
    // once this call ends.
    memberInjector.inject(sHRSessionManager, targetScope);
    return sHRSessionManager;
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
