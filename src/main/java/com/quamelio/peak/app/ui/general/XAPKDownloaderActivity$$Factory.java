/*
 * Builds XAPKDownloaderActivity instances for the Toothpick injection framework. createInstance
 * calls the no-argument constructor and then runs the member injector to fill the activity's
 * injected fields from the given scope. Every annotation query returns false, reporting the class
 * as unscoped and not singleton or releasable.
 */
package com.quamelio.peak.app.ui.general;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class XAPKDownloaderActivity$$Factory implements Factory<XAPKDownloaderActivity> {
    private MemberInjector<XAPKDownloaderActivity> memberInjector;

    public XAPKDownloaderActivity$$Factory() {
        memberInjector = new XAPKDownloaderActivity$$MemberInjector();
    }

    @Override public final XAPKDownloaderActivity createInstance(Scope scope) {
        // getTargetScope returns its argument unchanged, so injection draws from the caller's
        // scope.
        scope = getTargetScope(scope);
        XAPKDownloaderActivity xAPKDownloaderActivity = new XAPKDownloaderActivity();
        memberInjector.inject(xAPKDownloaderActivity, scope);
        return xAPKDownloaderActivity;
    }

    @Override public final Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * With these flags false, the factory reports no singleton or scope annotation on the class.
     */
    @Override public final boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public final boolean hasScopeAnnotation() {
        return false;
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
