/*
 * Reads a raw resource as UTF-8 text. I/O errors and missing resource IDs are logged and return an
 * empty string instead of throwing, so callers must treat an empty result as a failed read.
 */
package com.quamelio.peak.app.ftuegrouping.cache

import android.app.Application
import android.content.res.Resources
import com.quamelio.peak.common.util.log.PeakLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.text.Charsets

private const val TAG = "ScreenGroupRawReader"

fun Application.readRawJson(resId: Int): String {
    return try {
        // use closes the stream even if readText throws.
        resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: IOException) {
        PeakLog.error(TAG, e, "Failed to read raw resource $resId")
        ""
    } catch (e: Resources.NotFoundException) {
        PeakLog.error(TAG, e, "Missing raw resource $resId")
        ""
    }
}
