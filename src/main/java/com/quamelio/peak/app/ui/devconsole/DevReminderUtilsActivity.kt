/*
 * Gives testers a screen to shift a working clock forward, turn it into a saved daily reminder or
 * a repeating alarm through SHRNotificationService, and post a test notification. The m* fields
 * hold that clock as Calendar values. onCreate loads the current time into them and lists the
 * saved reminder days. The add-time helpers carry seconds into minutes, minutes into hours, and
 * hours into the day of week. Each button then writes the adjusted clock either to a new
 * SHRDailyReminder or to an alarm keyed by mReqCode, and redraws the time labels.
 */
package com.quamelio.peak.app.ui.devconsole

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminder
import com.quamelio.peak.app.model.notification.reminder.SHRReminderType
import com.quamelio.peak.app.model.notification.service.SHRNotificationService
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog
import com.quamelio.peak.app.util.support.PermissionUtils
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.system.exitProcess

class DevReminderUtilsActivity : SHRDevBaseActivity(), View.OnClickListener, NotificationPermissionDialog.Listener {
    @Inject
    lateinit var notificationService: SHRNotificationService

    @BindView(R.id.dev_button_reset_time)
    @JvmField
    var buttonResetTime: Button? = null

    @BindView(R.id.dev_button_close_app)
    @JvmField
    var buttonCloseApp: Button? = null

    @BindView(R.id.dev_button_refresh)
    @JvmField
    var buttonRefresh: Button? = null

    @BindView(R.id.dev_button_show_notification)
    @JvmField
    var buttonShowNotification: Button? = null

    @BindView(R.id.dev_button_permission_check)
    @JvmField
    var buttonPermissionCheck: Button? = null

    @BindView(R.id.dev_button_Add_Minute)
    @JvmField
    var buttonAddMinute: Button? = null

    @BindView(R.id.dev_button_Add_Seconds)
    @JvmField
    var buttonAddSeconds: Button? = null

    @BindView(R.id.dev_button_Add_MinNext)
    @JvmField
    var buttonAddMinNext: Button? = null

    @BindView(R.id.dev_button_Add_SecNext)
    @JvmField
    var buttonAddSecNext: Button? = null

    @BindView(R.id.dev_button_Add_ReqCode)
    @JvmField
    var buttonAddReqCode: Button? = null

    @BindView(R.id.dev_button_Sub_ReqCode)
    @JvmField
    var buttonSubReqCode: Button? = null

    @BindView(R.id.dev_button_cancel_timer)
    @JvmField
    var buttonCancelTimer: Button? = null

    @BindView(R.id.card_time_value)
    @JvmField
    var textTime: TextView? = null

    @BindView(R.id.dev_text_output)
    @JvmField
    var textOutput: TextView? = null

    @BindView(R.id.card_days_value)
    @JvmField
    var textDays: TextView? = null

    @BindView(R.id.card_dayid_value)
    @JvmField
    var reqText: TextView? = null

    /**
     * Request code passed to cancelAlarm and setNextRepeating; the plus and minus buttons change
     * it without bounds, so it can go below zero.
     */
    private var mReqCode = 0
    /**
     * Holds a Calendar DAY_OF_WEEK value, Sunday as 1 through Saturday as 7; addHours keeps it in
     * that range.
     */
    private var mDayOfWeek = 0
    private var mHours = 0
    private var mMinutes = 0
    private var mSeconds = 0

