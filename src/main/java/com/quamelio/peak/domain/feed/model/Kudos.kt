/*
 * Plain immutable value with three required fields; equality compares all three.
 */
package com.quamelio.peak.domain.feed.model

data class Kudos(
        val bbuid: String,
        val publicName: String,
        val avatarId: Int
)
