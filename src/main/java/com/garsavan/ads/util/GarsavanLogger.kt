package com.garsavan.ads.util

import android.util.Log

/** The SDK's log: Android's log under a "Garsavan" prefix, silent when logs are disabled. */
object GarsavanLogger {

    @Volatile
    private var enabled = true

    fun setEnableLogs(enabled: Boolean) {
        this.enabled = enabled
    }

    fun debug(tag: String, msg: String) {
        if (enabled) Log.d("Garsavan/$tag", msg)
    }

    fun info(tag: String, msg: String) {
        if (enabled) Log.i("Garsavan/$tag", msg)
    }

    fun warn(tag: String, msg: String, throwable: Throwable? = null) {
        if (enabled) Log.w("Garsavan/$tag", msg, throwable)
    }

    fun error(tag: String, msg: String, throwable: Throwable? = null) {
        if (enabled) Log.e("Garsavan/$tag", msg, throwable)
    }

    /** A timing trace line. */
    fun tlog(msg: String) {
        if (enabled) Log.v("Garsavan/trace", "${System.currentTimeMillis()} $msg")
    }
}
