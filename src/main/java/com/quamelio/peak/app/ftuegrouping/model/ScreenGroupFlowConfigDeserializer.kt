/*
 * Builds a ScreenGroupFlowConfig from the ftue object. Known keys become scalar fields and the
 * group order. Other keys that hold non-empty candidate arrays become groups. Gson calls this
 * through the adapter registered in ScreenGroupConfig, while each candidate is parsed by Gson's
 * default reflection.
 */
package com.quamelio.peak.app.ftuegrouping.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ScreenGroupFlowConfigDeserializer : JsonDeserializer<ScreenGroupFlowConfig> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ScreenGroupFlowConfig {
        // A non-object ftue value, such as an array, yields an all-default config, so
        // groupingActive is false.
        if (!json.isJsonObject) return ScreenGroupFlowConfig()
        val obj = json.asJsonObject

        val groups = obj.entrySet()
            .filter { it.key !in ScreenGroupFlowConfig.RESERVED_KEYS }
            .mapNotNull { (key, value) ->
                val candidates = parseCandidates(value, context)
                // A key whose value is not an array, or is an empty array, is dropped.
                if (candidates.isEmpty()) null else key to candidates
            }
            .toMap()

        return ScreenGroupFlowConfig(
            isActive = obj.optBoolean("isActive"),
            groupOrder = parseGroupOrder(obj.get("groupOrder")),
            retryCount = obj.optInt("retryCount"),
            loaderVariant = obj.optString("loaderVariant"),
            tutorialVersion = obj.optString("tutorialVersion"),
            groups = groups,
        )
    }

    private fun parseCandidates(value: JsonElement, context: JsonDeserializationContext): List<ScreenGroupCandidate> {
        if (!value.isJsonArray) return emptyList()
        val listType = object : TypeToken<List<ScreenGroupCandidate>>() {}.type
        return context.deserialize<List<ScreenGroupCandidate>>(value, listType).orEmpty()
    }

    private fun parseGroupOrder(value: JsonElement?): List<String> {
        if (value == null || !value.isJsonArray) return emptyList()
        // Non-primitive entries such as nested objects are skipped, and numbers are kept as their
        // string form.
        return value.asJsonArray.mapNotNull { (it as? com.google.gson.JsonPrimitive)?.asString }
    }
}
