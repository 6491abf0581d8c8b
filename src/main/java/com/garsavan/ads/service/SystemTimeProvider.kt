/*
 * Supplies wall-clock time in milliseconds from the system clock.
 */
package com.garsavan.ads.service

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
