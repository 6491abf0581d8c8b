/*
 * Cancels a fixed set of notification IDs when the observed lifecycle stops: on ON_STOP it cancels
 * every ID in SHRNotificationService.NOTIFICATION_IDS through the system NotificationManager.
 */
package com.quamelio.peak.app.model.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quamelio.peak.app.model.notification.service.SHRNotificationService;

public class ForegroundBackgroundListener implements LifecycleObserver {

    public Context context;

    public ForegroundBackgroundListener(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationStop() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : SHRNotificationService.NOTIFICATION_IDS) {
            // A null manager turns the loop into a no-op instead of throwing.
            if (mNotificationManager != null) {
                mNotificationManager.cancel(id);
            }
        }
    }
}
