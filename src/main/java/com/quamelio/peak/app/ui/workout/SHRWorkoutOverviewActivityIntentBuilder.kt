/*
 * Builds the Intent that starts SHRWorkoutOverviewActivity. workoutPlanId must be called first,
 * because only it returns the OptionsBuilder, whose optional boolean setters add more extras to
 * the shared bundler before build copies them into the intent.
 */
package com.quamelio.peak.app.ui.workout

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `SHRWorkoutOverviewActivity$$IntentBuilder`(context: Context) {

    @JvmField
    var bundler: Bundler
    @JvmField
    var intent: Intent

    init {
        bundler = Bundler.create()
        intent = Intent(context, SHRWorkoutOverviewActivity::class.java)
    }

    fun workoutPlanId(workoutPlanId: String?): OptionsBuilder {
        bundler.put("workoutPlanId",workoutPlanId)
        return OptionsBuilder()
    }

    inner class OptionsBuilder() {

        fun setNextDayWorkoutPreview(nextDayWorkoutPreview: Boolean): OptionsBuilder {
            bundler.put("isNextDayWorkoutPreview", nextDayWorkoutPreview)
            return this
        }

        fun setFTUEStep(ftueStep: Boolean): OptionsBuilder {
            bundler.put("isFTUEStep", ftueStep)
            return this
        }

        /**
         * Each call copies the current bundle into the same intent instance, so a later build
         * returns that intent with any newer extras merged in.
         */
        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }

}
