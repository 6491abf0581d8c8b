/*
 * Abstracts the clock so time-based rules can be given another source.
 */
package com.garsavan.ads.service

interface TimeProvider {
    fun currentTimeMillis(): Long
}
