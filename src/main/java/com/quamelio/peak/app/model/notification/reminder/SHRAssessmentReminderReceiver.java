/*
 * Reminder receiver that targets registered users who have not completed the assessment. Its
 * overrides of SHRBaseReminderReceiver hooks supply the notification content, the condition for
 * reminding and the reminder type.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.utils.ResUtils;

import javax.inject.Inject;

public class SHRAssessmentReminderReceiver extends SHRBaseReminderReceiver {
    @Inject
    IUserService userService;

    @Override
    protected final NotificationCompat.Builder getNotificationBuilder(Context context) {
        // Posts on the reminders channel id; the large icon is decoded from the drawable again on
        // every call.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.quamelio.peak.app.reminders")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.give_your_brain_boost_icon))
                .setContentTitle(ResUtils.getStringResource(context, R.string.notifications_assessment_title))
                .setContentText(ResUtils.getStringResource(context, R.string.notifications_assessment_body));

        return notificationBuilder;
    }

    @Override
    protected final boolean shouldRemind() {
        // The null check short-circuits the two later getUser() calls, so a missing user gives
        // false. Example: a registered user whose assessment is incomplete gives true; an
        // unregistered user gives false.
        return userService.getUser() != null && userService.getUser().isRegistered() && !userService.getUser().hasCompletedAssessment();
    }

    @Override
    protected final ReminderType getReminderType() {
        return ReminderType.SHRAssessmentReminder;
    }
}
