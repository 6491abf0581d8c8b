/*
 * Launches the compare-selection screen with an Int input and maps its reply to a
 * PerformanceCompareOption. Result code 0 reads an age group, 1 reads a job key, and any other
 * code, or a missing Intent, yields EmptyOption.
 */
package com.quamelio.peak.app.ui.performancev2.compare

import android.content.Context
import android.content.Intent
import com.quamelio.peak.app.domain.pbs.comparison.model.PerformanceCompareOption
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.ui.insights.brainmap.BrainmapCompareSelectionActivity
import javax.inject.Inject

class PerformanceCompareResultContract @Inject constructor() :
    ActivityResultContract<Int, PerformanceCompareOption> {

    companion object {
        const val REQUEST_CODE = 2404
    }

    override fun createIntent(context: Context, input: Int): Intent {
        return BrainmapCompareSelectionActivity.getIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PerformanceCompareOption {
        return if (intent == null) {
            PerformanceCompareOption.EmptyOption
        } else {
            // Result code 0 selects an age group, 1 selects a job
            when (resultCode) {
                0 -> {
                    // A missing "ageGroup" extra falls back to key 2; if fromKey returns null for
                    // the key, the !! throws a NullPointerException.
                    PerformanceCompareOption.ByAge(
                        SHRAgeGroup.fromKey(
                            intent.getIntExtra(
                                "ageGroup",
                                2
                            )
                        )!!
                    )
                }

                1 -> {
                    // getStringExtra returns null when "jobKey" is absent, and that value is
                    // passed to ByJob as is.
                    PerformanceCompareOption.ByJob(intent.getStringExtra("jobKey"))
                }

                else -> PerformanceCompareOption.EmptyOption
            }
        }
    }
}
