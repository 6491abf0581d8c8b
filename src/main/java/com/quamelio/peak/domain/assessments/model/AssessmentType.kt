/*
 * Lists the assessment kinds, each with a lookup key, a billing-source suffix and a coming-soon
 * flag, and parses keys back into entries.
 */
package com.quamelio.peak.domain.assessments.model

enum class AssessmentType (val stringValue: String, val billingSourceSuffix: String, val isComingSoon: Boolean = false) {
    /**
     * Only DEMENTIA sets isComingSoon; every other entry keeps the default false.
     */
    DEMENTIA("dementia", "Dementia", isComingSoon = true),
    GENERALIQTEST("generaliqtest", "GeneralIq"),
    IQTEST("iqtest", "Iqtest"),
    BURNOUT("burnout", "Burnout"),
    ATTENTIONCONTROL("attentioncontrol", "AttentionControl"),
    COGNITIVETEST("cognitivetest", "CognitiveTest");

    companion object {
        /**
         * Both lookups compare ignoring case, so "IQTest" resolves to IQTEST; from throws
         * NoSuchElementException when nothing matches, while fromOrNull returns null.
         */
        fun from(stringValue: String): AssessmentType =
            AssessmentType.values().first { it.stringValue.equals(stringValue, ignoreCase = true) }
        fun fromOrNull(stringValue: String): AssessmentType? =
                AssessmentType.values().firstOrNull { it.stringValue.equals(stringValue, ignoreCase = true) }
    }
}
