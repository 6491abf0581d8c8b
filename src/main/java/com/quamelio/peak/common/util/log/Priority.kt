package com.quamelio.peak.common.util.log

/**
 * Log priority levels, matching the standard Android Log levels.
 *
 * ASSERT is the same as Log.wtf.
 */
enum class Priority { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }
