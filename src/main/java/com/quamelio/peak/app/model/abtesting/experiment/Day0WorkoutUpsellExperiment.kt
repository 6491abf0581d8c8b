package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher

/**
 * D0 Workout Upsell Experiment.
 * ANDROID_4.21_D0_WORKOUT_UPSELL
 *
 * @property variantStyleName Variant style name.
 * @constructor Constructor provides common experiment parameters.
 */
class Day0WorkoutUpsellExperiment(override var variantStyleName: String) : AbTestExperiment(EXPERIMENT_NAME) {

    init {
        addVariant("DEFAULT")
        addVariant(VARIANT_1)
        addVariant(VARIANT_2)
    }

    companion object {

        private const val EXPERIMENT_NAME = "ANDROID_4.21_D0_WORKOUT_UPSELL"

        private const val VARIANT_1 = "VARIANT_1"
        private const val VARIANT_2 = "VARIANT_2"

        /**
         * Runs the experiment and checks whether the upsell should be shown after the first game.
         * @return True if dispatcher has an enrolled variant with name="VARIANT_1" in [EXPERIMENT_NAME] A/B test experiment.
         */
        fun shouldShowUpsellAfterGameOne(testingDispatcher: IABTestingDispatcher) : Boolean {
            // There should be three variants: DEFAULT, VARIANT_1, VARIANT_2.
            testingDispatcher.getExperiment(EXPERIMENT_NAME)?.run()
            // The experiment is run before the enrolled variant is read. If the dispatcher has no
            // such experiment, the run is skipped and the lookup still happens.
            val enrolledVariant = testingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME)
            // Null, empty or "DEFAULT" give false. Both checks compare the same enrolled name
            // against different variants, so at most one of them is true at a time.
            return (!enrolledVariant.isNullOrEmpty() && enrolledVariant == VARIANT_1)
        }

        fun shouldShowUpsellAfterGameTwo(testingDispatcher: IABTestingDispatcher) : Boolean {
            // There should be three variants: DEFAULT, VARIANT_1, VARIANT_2.
            testingDispatcher.getExperiment(EXPERIMENT_NAME)?.run()
            val enrolledVariant = testingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME)
            return (!enrolledVariant.isNullOrEmpty() && enrolledVariant == VARIANT_2)
        }
    }
}
