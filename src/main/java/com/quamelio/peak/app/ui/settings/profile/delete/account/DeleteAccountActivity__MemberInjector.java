/*
 * Sets DeleteAccountActivity's injected fields from a Toothpick scope. The SHRBaseActivity
 * injector fills the inherited fields first, then sessionManager is looked up in the same scope by
 * its class.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeleteAccountActivity__MemberInjector
        implements MemberInjector<DeleteAccountActivity>
{

    private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

    @Override
    public void inject( DeleteAccountActivity target, Scope scope )
    {
        // Runs first, so base-class fields are set before this subclass's own field.
        superMemberInjector.inject( target, scope );
        target.sessionManager = ( com.quamelio.peak.app.rpc.SHRSessionManager ) scope.getInstance( com.quamelio.peak.app.rpc.SHRSessionManager.class );
    }
}
