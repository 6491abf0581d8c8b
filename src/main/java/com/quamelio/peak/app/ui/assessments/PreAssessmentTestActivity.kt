/*
 * Hosts the pre-test fragment for the assessment type passed in the launching intent. getIntent
 * writes the type's stringValue as an extra. onCreate parses it with AssessmentType.from and
 * forwards the string form to the fragment under the same key. The fragment is added on first
 * creation only.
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

class PreAssessmentTestActivity : SHRBaseActivity() {
    private lateinit var assessmentType: AssessmentType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull throws an IllegalArgumentException if the extra is missing, so the
        // activity depends on an intent built by getIntent.
        assessmentType = AssessmentType.from(requireNotNull(intent.getStringExtra(EXTRA_ASSESSMENT_TYPE)))

        setContentView(R.layout.activity_preassessmenttest)

        // Skipped on recreation, because the fragment manager restores the fragment it already
        // holds and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The fragment is instantiated reflectively from its class name
                val fragment = Class.forName("com.quamelio.peak.ui.feature.assessments.pretest.PreAssessmentTestFragment")
                    .getDeclaredConstructor().newInstance() as Fragment
                fragment.arguments = bundleOf(EXTRA_ASSESSMENT_TYPE to assessmentType.stringValue)
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

    companion object {
        /**
         * The same key is used for the intent extra and the fragment argument.
         */
        const val EXTRA_ASSESSMENT_TYPE = "assessmentType"

        @JvmStatic
        fun getIntent(context: Context, assessmentType: AssessmentType): Intent {
            return Intent(context, PreAssessmentTestActivity::class.java).apply {
                putExtra(EXTRA_ASSESSMENT_TYPE, assessmentType.stringValue)
            }
        }
    }
}
