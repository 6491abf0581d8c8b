/*
 * Runs action once, duration milliseconds after start, using a libGDX Timer task. It can pause and
 * resume: pause works out how much time has passed from the stored due time and cancels the task,
 * and resume schedules only the time that is left.
 */
package com.quamelio.peak.games.dec.util

import com.badlogic.gdx.utils.Timer
import com.quamelio.peak.common.util.time.TimeUtils

class DECTimer(private val duration: Long = 0, private val action: (() -> Unit)) {

    private var elapsedTime: Long = 0
    private var scheduledTime: Long = 0
    private var timer: Timer.Task? = null

    fun start() {
        elapsedTime = 0
        scheduledTime = 0
        setupTimer(duration)
    }

    fun pause() {
        // For example, with duration 5000 and the due time 2000 ms away, elapsedTime becomes 3000,
        // so resume waits 2000.
        elapsedTime = duration - (scheduledTime - TimeUtils.currentTimeMillis())
        timer?.cancel()
    }

    fun resume() {
        setupTimer(duration - elapsedTime)
    }

    fun cancel() {
        timer?.cancel()
        elapsedTime = 0
        scheduledTime = 0
    }

    private fun setupTimer(delay: Long) {
        // Cancelling first keeps a single task pending.
        timer?.cancel()
        scheduledTime = TimeUtils.currentTimeMillis() + delay
        // Timer.schedule takes seconds, so the millisecond delay is divided by 1000.
        timer = Timer.schedule(object : Timer.Task() {
            override fun run() {
                action()
            }
        }, delay.div(1000f))
    }
}
