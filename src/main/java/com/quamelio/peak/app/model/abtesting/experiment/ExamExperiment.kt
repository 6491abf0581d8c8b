/*
 * Defines a two-variant exam experiment, DEFAULT and VARIANT_1, with static helpers. isEnabled is
 * true only when the dispatcher's enrolled variant equals VARIANT_1. tryActivation runs the
 * experiment only if it exists and is enrolled, returning whether it did.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.firebase.FirebaseExperiment

class ExamExperiment(override var variantStyleName: String) : FirebaseExperiment(EXPERIMENT_NAME) {
    companion object {
        private const val EXPERIMENT_NAME = "android_abtest_exam"
        private const val VARIANT_1 = "VARIANT_1"

        @JvmStatic
        fun isEnabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            // Does not activate anything; a null or DEFAULT enrolled variant gives false.
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == VARIANT_1
        }

        @JvmStatic
        fun tryActivation(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            val dialogExperiment = iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)
            return if (dialogExperiment != null && dialogExperiment.isEnrolled) {
                iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)?.run()
                true
            } else {
                false
            }
        }
    }

    init {
        addVariant("DEFAULT")
        addVariant(VARIANT_1)
    }
}
