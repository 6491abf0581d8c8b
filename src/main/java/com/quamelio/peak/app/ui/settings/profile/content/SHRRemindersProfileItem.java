/*
 * Reminders row that opens the notifications screen. Before launching, it tags the reminder source
 * as the account screen in the notification service and sends a reminder-view analytics event with
 * the same source.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.model.notification.service.INotificationService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.safedk.android.utils.Logger;

import net.lorlanor.peakalytics.enums.SHRReminderSource;
import net.lorlanor.peakalytics.event.SHREventReminderView;

public class SHRRemindersProfileItem extends SHRBaseProfileItem {

    /**
     * Used to build the notifications intent and to start it. Starting an activity from a
     * non-activity context may need extra intent flags.
     */
    private Context context;
    private INotificationService notificationService;
    private IAnalyticsService analyticsService;

    public SHRRemindersProfileItem(Context context, INotificationService notificationService, IAnalyticsService analyticsService) {
        super(R.drawable.icon_reminders);
        this.context = context;
        this.notificationService = notificationService;
        this.analyticsService = analyticsService;
    }

    @Override
    public int getTitleResId() {
        return R.string.home_drawer_menu_daily_reminders;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // The source is set only when a notification service exists. Otherwise the event and
        // launch still happen.
        if (notificationService != null) {
            notificationService.setSource(SHRReminderSource.SHRReminderSourceAccount);
        }
        // The analytics service is called without a null check, so it must be provided.
        analyticsService.sendEvent(new SHREventReminderView(SHRReminderSource.SHRReminderSourceAccount));
        // The router supplies the intent. A null result is handled by the launch helper below.
        Intent intent = TopNavigationRouter.getNotificationsIntent(context);
        // Launching comes last, after the source and event are recorded.
        safedk_Context_startActivity(context, intent);
    }

    // Logs the call and skips it when there is no intent
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
