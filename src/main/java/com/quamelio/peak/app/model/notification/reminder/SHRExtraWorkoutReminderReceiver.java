/*
 * Reminder receiver for users who have not yet played the extra workout. Its overrides of base
 * receiver hooks supply the notification text and icon, the condition for reminding, the reminder
 * type and a deep-link URI for the intent. handleReminder also reschedules reminders before
 * delegating to the base handling.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.notification.service.NotificationService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.utils.ResUtils;

import javax.inject.Inject;

public class SHRExtraWorkoutReminderReceiver extends SHRBaseReminderReceiver {

    @Inject
    IUserService userService;

    @Inject
    NotificationService notificationService;

    @Override
    protected final NotificationCompat.Builder getNotificationBuilder(Context context) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.quamelio.peak.app.reminders")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.give_your_brain_boost_icon))
                .setContentTitle(ResUtils.getStringResource(context, R.string.workout_name_extra))
                .setContentText(ResUtils.getStringResource(context, R.string.workout_description_extra));

        return notificationBuilder;
    }

    @Override
    public final void handleReminder(Context context, Intent intent) {
        // Rescheduling runs first, before the base handling, on every delivery to this receiver.
        notificationService.rescheduleReminders(context);
        super.handleReminder(context, intent);
    }

    @Override
    protected final void setIntentData(Intent intent) {
        // Attaches the extraworkout URI to the intent handed in, replacing any data it already
        // carried.
        intent.setData(Uri.parse("peak://extraworkout"));
    }

    @Override
    protected final boolean shouldRemind() {
        // A null user gives false; otherwise it reminds only while extraWorkoutPlayed is false.
        return this.userService.getUser() != null && !this.userService.getUser().extraWorkoutPlayed;
    }

    @Override
    protected final ReminderType getReminderType() {
        return ReminderType.SHRExtraWorkoutReminder;
    }
}
