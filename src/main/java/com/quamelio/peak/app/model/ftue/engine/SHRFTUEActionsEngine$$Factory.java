/*
 * Builds the singleton SHRFTUEActionsEngine for Toothpick in two steps: it calls the no-argument
 * constructor, then hands the object and the root scope to the member injector to fill its
 * injected fields.
 */
package com.quamelio.peak.app.model.ftue.engine;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEActionsEngine$$Factory implements Factory<SHRFTUEActionsEngine> {
    /**
     * One injector per factory instance, reused for every engine it builds.
     */
    private MemberInjector<SHRFTUEActionsEngine> memberInjector = new SHRFTUEActionsEngine$$MemberInjector();

    @Override
    public final SHRFTUEActionsEngine createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SHRFTUEActionsEngine engine = new SHRFTUEActionsEngine();
        // Injection happens after construction, so actionsFactory is still null while the
        // constructor runs.
        this.memberInjector.inject(engine, targetScope);
        return engine;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    @Override
    public final boolean hasSingletonAnnotation() {
        return true;
    }

    @Override
    public final boolean hasScopeAnnotation() {
        return true;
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
