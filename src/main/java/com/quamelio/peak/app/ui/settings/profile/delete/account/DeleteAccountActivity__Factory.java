/*
 * Builds DeleteAccountActivity objects for Toothpick. createInstance takes the scope it was given,
 * creates the activity with its no-argument constructor, and runs the member injector on it, so
 * its injected fields are set before anyone gets it. Every flag method returns false, so the type
 * reports no singleton, scope or releasable annotation.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeleteAccountActivity__Factory
        implements Factory<DeleteAccountActivity>
{

    /**
     * One injector is created with the factory and reused for every activity that factory builds.
     */
    private MemberInjector<DeleteAccountActivity> memberInjector = new DeleteAccountActivity__MemberInjector();

    @Override
    public DeleteAccountActivity createInstance( Scope scope )
    {
        Scope targetScope = getTargetScope( scope );
        DeleteAccountActivity deleteAccountActivity = new DeleteAccountActivity();
        // Injection runs before the activity is returned, so callers never see an activity with
        // unset injected fields.
        memberInjector.inject( deleteAccountActivity, targetScope );
        return deleteAccountActivity;
    }

    @Override
    public Scope getTargetScope( Scope scope )
    {
        // The caller's scope is returned unchanged, because the class reports no scope annotation
        // that would send it to another scope.
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation()
    {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation()
    {
        return false;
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
