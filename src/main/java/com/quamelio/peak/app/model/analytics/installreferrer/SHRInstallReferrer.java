/*
 * Broadcast receiver that hands every received intent and context to a new Branch InstallListener.
 */
package com.quamelio.peak.app.model.analytics.installreferrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.branch.referral.InstallListener;

public class SHRInstallReferrer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallListener().onReceive(context, intent);
    }
}
