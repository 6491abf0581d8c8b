/*
 * Defines the aggressive upsell experiment with a default and three numbered variants, plus static
 * helpers for querying it. Each variant check asks the dispatcher for the enrolled variant name
 * and compares it to one constant. The style helper reads a JSON value from Firebase Remote Config
 * under a separate key and parses it with Gson. tryActivation runs the experiment only when the
 * dispatcher knows it and reports enrollment.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.firebase.FirebaseExperiment
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The experiment name passed to the superclass is the same key the static helpers query on the
 * dispatcher.
 */
class AggressiveUpsellExperiment(override var variantStyleName: String) : FirebaseExperiment(EXPERIMENT_NAME) {
    companion object {
        const val EXPERIMENT_NAME = "android_aggressive_upsell"
        private const val VARIANT_1 = "VARIANT_1"
        private const val VARIANT_2 = "VARIANT_2"
        private const val VARIANT_3 = "VARIANT_3"

        /**
         * Remote Config key whose value is expected to be JSON matching AggressiveUpsellStyle.
         */
        private const val EXPERIMENT_AGGRESSIVEUPSELLSTYLE_NAME = "android_aggressive_upsell_style"

        @JvmStatic
        fun isVariant1Enabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            // For any one returned variant name, at most one of the four checks below can be true,
            // since the constants differ.
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == VARIANT_1
        }

        @JvmStatic
        fun isVariant2Enabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == VARIANT_2
        }

        @JvmStatic
        fun isVariant3Enabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == VARIANT_3
        }

        @JvmStatic
        fun isDefaultEnabled(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            return iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME) == "DEFAULT"
        }

        @JvmStatic
        fun getAggressiveUpsellStyle(iabTestingDispatcher: IABTestingDispatcher): AggressiveUpsellStyle? {
            // The dispatcher argument is only logged here; the style comes from Remote Config
            // regardless of enrollment.
            val styleJson = SHRFirebaseApp.getInstance().remoteConfig.getString(EXPERIMENT_AGGRESSIVEUPSELLSTYLE_NAME)
            PeakLog.debug("AggressiveUpsellExperiment", null, "getAggressiveUpsellVariant: " + iabTestingDispatcher.getEnrolledVariantForExperiment(EXPERIMENT_NAME))
            PeakLog.debug("AggressiveUpsellExperiment", null, "getAggressiveUpsellStyle: $styleJson")
            // An empty string or an empty JSON object both mean no style, so null is returned
            // without parsing.
            if (styleJson.isEmpty() || styleJson == "{}") {
                return null
            }
            try {
                val gson = Gson()
                return gson.fromJson(styleJson, AggressiveUpsellStyle::class.java)
            } catch (e: JsonSyntaxException) {
                PeakLog.error("AggressiveUpsellExperiment", e, "error in converting json")
            }
            return null
        }

        @JvmStatic
        fun tryActivation(iabTestingDispatcher: IABTestingDispatcher): Boolean {
            val aggressiveUpsellExperiment = iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)
            // The result reports whether run() was requested, not which variant is active.
            return if (aggressiveUpsellExperiment != null && aggressiveUpsellExperiment.isEnrolled) {
                iabTestingDispatcher.getExperiment(EXPERIMENT_NAME)?.run()
                true
            } else {
                false
            }
        }
    }

    init {
        // These names must match the strings compared in the is…Enabled helpers, including the
        // literal "DEFAULT".
        addVariant("DEFAULT")
        addVariant(VARIANT_1)
        addVariant(VARIANT_2)
        addVariant(VARIANT_3)
    }
}
