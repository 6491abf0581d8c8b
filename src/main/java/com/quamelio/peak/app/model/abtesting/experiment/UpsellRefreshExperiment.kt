/*
 * Defines a two-variant upsell refresh experiment whose single isEnabled check also activates it.
 * Unless forced on, isEnabled first runs the experiment when enrolled, then compares the enrolled
 * variant with VARIANT_1.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.firebase.FirebaseExperiment

class UpsellRefreshExperiment(override var variantStyleName: String) : FirebaseExperiment(EXPERIMENT_NAME) {
    companion object {
        private const val EXPERIMENT_NAME = "android_upsell_refresh"
        private const val VARIANT_1 = "VARIANT_1"
        /**
         * When true, isEnabled returns true without consulting or running the experiment.
         */
        private const val isForceEnabled = false;

        @JvmStatic
        fun isEnabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            if (isForceEnabled) {
                return true;
            } else {
                val dialogExperiment = iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)
                if (dialogExperiment != null && dialogExperiment.isEnrolled) {
                    // Runs on every isEnabled call for an enrolled user, so callers should not
                    // treat the check as side-effect free.
                    iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)?.run()
                }
            }
            // Not enrolled, or enrolled in DEFAULT, yields false.
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == VARIANT_1
        }
    }

    init {
        addVariant("DEFAULT")
        addVariant(VARIANT_1)
    }
}
