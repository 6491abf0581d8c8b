/*
 * Hands the install source to a callback once an activity is available. dispatchInstallingSource
 * posts a DispatchRunnable to the activity's UI thread, carrying this dispatcher, the launch flag,
 * the activity and the callback. When there is no activity or intent, it reports null to the
 * callback at once. The injected analytics tracker and install service are exposed through a
 * getter and static accessors.
 */
package com.quamelio.peak.app.model.b2b.partner;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelio.peak.app.model.referral.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public final class SHRInstallingSourceDispatcher {

    public static final class Companion {
        public Companion() {
        }
    }

    public final void dispatchInstallingSource(AppCompatActivity activity, InstallSourceCallback callback, boolean launchFlag) {
        boolean startOnLaunch = launchFlag;

        InstallSourceCallback installingSourceCallback = callback;

        // Both the activity and its intent must be non-null before the runnable is posted. The
        // early return keeps the null report below from also firing.
        if (activity != null) {
            if (activity.getIntent() != null) {

                activity.runOnUiThread((Runnable)(new DispatchRunnable(this, startOnLaunch, activity, installingSourceCallback)));
                return;
            }
        }

        // A null callback is allowed and simply skipped.
        if (installingSourceCallback != null) {
            installingSourceCallback.onInstallSource((String)null);
        }

    }

    public final B2BInstallService getB2bInstallService() {
        return b2bInstallService;
    }

    public final B2BInstallService b2bInstallService;

    public final AnalyticsTracker referralService;

    public static final SHRInstallingSourceDispatcher.Companion Companion = new SHRInstallingSourceDispatcher.Companion();

    public static final AnalyticsTracker getReferralServiceOf(SHRInstallingSourceDispatcher $receiver) {
        return $receiver.referralService;
    }

    public static final B2BInstallService getB2bInstallServiceOf(SHRInstallingSourceDispatcher $receiver) {
        return $receiver.b2bInstallService;
    }

    @Inject
    public SHRInstallingSourceDispatcher(AnalyticsTracker referralService, B2BInstallService b2bInstallService) {

        super();
        this.referralService = referralService;
        this.b2bInstallService = b2bInstallService;
    }

}
