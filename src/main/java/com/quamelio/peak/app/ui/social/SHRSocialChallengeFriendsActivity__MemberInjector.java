/*
 * Sets SHRSocialChallengeFriendsActivity's injected fields from a Toothpick scope: the
 * SHRBaseActivity injector fills inherited fields first.
 */
package com.quamelio.peak.app.ui.social;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSocialChallengeFriendsActivity__MemberInjector

        implements MemberInjector<SHRSocialChallengeFriendsActivity> {

    private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

    @Override
    public void inject( SHRSocialChallengeFriendsActivity target, Scope scope ) {
        superMemberInjector.inject( target, scope );
        // socialService is looked up by its class in the same scope that the base injector used.
        target.socialService = ( com.quamelio.peak.app.model.social.SocialService ) scope.getInstance( com.quamelio.peak.app.model.social.SocialService.class );
    }
}
