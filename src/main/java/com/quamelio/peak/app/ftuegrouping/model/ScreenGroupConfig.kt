package com.quamelio.peak.app.ftuegrouping.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Root shape of the FTUE config value:
 *
 *     { "ftue": { ... } }
 *
 * Only the `ftue` block is parsed; all other top-level keys are ignored.
 */
data class ScreenGroupConfig(
    @SerializedName("ftue")
    val ftue: ScreenGroupFlowConfig? = null,
) {
    companion object {
        /**
         * The custom deserializer lets the ftue block mix fixed keys with any number of group
         * keys, which a plain data class cannot map.
         */
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(ScreenGroupFlowConfig::class.java, ScreenGroupFlowConfigDeserializer())
            .create()

        /**
         * Parse a raw JSON string into [ScreenGroupConfig].
         *
         * Returns null when the string is blank or parsing fails.
         */
        fun fromJson(json: String): ScreenGroupConfig? {
            if (json.isBlank()) return null
            return try {
                gson.fromJson(json, ScreenGroupConfig::class.java)
            } catch (e: JsonParseException) {
                // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException, so
                // it also yields null.
                null
            }
        }
    }
}
