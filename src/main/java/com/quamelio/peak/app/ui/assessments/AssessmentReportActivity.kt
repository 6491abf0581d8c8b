/*
 * Hosts the assessment report fragment for one assessment type and report id, both taken from the
 * launching intent. getIntent builds that intent. onCreate reads both extras, turns the type
 * string into an AssessmentType with AssessmentType.from, and passes both values on as fragment
 * arguments.
 */
package com.quamelio.peak.app.ui.assessments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.domain.assessments.model.AssessmentType

class AssessmentReportActivity : SHRBaseActivity() {

    private lateinit var assessmentType: AssessmentType
    private lateinit var reportId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull throws an IllegalArgumentException if either extra is missing, so the
        // activity must be started with an intent from getIntent.
        assessmentType = AssessmentType.from(requireNotNull(intent.getStringExtra(EXTRA_ASSESSMENT_TYPE)))
        reportId = requireNotNull(intent.getStringExtra(EXTRA_REPORT_ID))

        setContentView(R.layout.activity_assessmentreport)

        // After recreation, the fragment manager restores the fragment it already has, so adding
        // it again here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The fragment is instantiated reflectively from its class name
                val fragment = Class.forName("com.quamelio.peak.ui.feature.assessments.report.AssessmentReportFragment")
                    .getDeclaredConstructor().newInstance() as Fragment
                // The arguments use the same keys as the intent extras, with the type converted
                // back to its stringValue.
                fragment.arguments = bundleOf(
                    EXTRA_ASSESSMENT_TYPE to assessmentType.stringValue,
                    EXTRA_REPORT_ID to reportId,
                )
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

    companion object {
        /**
         * These keys are shared by the intent extras and the fragment arguments.
         */
        const val EXTRA_ASSESSMENT_TYPE = "assessmentType"
        const val EXTRA_REPORT_ID = "reportId"

        @JvmStatic
        fun getIntent(context: Context, assessmentType: AssessmentType, reportId: String): Intent {
            return Intent(context, AssessmentReportActivity::class.java).apply {
                putExtra(EXTRA_ASSESSMENT_TYPE, assessmentType.stringValue)
                putExtra(EXTRA_REPORT_ID, reportId)
            }
        }
    }
}
