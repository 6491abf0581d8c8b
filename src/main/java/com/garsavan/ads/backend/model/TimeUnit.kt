/*
 * Serializable enum of time units, from seconds up to hours.
 */
package com.garsavan.ads.backend.model

import kotlinx.serialization.Serializable

@Serializable
enum class TimeUnit {
    SECOND,
    MINUTE,
    HOUR,
}
