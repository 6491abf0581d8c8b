/*
 * Runnable that starts a Branch session for the activity's launch intent and routes the result.
 * With the deferred flag set it resolves a B2B install source and passes it to the callback;
 * otherwise it gives the link params to the dispatcher's referral handler. On a Branch error the
 * callback gets null.
 */
package com.quamelio.peak.app.model.b2b;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class SHRInstallingSourceDispatcher$1 implements Runnable {
    final SHRInstallingSourceDispatcher dispatcher;
    final boolean deferred;
    final AppCompatActivity activity;
    final InstallSourceCallback callback;

    public SHRInstallingSourceDispatcher$1(SHRInstallingSourceDispatcher dispatcher, boolean z, AppCompatActivity activity, InstallSourceCallback callback) {
        this.dispatcher = dispatcher;
        this.deferred = z;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Branch branch = Branch.a();
        Branch.BranchReferralInitListener branchListener = new Branch.BranchReferralInitListener() {
            @Override
            public final void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    if (deferred) {
                        // The partner is looked for in the listener's params first, and only when
                        // that is empty does it fall back to the install service, which also saves
                        // the value.
                        String installSource = referringParams.optString("b2b_partner", "");
                        String logTag = "SHRInstallingDispatcher";
                        Crashlytics.log(3, logTag, "non-deferred link - installSource: " + installSource);


                        if (installSource.isEmpty()) {
                            installSource = dispatcher.installSourceService.captureInstallSource(activity, branch);
                            logTag = "SHRInstallingDispatcher";
                            Crashlytics.log(3, logTag, "deferred link - installSource: " + installSource);
                        }

                        callback.onInstallSourceResolved(installSource);
                    } else {
                        // On this path the callback is never called, so a caller that passes false
                        // must not wait on it.
                        dispatcher.referralHandler.handleReferralLink(activity, branch, referringParams);
                    }
                } else {
                    callback.onInstallSourceResolved(null);
                }

            }
        };
        Uri data = activity.getIntent().getData();
        branch.a(data, activity);
        AppCompatActivity appCompatActivity = activity;
        branch.a(branchListener, appCompatActivity);
    }
}
