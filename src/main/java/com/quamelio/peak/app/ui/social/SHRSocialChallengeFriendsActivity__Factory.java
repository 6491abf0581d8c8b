/*
 * Toothpick factory for SHRSocialChallengeFriendsActivity. It builds the activity with its
 * no-argument constructor, injects it through a member injector held by the factory, and returns
 * it. All flag methods return false, so no singleton, scope or releasable annotation is reported,
 * and getTargetScope passes the caller's scope through.
 */
package com.quamelio.peak.app.ui.social;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSocialChallengeFriendsActivity__Factory
        implements Factory<SHRSocialChallengeFriendsActivity> {

    /**
     * Created once per factory and shared by every createInstance call.
     */
    private MemberInjector<SHRSocialChallengeFriendsActivity> memberInjector = new SHRSocialChallengeFriendsActivity__MemberInjector();

    @Override
    public SHRSocialChallengeFriendsActivity createInstance( Scope scope ) {
        Scope targetScope = getTargetScope( scope );
        SHRSocialChallengeFriendsActivity sHRSocialChallengeFriendsActivity = new SHRSocialChallengeFriendsActivity();
        // socialService is filled here, before the activity is returned, since onCreate and
        // onClick use it.
        memberInjector.inject( sHRSocialChallengeFriendsActivity, targetScope );
        return sHRSocialChallengeFriendsActivity;
    }

    @Override
    public Scope getTargetScope( Scope scope ) {
        // The scope is returned unchanged because no scope annotation points elsewhere.
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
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
