/*
 * Declares a readable and writable property that holds a list of assessment items.
 */
package com.quamelio.peak.data.assessments.repository.datasource.local

import com.quamelio.peak.domain.assessments.model.AssessmentItem

interface AssessmentsLocalDataSource {

    var assessments: List<AssessmentItem>
}
