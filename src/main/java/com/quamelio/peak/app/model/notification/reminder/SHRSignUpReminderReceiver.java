/*
 * Reminder receiver that prompts users who have not registered. Its overrides of
 * SHRBaseReminderReceiver hooks supply the notification content with its own icon, the condition
 * for reminding and the reminder type.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.utils.ResUtils;

import javax.inject.Inject;

public class SHRSignUpReminderReceiver extends SHRBaseReminderReceiver {
    @Inject
    IUserService userService;

    @Override
    protected final NotificationCompat.Builder getNotificationBuilder(Context context) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.quamelio.peak.app.reminders")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.play_smarter_icon))
                .setContentTitle(ResUtils.getStringResource(context, R.string.notifications_signup_title))
                .setContentText(ResUtils.getStringResource(context, R.string.notifications_signup_body));

        return notificationBuilder;
    }

    @Override
    protected final boolean shouldRemind() {
        // A null user gives false, as does a registered user. Only a present, unregistered user is
        // reminded.
        return userService.getUser() != null && !userService.getUser().isRegistered();
    }

    @Override
    protected final ReminderType getReminderType() {
        return ReminderType.SHRSignUpReminder;
    }
}
