/*
 * Turns the assessment JSON string from remote config into an AssessmentConfig, reading the string
 * again on every getAssessmentConfig call.
 */
package com.quamelio.peak.app.model.assessments

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject

class AssessmentConfigProvider @Inject constructor() {

    fun getAssessmentConfig(): AssessmentConfig? {
        val jsonString =
            SHRFirebaseApp.getInstance().remoteConfig.getString(ASSESSMENT_CONFIG_NAME)
        return create(jsonString)
    }

    companion object {
        private const val TAG = "AssessmentConfigProvider"
        private const val ASSESSMENT_CONFIG_NAME = "android_assessment_config"

        /**
         * Works on any JSON text, not just remote config; a JsonSyntaxException is logged and
         * becomes null, so callers must handle a missing config.
         */
        fun create(jsonString: String): AssessmentConfig? {
            return try {
                Gson().fromJson(jsonString, AssessmentConfig::class.java)
            } catch (e: JsonSyntaxException) {
                PeakLog.error(TAG, e, "error parsing assessment config JSON")
                null
            }
        }
    }
}
