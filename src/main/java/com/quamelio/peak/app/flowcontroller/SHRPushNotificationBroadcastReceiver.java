/*
 * Handles push broadcasts whose action names are prefixed with the app's package name. A received
 * push is only logged, while an opened notification starts UI. Opening builds a bundle with the
 * source tag and the campaign id. If the notification has a uri, it launches a two-step back stack
 * of home then the splash screen, with the uri as the intent data. Otherwise it starts home
 * directly with the bundle. createHomeIntent supplies the home entry for that back stack.
 */
package com.quamelio.peak.app.flowcontroller;

import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.quamelio.peak.app.ui.general.SplashActivity;

public class SHRPushNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing home instance instead of stacking a new one.
     * NEW_TASK is needed because a receiver context is not an activity. Extras from the bundle are
     * copied after the fixed "source" value, so a "source" key in the bundle overrides it.
     */
    public final Intent createHomeIntent(Context context, Bundle bundle) {
        Intent intent = TopNavigationRouter.getHomeIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", "Appboy");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String PACKAGE_NAME = context.getPackageName();
        String action = intent.getAction();
        Log.d("NotificationReceiver", "Received intent with action :" + action);

        // A broadcast with no action is ignored without starting anything.
        if (action != null) {
            if (action.equals(PACKAGE_NAME + ".intent.APPBOY_PUSH_RECEIVED")) {
                Log.d("NotificationReceiver", "Received a push notification" );
            } else if (action.equals((PACKAGE_NAME + ".intent.APPBOY_NOTIFICATION_OPENED"))) {
                Log.d("NotificationReceiver", "Opened a push notification" );
                Bundle bundle = new Bundle();
                bundle.putString("source", "Appboy");
                // If the intent has no "cid" extra, a null value is stored under that key.
                bundle.putString("cid", intent.getStringExtra("cid"));
                if(intent.getStringExtra("uri") != null){
                    Uri deepLink = Uri.parse(intent.getStringExtra("uri"));
                    Log.d("NotificationReceiver", "deepLink is: " + intent.getStringExtra("uri"));

                    Intent deepLinkIntent = new Intent(context, SplashActivity.class);
                    deepLinkIntent.putExtras(bundle);
                    deepLinkIntent.setData(deepLink);

                    // Home is added before the deep-link intent, so pressing back from the
                    // deep-linked screen returns to home instead of leaving the app.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addNextIntent(createHomeIntent(context, bundle));
                    stackBuilder.addNextIntent(deepLinkIntent);
                    stackBuilder.startActivities(bundle);

                }else{
                    Log.d("NotificationReceiver", "Intent has no deep_link, will open home, using deeplinkingcontroller");
                    Intent intentHome = TopNavigationRouter.getHomeIntent(context);
                    intentHome.putExtras(bundle);
                    // NEW_TASK is required here as well, since startActivity is called from a
                    // receiver context rather than an activity.
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intentHome);
                }
            }
        }
    }
}
