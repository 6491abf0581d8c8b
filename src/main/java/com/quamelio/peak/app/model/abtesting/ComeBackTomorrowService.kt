/*
 * Drives a "come back tomorrow" countdown and message for daily workouts. The companion object
 * computes the time left until the next local midnight and formats it as zero-padded hours,
 * minutes and seconds. It also works out what fraction of the day has passed and decides whether
 * the next-day workout is offered. On the instance side, `initCountDown` starts a one-second
 * `Handler` loop that pushes a fresh `DisplayTime` into `displayTimeLiveData`. `stopCountDown`
 * cancels that loop only once no active observers remain. The remaining methods open today's or
 * tomorrow's daily workout session and pick a coach message from the FTUE session's day and the
 * user's first name.
 */
package com.quamelio.peak.app.model.abtesting

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.getDailyWorkoutIdWithFixedSuffix
import com.quamelio.peak.app.model.workout.daysSinceCompleted
import com.quamelio.peak.app.model.workout.isAssessmentWorkout
import com.quamelio.peak.app.model.workout.isRandomWorkout
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.user.model.User
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ComeBackTomorrowService @Inject
constructor(val context: Context,
            val userService: IUserService,
            val workoutSessionService: IWorkoutSessionService,
            val workoutPlanRegistry: SHRWorkoutPlanRegistry,
            val workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry,
            val workoutIdHelper: WorkoutIdHelper) {

    companion object {

        /**
         * Finds the next local midnight by adding one day to now and zeroing the time fields. For
         * example, at 22:30:00.000 it returns 5,400,000. The clock is read twice, so the result
         * can be off by the milliseconds between the two reads.
         */
        private fun getMillisUntilMidnight(): Long {
            val midnight = Calendar.getInstance()
            midnight.timeInMillis = TimeUtils.currentTimeMillis()
            midnight.add(Calendar.DATE, 1)
            midnight.set(Calendar.HOUR_OF_DAY, 0)
            midnight.set(Calendar.MINUTE, 0)
            midnight.set(Calendar.SECOND, 0)
            midnight.set(Calendar.MILLISECOND, 0)
            return midnight.timeInMillis - TimeUtils.currentTimeMillis()
        }

        /**
         * Splits the milliseconds into whole hours, then the leftover minutes, then the leftover
         * seconds, and drops any remaining milliseconds. For example, 5,400,500 becomes "01",
         * "30", "00".
         */
        private fun toDisplayTime(millis: Long): DisplayTime {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

            return DisplayTime(toTimeString(hours),
                    toTimeString(minutes),
                    toTimeString(seconds))
        }

        /**
         * Pads a single digit to two characters, so 7 becomes "07". Values of 100 or more are left
         * as they are.
         */
        private fun toTimeString(value: Long): String {
            var valueString = java.lang.Long.toString(value)
            if(valueString.length < 2) {
                valueString = "0" + valueString
            }

            return valueString
        }

        @JvmStatic
        fun getNextDayWorkoutPlanId(workoutPlanRegistry: SHRWorkoutPlanRegistry,
                                    userService: IUserService): String {
            return getDailyWorkoutIdWithFixedSuffix("com.quamelio.peak.workout.special.random",
                    workoutPlanRegistry,
                    userService,
                    true)
        }

        @JvmStatic
        fun shouldShowNextDayWorkout(userService: IUserService,
                                     workoutSessionService: IWorkoutSessionService,
                                     workoutIdHelper: WorkoutIdHelper,
                                     workoutSession: SHRWorkoutSession): Boolean {
            // If there is no FTUE session, the next-day workout is never shown.
            val ftueSession = workoutSessionService.retrieveFTUESession(workoutIdHelper) ?: return false

            // True only when the session is an assessment or random workout, the user is not
            // premium, and the FTUE session was completed fewer than 7 days ago.
            return (workoutSession.isAssessmentWorkout || workoutSession.isRandomWorkout)
                    && !userService.user.isPremium
                    && ftueSession.daysSinceCompleted < 7
        }

        /**
         * Recomputed on every read, so each access reflects the current clock.
         */
        val timeUntilMidnight
            get() = toDisplayTime(getMillisUntilMidnight())

        // Fraction of the current day that has already elapsed
        fun getNextDayGameRevealPercentage(): Float {
            // Divides the remaining milliseconds by the length of a 24-hour day. For example, 6
            // hours left gives 21,600,000 / 86,400,000 = 0.25, so the method returns 0.75.
            val remainingDayFraction = getMillisUntilMidnight() / 24f /
                    60f / 60f / 1000f
            return 1 - remainingDayFraction
        }

    }

    // The countdown loop sets `isAfterMidnight` to true on the first tick after the day id
    // changes.
    data class DisplayTime(val hours: String = "00",
                           val minutes: String = "00",
                           val seconds: String = "00",
                           var isAfterMidnight: Boolean = false)

    // Holds the day id seen on the last tick, so a midnight rollover can be detected.
    private var currentDayId = TimeUtils.getTodayId()
    // The no-argument `Handler` binds to the `Looper` of the thread that constructs this service.
    private val countDownHandler = Handler()
    val displayTimeLiveData = MutableLiveData<DisplayTime>()

    fun initCountDown() {
        currentDayId = TimeUtils.getTodayId()

        /**
         * The runnable reposts itself every 1000 ms, so the loop runs until `stopCountDown`
         * removes it.
         */
        countDownHandler.post(object : Runnable {
            override fun run() {
                val displayTime = toDisplayTime(getMillisUntilMidnight())

                // Only the first tick after a day change is flagged; updating `currentDayId` here
                // makes later ticks report false again.
                if (currentDayId != TimeUtils.getTodayId()) {
                    currentDayId = TimeUtils.getTodayId()
                    displayTime.isAfterMidnight = true
                }

                // `LiveData.setValue` must run on the main thread, which holds only while the
                // handler's looper is the main looper.
                displayTimeLiveData.value = displayTime
                countDownHandler.postDelayed(this, 1000)
            }
        })
    }

    fun stopCountDown() {
        // While any observer is still active, the loop keeps running. Once none are, every pending
        // callback on this handler is removed.
        if(!displayTimeLiveData.hasActiveObservers()) {
            countDownHandler.removeCallbacksAndMessages(null)
        }
    }

    fun openDailyWorkoutSession(dayId: Int = TimeUtils.getTodayId()): SHRWorkoutSession? {
        return workoutSessionService.openWorkoutSession(getNextDayWorkoutPlanId(
                workoutPlanRegistry,
                userService), dayId)
    }

    fun openNextDayDailyWorkout(): SHRWorkoutSession? {
        // Passes today's day id plus one as the day id.
        return openDailyWorkoutSession(TimeUtils.getTodayId() + 1)
    }

    fun getComeBackTomorrowDescription(): String {
        val user = userService.user
        val ftueSession = workoutSessionService.retrieveFTUESession(workoutIdHelper)

        return when {
            // Uses the day-one message when the FTUE session's day id equals today; a null session
            // falls through to `else`. A missing or empty first name selects the guest variant.
            ftueSession?.dayId == TimeUtils.getTodayId() -> when(getFirstNameOrEmpty(user).isEmpty()) {
                true -> ResUtils.getStringResource(context,
                        R.string.come_back_tomorrow_coach_message_d1_guest)
                false -> ResUtils.getStringResource(context, R.string.come_back_tomorrow_coach_message_d1,
                        getFirstNameOrEmpty(user))
            }
            else -> when(getFirstNameOrEmpty(user).isEmpty()) {
                true -> ResUtils.getStringResource(context, R.string.come_back_tomorrow_coach_message_guest)
                false -> ResUtils.getStringResource(context, R.string.come_back_tomorrow_coach_message,
                        getFirstNameOrEmpty(user))
            }
        }
    }

    // Returns "" when either the user or the first name is null.
    private fun getFirstNameOrEmpty(user: User?) = user?.firstName ?: ""

}
