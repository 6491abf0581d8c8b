package com.quamelio.peak.app.model.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import toothpick.Toothpick;

/**
 * Injects the receiver's members from the application scope, then hands the broadcast to
 * {@link #handleReceive(Context, Intent)}.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Toothpick.inject(this, Toothpick.openScope(context.getApplicationContext()));
        handleReceive(context, intent);
    }

    public void handleReceive(Context context, Intent intent) {
    }
}
