/*
 * Runs a block on the main thread after a delay in milliseconds.
 */
package com.quamelio.peak.common.android.util.utils

import android.os.Handler
import android.os.Looper

fun withDelay(delay: Long, block: () -> (Unit)) {
    Handler(Looper.getMainLooper()).postDelayed({
        block()
    }, delay)
}
