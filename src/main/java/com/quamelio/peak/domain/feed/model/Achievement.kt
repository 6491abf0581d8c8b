/*
 * Plain immutable value; gameId may be omitted and then defaults to null.
 */
package com.quamelio.peak.domain.feed.model

data class Achievement(
        val type: Int,
        val value: String,
        val gameId: String? = null
)
