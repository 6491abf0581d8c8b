/*
 * Holds the recommended entry and ordering list parsed from the assessment remote-config JSON.
 */
package com.quamelio.peak.app.model.assessments

import com.google.gson.annotations.SerializedName

data class AssessmentConfig(
    @SerializedName("recommended") val recommended: String? = null,
    @SerializedName("order") val order: List<String>? = null
)
