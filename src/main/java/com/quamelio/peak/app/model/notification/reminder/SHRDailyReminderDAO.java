/*
 * Stores the daily reminder schedule in a private SharedPreferences file, with one set of keys per
 * day index, and rebuilds a ReminderSchedule from it, using fallbacks for absent keys. The
 * constructor registers the instance on the default EventBus, so a LogoutEvent wipes the whole
 * file.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quamelio.peak.app.core.logout.LogoutAware;
import com.quamelio.peak.app.core.logout.LogoutEvent;
import com.quamelio.peak.app.model.alerts.reminder.ReminderSchedule;
import com.quamelio.peak.app.model.preferences.PreferenceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import toothpick.ProvidesSingletonInScope;

@ProvidesSingletonInScope
@Singleton
public class SHRDailyReminderDAO implements LogoutAware {
    public SharedPreferences preferences;

    @Inject
    public SHRDailyReminderDAO(Context context) {
        preferences = PreferenceHelper.getPreferencesContext(context.getApplicationContext()).getSharedPreferences("NotificationsFile", Context.MODE_PRIVATE);
        EventBus.getDefault().register(this);
    }

    public void saveSchedule(ReminderSchedule dailyReminder) {
        SharedPreferences.Editor editor = preferences.edit();
        // Keys carry the day index as a suffix, so index 2 writes day2, hours2 and minutes2. The
        // loop needs the hours and minutes arrays to be at least as long as getDays().
        for (int i = 0; i < dailyReminder.getDays().length; i++) {
            editor.putBoolean("day" + i, dailyReminder.isDayEnabled(i));
            editor.putInt("hours" + i, dailyReminder.getHours()[i]);
            editor.putInt("minutes" + i, dailyReminder.getMinutes()[i]);
        }
        editor.putInt("lastSelectedHour", dailyReminder.getLastSelectedHour());
        editor.putInt("lastSelectedMinute", dailyReminder.getLastSelectedMinute());
        // apply updates the in-memory values at once and writes them to disk asynchronously.
        editor.apply();
    }


    public void setRemindersCustomised() {
        preferences.edit().putBoolean("remindersCustomised", true).apply();
    }

    public ReminderSchedule getSchedule() {
        ReminderSchedule dailyReminderToReturn = new ReminderSchedule();
        for (int i = 0; i < dailyReminderToReturn.getDays().length; i++) {
            // Absent keys mean the day is enabled and its time is the fresh schedule's last
            // selected hour and minute, so an empty file yields every day enabled at that default
            // time.
            dailyReminderToReturn.setDayEnabled(i, preferences.getBoolean("day" + i, true));
            dailyReminderToReturn.setTime(i, preferences.getInt("hours" + i, dailyReminderToReturn.getLastSelectedHour()), preferences.getInt("minutes" + i, dailyReminderToReturn.getLastSelectedMinute()));
        }
        dailyReminderToReturn.setLastSelectedTime(preferences.getInt("lastSelectedHour", dailyReminderToReturn.getLastSelectedHour()), preferences.getInt("lastSelectedMinute", dailyReminderToReturn.getLastSelectedMinute()));

        return dailyReminderToReturn;
    }


    @Override
    public void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe
    @Override
    public void handleLogout(LogoutEvent logoutEvent) {
        Log.d("peak_logout", "DailyReminderDao");
        if (preferences != null) {
            // Clearing removes every key in this file, including remindersCustomised.
            preferences.edit().clear().apply();
        }
    }
}
