/*
 * Keeps the assessment list in a plain field that starts empty and lasts only as long as this
 * instance.
 */
package com.quamelio.peak.data.assessments.repository.datasource.local

import com.quamelio.peak.domain.assessments.model.AssessmentItem

import javax.inject.Inject

class DefaultAssessmentsLocalDataSource @Inject constructor() :
    AssessmentsLocalDataSource {

    override var assessments: List<AssessmentItem> = emptyList()
}
