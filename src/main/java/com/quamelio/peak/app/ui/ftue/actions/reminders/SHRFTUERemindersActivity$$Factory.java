/*
 * Creates SHRFTUERemindersActivity instances for Toothpick. createInstance builds the activity
 * with its no-argument constructor and then passes it to the member injector. The injector fills
 * the @Inject fields from the unchanged scope returned by getTargetScope. Every annotation query
 * returns false, so nothing is cached as a singleton or tied to a particular scope.
 */
package com.quamelio.peak.app.ui.ftue.actions.reminders;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUERemindersActivity$$Factory implements Factory<SHRFTUERemindersActivity> {
    private MemberInjector<SHRFTUERemindersActivity> memberInjector = new SHRFTUERemindersActivity$$MemberInjector();

    @Override
    public final SHRFTUERemindersActivity createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SHRFTUERemindersActivity activity = new SHRFTUERemindersActivity();
        this.memberInjector.inject(activity, targetScope);
        return activity;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        // Returns the caller's scope unchanged, so no narrower scope is chosen for this activity.
        return scope;
    }

    @Override
    public final boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public final boolean hasScopeAnnotation() {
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
