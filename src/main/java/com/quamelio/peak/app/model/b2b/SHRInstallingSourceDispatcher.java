/*
 * Singleton that holds the referral handler and the install source service; the Branch session
 * runnable reads them when a link resolves, and the class does nothing else.
 */
package com.quamelio.peak.app.model.b2b;

import com.quamelio.peak.app.model.referral.ReferralLinkHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRInstallingSourceDispatcher {
    ReferralLinkHandler referralHandler;
    public InstallSourceService installSourceService;

    @Inject
    public SHRInstallingSourceDispatcher(ReferralLinkHandler referralHandler, InstallSourceService installSourceService) {
        this.referralHandler = referralHandler;
        this.installSourceService = installSourceService;
    }
}
