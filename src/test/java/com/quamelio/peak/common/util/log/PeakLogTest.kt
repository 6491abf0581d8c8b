/*
 * This test checks that PeakLogger.setup sends PeakLog calls to the loggers of the chosen mode
 * only. In debug mode the recorder passed to forDebug gets every call and the production recorder
 * gets none. After a second setup in production mode with an empty block, the production recorder
 * from the first setup still receives calls, filtered by its isLoggable.
 */
package com.quamelio.peak.common.util.log

import org.junit.Assert.assertEquals
import org.junit.Test

class PeakLogTest {

    /**
     * Each call is recorded as "level tag throwable-message message", with null parts printed as
     * "null": debug("T", null, "n=%d", 3) gives "D T null n=3".
     */
    private class Recorder(private val everything: Boolean) : Logger {
        val lines = mutableListOf<String>()
        private fun add(p: String, tag: String?, t: Throwable?, m: String?, args: Array<out Any?>) {
            // The message is formatted with its arguments; a null message yields "null" without
            // formatting.
            lines += "$p $tag ${t?.message} ${m?.format(*args)}"
        }
        override fun d(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("D", tag, throwable, message, args)
        override fun v(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("V", tag, throwable, message, args)
        override fun i(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("I", tag, throwable, message, args)
        override fun w(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("W", tag, throwable, message, args)
        override fun e(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("E", tag, throwable, message, args)
        override fun wtf(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) = add("A", tag, throwable, message, args)
        /**
         * everything accepts every priority; otherwise the Logger interface's default rule
         * decides.
         */
        override fun isLoggable(tag: String?, priority: Priority) = everything || super.isLoggable(tag, priority)
    }

    @Test
    fun callsReachTheLoggersOfTheChosenModeOnly() {
        val debug = Recorder(everything = true)
        val prod = Recorder(everything = false)
        PeakLogger.setup(debugMode = true) { forDebug(debug); forProduction(prod) }
        PeakLog.debug("T", null, "n=%d", 3)
        // Omitted arguments leave the throwable null.
        PeakLog.error("T", message = "boom")
        PeakLog.warning("T", "plain")
        assertEquals(listOf("D T null n=3", "E T null boom", "W T null plain"), debug.lines)
        assertEquals(emptyList<String>(), prod.lines)

        // In production the default rule lets only warnings and errors through.
        PeakLogger.setup(debugMode = false) {}
        PeakLog.info("T", message = "dropped")
        // An error given only a throwable records its message "x" and a null message.
        PeakLog.error("T", RuntimeException("x"))
        assertEquals(listOf("E T x null"), prod.lines)
    }
}
