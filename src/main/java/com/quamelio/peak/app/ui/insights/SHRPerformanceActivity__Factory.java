/*
 * Toothpick factory that builds an SHRPerformanceActivity with its no-argument constructor and
 * then injects its fields through SHRPerformanceActivity__MemberInjector.
 */
package com.quamelio.peak.app.ui.insights;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPerformanceActivity__Factory implements Factory<SHRPerformanceActivity> {
    /**
     * Created once per factory and reused for every instance this factory builds.
     */
    public MemberInjector<SHRPerformanceActivity> memberInjector = new SHRPerformanceActivity__MemberInjector();

    @Override
    public SHRPerformanceActivity createInstance(Scope scope) {
        // getTargetScope returns the scope unchanged, so injection resolves dependencies from the
        // caller's scope.
        Scope targetScope = getTargetScope(scope);
        SHRPerformanceActivity performanceActivity = new SHRPerformanceActivity();
        this.memberInjector.inject(performanceActivity, targetScope);
        return performanceActivity;
    }

    /**
     * All annotation checks return false, so Toothpick treats the type as unscoped and builds a
     * new instance on every request.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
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
    public boolean hasProvidesReleasableAnnotation() {
      return false;
    }
}
