/*
 * Builds the Intent that starts SHRCompetitionOverviewActivity. workoutPlanId is the only extra,
 * and the ExtrasBuilder it returns copies the bundle into the intent on build, returning the same
 * intent instance each time.
 */
package com.quamelio.peak.app.ui.workout.competition

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `SHRCompetitionOverviewActivity$$IntentBuilder`(context: Context) {

    @JvmField
    var bundler: Bundler
    @JvmField
    var intent: Intent

    init {
        bundler = Bundler.create()
        intent = Intent(context, SHRCompetitionOverviewActivity::class.java)
    }

    fun workoutPlanId(workoutPlanId: String?): ExtrasBuilder {
        bundler.put("workoutPlanId",workoutPlanId)
        return ExtrasBuilder()
    }

    inner class ExtrasBuilder {

        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