    private lateinit var permission: PermissionUtils

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, DevReminderUtilsActivity::class.java)
        }

        /**
         * Pads single characters to two digits for the clock label: 5 gives "05" and 12 stays
         * "12".
         */
        private fun Int.toTimeString(): String {
            val s = this.toString()
            return if (s.length < 2) {
                "0$s"
            } else {
                s
            }
        }
    }

    /**
     * permission is assigned before any click can call checkPermission, and the time is read
     * before refreshList so the first screen shows both the clock and the saved days.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permission = PermissionUtils(this, this)
        setContentView(R.layout.dev_reminder_utils_activity)
        getCurrentTime()
        setupToolBar()
        setupActions()
        refreshList()
    }

    private fun setupToolBar() {
        val toolbar: androidx.appcompat.widget.Toolbar? = this.findViewById(R.id.dev_toolbar)
        toolbar?.let {
            // Set toolbar title

            val titleColor = ContextCompat.getColor(this, R.color.peak_blue_default)
            val toolbarTitle = resources.getString(R.string.developer_console_reminder_utils)

            ActionBarUtils.setRegularTextActionBar(this, toolbar, toolbarTitle, titleColor)

            // Set toolbar elevation
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        // Shows the starting request code, 0, before any plus or minus tap.
        reqText?.text = mReqCode.toString()
        buttonAddMinNext?.setOnClickListener(this)
        buttonAddSecNext?.setOnClickListener(this)
        buttonAddMinute?.setOnClickListener(this)
        buttonAddSeconds?.setOnClickListener(this)
        buttonCloseApp?.setOnClickListener(this)
        buttonRefresh?.setOnClickListener(this)
        buttonShowNotification?.setOnClickListener(this)
        buttonPermissionCheck?.setOnClickListener(this)
        buttonResetTime?.setOnClickListener(this)
        buttonCancelTimer?.setOnClickListener(this)
        buttonAddReqCode?.setOnClickListener(this)
        buttonSubReqCode?.setOnClickListener(this)
    }

    /**
     * Branch keys are nullable button ids, so an unbound button gives a null key that no real view
     * id matches.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // Both add branches move the stored clock forward from its last value, not from now,
            // so repeated taps keep adding before the result is saved as a daily reminder.
            buttonAddMinute?.id -> {
                addMinutes(1)
                setDailyReminder()
            }
            buttonAddSeconds?.id -> {
                addSeconds(15)
                setDailyReminder()
            }
            buttonCloseApp?.id -> clickCloseApp()
            buttonResetTime?.id -> getCurrentTime()
            buttonPermissionCheck?.id -> permissionCheck()
            buttonRefresh?.id -> refreshList()
            buttonCancelTimer?.id -> cancelTimer()
            buttonAddMinNext?.id -> {
                // Reads now without redrawing, adds one minute, then shows the result once. Any
                // alarm with the same request code is cancelled before a repeating one with a
                // one-minute interval is set.
                getCurrentTime(false)
                addMinutes(1)
                updateBindTimer(mDayOfWeek, mHours, mMinutes, mSeconds)
                notificationService.cancelAlarm(applicationContext, mReqCode)
                notificationService.setNextRepeating(applicationContext, mReqCode, TimeUnit.MINUTES.toMillis(1))
            }
            buttonAddSecNext?.id -> {
                // Unlike the minute branch, this redraws with the unmodified current time first
                // and then again after adding 15 seconds.
                getCurrentTime()
                addSeconds(15)
                updateBindTimer(mDayOfWeek, mHours, mMinutes, mSeconds)
                notificationService.cancelAlarm(applicationContext, mReqCode)
                notificationService.setNextRepeating(applicationContext, mReqCode, TimeUnit.SECONDS.toMillis(15))
            }
            buttonAddReqCode?.id -> {
                // Pre-increment, so the label shows the new code.
                val code = ++mReqCode
                reqText?.text = code.toString()
            }
            buttonSubReqCode?.id -> {
                val code = --mReqCode
                reqText?.text = code.toString()
            }
            buttonShowNotification?.id -> {
                // Without the notification permission, the dialog is shown instead; its choice
                // comes back through onRequestPermission or onSkipPermission below.
                if (permission.checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotification()
                } else {
                    val dailyDialog = NotificationPermissionDialog.createNotificationPermissionDialog()
                    dailyDialog.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Clears both the alarm under the current request code and the saved daily reminder.
     */
    private fun cancelTimer() {
        notificationService.cancelAlarm(applicationContext, mReqCode)
        notificationService.cancelReminder(applicationContext, SHRReminderType.SHRDailyReminder)
    }

    private fun permissionCheck() {
        // Uses the no-argument check; when it passes, nothing happens.
        if (!permission.checkPermission()) {
            val dailyDialog = NotificationPermissionDialog.createNotificationPermissionDialog()
            dailyDialog.show(supportFragmentManager)
        }
    }

    /**
     * exitProcess ends the whole app process, not just this screen, after the task is removed.
     */
    private fun clickCloseApp() {
        this.finishAndRemoveTask()
        exitProcess(0)
    }

    /**
     * display is false when the caller adjusts the time first and draws the result itself.
     */
    private fun getCurrentTime(display: Boolean = true) {
        val calendar = Calendar.getInstance()
        mHours = calendar.get(Calendar.HOUR_OF_DAY)
        mMinutes = calendar.get(Calendar.MINUTE)
        mSeconds = calendar.get(Calendar.SECOND)
        mDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        if (display) {
            updateBindTimer(mDayOfWeek, mHours, mMinutes, mSeconds)
        }
    }

    private fun addHours(hour: Int) {
        mHours = mHours.plus(hour)
        if (mHours >= 24) {
            // Worked example: Saturday (7) at 23 plus one hour gives 24, then (7 - 1 + 1) % 7 + 1
            // = 1, Sunday, and the hours wrap to 0.
            mDayOfWeek = (mDayOfWeek - 1 + mHours / 24) % 7 + 1
            mHours %= 24
        }
    }

    private fun addMinutes(minute: Int) {
        // An overflow carries exactly one hour: 50 + 1 = 51 stays, while 59 + 1 = 60 calls
        // addHours(1) and sets minutes to 0.
        if (mMinutes + minute < 60) {
            mMinutes += minute
        } else {
            addHours(1)
            mMinutes = (mMinutes + minute) % 60
        }
    }

    /**
     * Example: 50 + 15 = 65 carries one minute and leaves 5 seconds; at 23:59:50 this carries
     * through to the next day at 00:00:05.
     */
    private fun addSeconds(second: Int) {
        if (mSeconds + second < 60) {
            mSeconds += second
        } else {
            addMinutes(1)
            mSeconds = (mSeconds + second) % 60
        }
    }

    /**
     * Builds a new reminder with only the clock's day switched on, saves it, then redraws and
     * reloads the list so the saved state is what appears.
     */
    private fun setDailyReminder() {
        val reminder = SHRDailyReminder()
        // Reminder days are indexed from Monday (0) to Sunday (6)
        val day = when (mDayOfWeek) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> 0
        }
        reminder.setLastSelectedTime(mHours, mMinutes)
        reminder.setTime(day, mHours, mMinutes, mSeconds)
        reminder.setDayStatus(day, true)

        notificationService.saveDailyReminder(this, reminder)

        updateBindTimer(mDayOfWeek, mHours, mMinutes, mSeconds)
        refreshList()
    }

    private fun getDayOfWeek(day: Int): String {
        return when (day) {
            Calendar.MONDAY -> "Monday"
            Calendar.TUESDAY -> "Tuesday"
            Calendar.WEDNESDAY -> "Wednesday"
            Calendar.THURSDAY -> "Thursday"
            Calendar.FRIDAY -> "Friday"
            Calendar.SATURDAY -> "Saturday"
            Calendar.SUNDAY -> "Sunday"
            else -> ""
        }
    }

    private fun updateBindTimer(day: Int, hours: Int, minutes: Int, seconds: Int) {
        textDays?.text = this.getDayOfWeek(day)
        val text =
            "${hours.toTimeString()}:${minutes.toTimeString()}:${seconds.toTimeString()}"
        textTime?.text = text
    }

    /**
     * days is indexed Monday as 0. index + 2 maps it to Calendar constants: 0 becomes 2 (Monday)
     * and 6 becomes 8, which wraps to 1 (Sunday). Times print without padding, for example "Monday
     * is 9:5:0".
     */
    private fun refreshList() {
        val models = notificationService.getCurrentDailyReminder()
        var index = -1
        // Stays empty, leaving the output blank, when no day is switched on.
        var data = ""
        val days = models.days
        days.forEach { day ->
            index += 1
            val currentDay = index + 2
            val dayWeek = if (currentDay == 8) {
                1
            } else {
                currentDay
            }
            if (day) {
                data += "${getDayOfWeek(dayWeek)} is ${models.hours[index]}" +
                        ":${models.minutes[index]}" +
                        ":${models.seconds[index]}\n"
            }
        }
        textOutput?.text = data
    }

    /**
     * Permission dialog callback; it starts the system permission request.
     */
    override fun onRequestPermission() {
        permission.requestPermission()
    }

    /**
     * Skipping leaves the screen unchanged.
     */
    override fun onSkipPermission() {

    }

    private fun showNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

        // Notification channels exist only from API 26. Creating the same id "100" on every tap
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                100.toString(),
                "Test Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notificationBuilder = NotificationCompat.Builder(
            this,
            100.toString()
        )

        notificationBuilder
            .setContentTitle("Hello World")
            .setContentText("Test Notification")
            .setSmallIcon(R.drawable.ic_icon_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.drawable.ic_icon_notification
                )
            )
            .setColor(
                ContextCompat
                    .getColor(this, R.color.peak_blue_default)
            )
            .setChannelId(100.toString())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        // A tap opens SplashActivity in a fresh task, with a "source" extra naming the daily
        // reminder type, so it arrives like a real reminder.
        val notificationIntent = Intent(this, SplashActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.putExtra("source", SHRReminderType.SHRDailyReminder.toString())

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // each time.
        val notificationPendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(notificationPendingIntent)

        // The fixed id 100 makes repeated taps replace the shown notification instead of stacking
        // new ones.
        notificationManager.notify(100, notificationBuilder.build())
    }
}
