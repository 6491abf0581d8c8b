/*
 * Queues a Runnable on the main looper, so it runs on the main thread.
 */
package com.quamelio.peak.app.util.threading

import android.os.Handler
import android.os.Looper
import kotlin.jvm.JvmStatic

object ThreadUtils {

    @JvmStatic
    fun runOnMainThread(block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }

}
