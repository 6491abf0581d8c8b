/*
 * Checks the whole reminder path under Robolectric. Picking Friday on the reminders screen and
 * tapping its button schedules an alarm. Firing that alarm makes the receiver post notification
 * 100, with the daily title and a tap intent to SplashActivity tagged with source daily. The
 * receiver then schedules the next alarm for Friday at 10:00. No sign-in or backend is set up
 * here; only the looper, alarm and notification shadows are driven, and Toothpick scopes are reset
 * after the test.
 */
package com.quamelio.peak.app.ui.settings

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick
import java.util.Calendar

/** The daily reminder that the reminders screen arms, delivered as its alarm fires. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h4000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ReminderReceiverTest {

    /**
     * A getter, so each read returns the application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects every TextView under the root whose whole text equals the string, in tree order, so
     * callers can demand exactly one with single.
     */
    private fun withText(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * Clears all Toothpick scopes, so the next test's application starts without this one's
     * injected objects.
     */
    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theAlarmOfASavedReminderReachesItsReceiverWhichPostsTheDailyReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.getIntent(app, false)).setup().get()
        // Runs posted work so the reminder views are in place before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<View>(R.id.reminder_container)
        (withText(root, "F").single().parent as View).performClick()
        (withText(root, app.getString(R.string.reminders_settings_cta)).single() as Button).performClick()
        // Lets the save and the alarm scheduling started by the button finish before the alarm
        // manager is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Fires the earliest scheduled alarm, delivering its intent to the receiver; the not-null
        // assertion fails if the button scheduled nothing.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        // Runs the receiver's posted work, including posting the notification.
        shadowOf(Looper.getMainLooper()).idle()

        // getNotification returns null for an id with nothing posted, so the not-null assertion
        // checks that id 100 was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(100)!!
        assertEquals(app.getString(R.string.notifications_daily_title), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // savedIntent is the intent wrapped by the content PendingIntent, so its component and
        // extras are what a tap on the notification would open.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("daily", opens.getStringExtra("source"))
        // The receiver arms the day's alarm again (the fired one is gone).
        val again = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        // Friday comes from the F switch tapped above, and 10:00 is the time the screen showed,
        // left unedited; the trigger time is read in the default time zone.
        assertEquals(listOf(Calendar.FRIDAY, 10, 0), listOf(again[Calendar.DAY_OF_WEEK], again[Calendar.HOUR_OF_DAY], again[Calendar.MINUTE]))
    }
}
