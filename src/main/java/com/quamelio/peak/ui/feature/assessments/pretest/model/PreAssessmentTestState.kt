/*
 * Screen state: the assessment shown, null until first loaded, and whether the user is pro.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.model

import com.quamelio.peak.domain.assessments.model.AssessmentItem

data class PreAssessmentTestState(
    val assessment: AssessmentItem? = null,
    val isProUser: Boolean = false
)
