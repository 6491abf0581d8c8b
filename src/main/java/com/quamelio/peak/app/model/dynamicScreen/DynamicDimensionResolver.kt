package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.JsonElement

/**
 * Resolves dimension values from JSON — supports plain numbers, percentages, and responsive objects.
 *
 * Three input forms:
 * 1. JSON number → `asInt`.
 * 2. `"30%w"` / `"50%h"` string → percent of screen width (`w`) or height (`h`) in dp.
 *    Malformed percentages fall back to the caller default.
 * 3. `{ value, min, max }` object → resolve `value` (itself form 1 or 2) then clamp to the numeric `[min, max]`.
 */
object DynamicDimensionResolver {

    /** Resolve a JsonElement to a dp Int, handling numbers, percentages, and objects.
     *  Returns [defaultValue] when [value] is null or cannot be resolved. */
    fun resolve(value: JsonElement?, screenWidthDp: Int, screenHeightDp: Int, defaultValue: Int = 0): Int {
        if (value == null) return defaultValue

        // Plain number
        if (value.isJsonPrimitive) {
            val prim = value.asJsonPrimitive
            if (prim.isNumber) return prim.asInt
            if (prim.isString) {
                return resolvePercentage(prim.asString, screenWidthDp, screenHeightDp) ?: defaultValue
            }
        }

        // Responsive object — { "value": ..., "min": ..., "max": ... }
        if (value.isJsonObject) {
            val obj = value.asJsonObject
            // A missing or unresolvable "value" becomes defaultValue, which is still clamped.
            val rawValue = resolve(obj.get("value"), screenWidthDp, screenHeightDp, defaultValue)

            // Min and max are read as plain numbers; a missing, non-primitive or non-integer bound
            // leaves that side open.
            val min = obj.get("min")?.takeIf { it.isJsonPrimitive }
                ?.let { if (it.asJsonPrimitive.isNumber) it.asInt else it.asString.toIntOrNull() }
            val max = obj.get("max")?.takeIf { it.isJsonPrimitive }
                ?.let { if (it.asJsonPrimitive.isNumber) it.asInt else it.asString.toIntOrNull() }

            // Max is applied after min, so when min exceeds max the result is max: min 50, max 40
            // gives 40.
            return rawValue.clamp(min, max)
        }

        // Booleans, arrays and JSON null reach here and get the default.
        return defaultValue
    }

    /** Parse a percentage string like "50%h" or "30%w". Returns null for non-percentage strings or
     *  malformed input (e.g. bare `"%h"`). */
    private fun resolvePercentage(value: String, wDp: Int, hDp: Int): Int? {
        val trimmed = value.trim()
        val axis = when {
            trimmed.endsWith("%h") -> 'h'
            trimmed.endsWith("%w") -> 'w'
            else -> return null
        }
        // A bare "%h" leaves an empty string, which fails to parse and yields null.
        val percent = trimmed.removeSuffix(if (axis == 'h') "%h" else "%w").toFloatOrNull() ?: return null
        val dimension = if (axis == 'h') hDp else wDp
        // Truncates toward zero: "33.3%w" at 360 dp width gives 119.88, so 119.
        return (dimension * percent / 100f).toInt()
    }

    private fun Int.clamp(min: Int?, max: Int?): Int {
        var v = this
        if (min != null && v < min) v = min
        if (max != null && v > max) v = max
        return v
    }

    // Corner radius entry points: same grammar plus the capsule sentinel

    /**
     * Resolve a `cornerRadius` spec to dp. Returns [defaultDp] for null or the [isCapsule] sentinel.
     */
    fun resolveCornerRadiusDp(
        value: JsonElement?,
        screenWidthDp: Int,
        screenHeightDp: Int,
        defaultDp: Float = 0f,
    ): Float {
        if (value == null) return defaultDp
        if (isCapsule(value)) return defaultDp
        // The Float default is truncated for the fallback, so 2.5f comes back as 2f when the value
        // is unresolvable.
        return resolve(value, screenWidthDp, screenHeightDp, defaultValue = defaultDp.toInt()).toFloat()
    }

    /** `"capsule"` sentinel, matched case-insensitively after trim.
     *  Accepts bare string or `{ "value": "capsule" }` wrapper. */
    fun isCapsule(value: JsonElement?): Boolean {
        if (value == null) return false
        if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
            return value.asString.trim().equals("capsule", ignoreCase = true)
        }
        if (value.isJsonObject) {
            val valueEl = value.asJsonObject.get("value")
            if (valueEl != null && valueEl.isJsonPrimitive && valueEl.asJsonPrimitive.isString) {
                return valueEl.asString.trim().equals("capsule", ignoreCase = true)
            }
        }
        return false
    }

}
