/*
 * Converts the JSON screen spec's dimensions, colors, font sizes, typeface names and text keys
 * into Android values for the group screen renderer. Dimensions resolve to dp first through
 * dimensionDp, and dimensionPx then multiplies by the display density. Percentage strings scale
 * against the screen size in dp. Every text size passes through fontScaleCap, so the system font
 * multiplier never lifts text beyond max-font-scale.
 */
package com.quamelio.peak.app.ftuegrouping.ui.render

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.TextView
import com.google.gson.JsonElement
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

private const val PERCENT_DIVISOR = 100f
private const val PERCENT_HEIGHT_SUFFIX = "%h"
private const val PERCENT_WIDTH_SUFFIX = "%w"

/** The JSON spec's dimension encodings: raw number, %w, %h, or an object of value/min/max. */
class GroupScreenStyle(private val context: Context, maxFontScale: Float?) {

    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    /**
     * Read once at construction, so percentage dimensions use the screen size as it was when this
     * instance was created.
     */
    private val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
    private val screenHeightDp = displayMetrics.heightPixels / displayMetrics.density

    /** Reverses the system font-size multiplier (SP sizes only) up to max-font-scale. */
    private val fontScaleCap: Float = run {
        val systemScale = context.resources.configuration.fontScale
        val supported = maxFontScale ?: 1f
        // Example: a system scale of 1.3 with no maxFontScale gives 1 / 1.3 ≈ 0.77, so 16sp
        // renders as it would at scale 1.0. A system scale of 0.85 gives min(1, 1.18) = 1, so
        // smaller system fonts are kept. A zero or negative scale falls back to 1.
        if (systemScale <= 0f) 1f else min(1f, supported / systemScale)
    }

    fun dp(value: Number): Int = (value.toFloat() * displayMetrics.density).roundToInt()

    fun dimensionPx(element: JsonElement?, fallbackPx: Int = UNSPECIFIED): Int {
        // Returns fallbackPx, which is UNSPECIFIED (-1) by default, when the element is absent or
        // cannot be parsed.
        val dp = dimensionDp(element) ?: return fallbackPx
        return dp(dp)
    }

    fun dimensionDp(element: JsonElement?): Float? {
        if (element == null || element.isJsonNull) return null
        return when {
            element.isJsonObject -> {
                val obj = element.asJsonObject
                // An absent or unparseable "value" makes the whole object null. Missing min or max
                // default to value, so they do not clamp. Nested entries resolve recursively, so
                // any bound may itself be a percentage string.
                val value = dimensionDp(obj["value"]) ?: return null
                val minimum = dimensionDp(obj["min"]) ?: value
                val maximum = dimensionDp(obj["max"]) ?: value
                // Example: value "50%w" on a 400dp-wide screen gives 200, and max 180 clamps it to
                // 180. If min exceeds max, the max wins because it is applied last.
                value.coerceAtLeast(minimum).coerceAtMost(maximum)
            }
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                if (primitive.isNumber) {
                    primitive.asFloat
                } else {
                    percentageDimension(primitive.asString)
                }
            }
            else -> null
        }
    }

    /**
     * "%h" is checked before "%w". Example: "25%h" on an 800dp-tall screen gives 25 / 100 * 800 =
     * 200dp. Unparseable text yields null.
     */
    private fun percentageDimension(raw: String): Float? = when {
        raw.endsWith(PERCENT_HEIGHT_SUFFIX) ->
            raw.removeSuffix(PERCENT_HEIGHT_SUFFIX).toFloatOrNull()?.let { it / PERCENT_DIVISOR * screenHeightDp }
        raw.endsWith(PERCENT_WIDTH_SUFFIX) ->
            raw.removeSuffix(PERCENT_WIDTH_SUFFIX).toFloatOrNull()?.let { it / PERCENT_DIVISOR * screenWidthDp }
        else -> raw.toFloatOrNull() // plain numeric string
    }

    fun color(value: String?, fallback: Int): Int = colorOrNull(value) ?: fallback

    fun colorOrNull(value: String?): Int? {
        val clean = value?.trim().orEmpty()
        if (clean.isEmpty()) return null
        return try {
            // Adds a missing '#' so that "FF0000" and "#FF0000" both parse. Unparseable text
            // yields null instead of throwing.
            Color.parseColor(if (clean.startsWith("#")) clean else "#$clean")
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Sets text scaled for max-font-scale. */
    fun applyTextSize(view: TextView, spSize: Float) {
        // SP sizes are still multiplied by the system font scale, and the cap cancels anything
        // beyond the supported limit.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize * fontScaleCap)
    }

    /**
     * Uses the same capped size as applyTextSize, converted to pixels for AbsoluteSizeSpan in
     * GroupScreenText.
     */
    fun spToPx(spSize: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spSize * fontScaleCap,
            displayMetrics
        ).roundToInt()
    }

    /**
     * Lowercasing with the root locale keeps matching independent of the device language. Null or
     * unknown names give the default typeface.
     */
    fun typeface(style: String?): Typeface = when (style?.lowercase(Locale.ROOT)) {
        "bold", "semibold", "heavy", "black" -> Typeface.DEFAULT_BOLD
        "italic" -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        else -> Typeface.DEFAULT
    }

    /** JSON values may be literal text or resource-bundle lookup keys. */
    fun resolveText(raw: String?, remoteStrings: Map<String, String>): String {
        // Lookup order: remoteStrings first, then an app string resource with the same name, then
        // the raw text itself.
        val key = raw.orEmpty()
        if (key.isEmpty()) return ""
        remoteStrings[key]?.let { return it }
        // getIdentifier returns 0 when no string resource has that name.
        val resId = context.resources.getIdentifier(key, "string", context.packageName)
        return if (resId != 0) context.getString(resId) else key
    }

    companion object {
        const val UNSPECIFIED = -1
    }
}
