/*
 * Orders assessment report items by value, highest first; items or values that are null sort last.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.screen

import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import kotlin.comparisons.compareValues

class DescendingValueComparator : Comparator<AssessmentReportItem> {

    override fun compare(o1: AssessmentReportItem?, o2: AssessmentReportItem?): Int {
        return compareValues(o2?.value, o1?.value)
    }
}
