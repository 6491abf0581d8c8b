/*
 * Shows the free-trial time left as a countdown that ticks once a second. initCountDown posts a
 * Runnable that reads the use case, wraps the result in DisplayTime, publishes it to
 * displayTimeLiveData and then reposts itself. stopCountDown ends the loop only when no observer
 * is active.
 */
package com.quamelio.peak.app.model.adFree

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdFreeExperienceService @Inject internal constructor(
    val context: Context,
    val userService: IUserService,
    val getFreeTrialTimeLeft: GetFreeTrialTimeLeftUseCase
) {
    val displayTimeLiveData:MutableLiveData<DisplayTime> = MutableLiveData()
    /**
     * Handler() binds to the Looper of the thread that creates the service, and setting
     * LiveData.value needs the main thread, so the service must be created on the main thread.
     */
    private val countDownHandler = Handler()
    private var currentDayId: Int = TimeUtils.getTodayId()
    var isTimeOver: Boolean = false

    data class DisplayTime(
        val days: Int,
        val hours: Int = 0,
        val minutes: Int = 0,
        val seconds: Int = 0
    ){
        fun isTimeOver():Boolean{
            // Every field must be zero or below, so 0 days, 0 hours, 0 minutes and 1 second still
            // counts as time left.
            return days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0
        }
    }

    fun initCountDown() {
        currentDayId = TimeUtils.getTodayId()

        countDownHandler.post(object : Runnable {
            override fun run() {
                val freeTrialTime = getFreeTrialTimeLeft.invoke()

                val displayTime = DisplayTime(
                    freeTrialTime.days,
                    freeTrialTime.hours,
                    freeTrialTime.minutes,
                    freeTrialTime.seconds
                )
                displayTimeLiveData.value = displayTime

                // Refresh the remaining time every second
                countDownHandler.postDelayed(this, 1000)
            }
        })
    }

    fun stopCountDown(){
        //stop countdown if no observers attached
        if (!displayTimeLiveData.hasActiveObservers()) {
            // Passing null removes every pending callback on this Handler, which cuts the
            // self-reposting loop.
            countDownHandler.removeCallbacksAndMessages(null)
        }
    }

}
