package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicInsets
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicTheme
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonElement
import java.util.Locale

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val onCloseRequested: () -> Unit,
    private val onContinueRequested: (String?, String?) -> Unit,
    private val onLinkRequested: (String?, String?) -> Unit
) {
    private var screenWidthDp: Int = 0
    private var screenHeightDp: Int = 0
    /**
     * This cache holds both font resource names and asset paths; a null value records a known
     * miss.
     */
    private val typefaceCache = mutableMapOf<String, Typeface?>()

    private fun applyInsets(view: View, insets: DynamicInsets?) {
        insets ?: return
        val left = DynamicDimensionResolver.resolve(insets.left, screenWidthDp, screenHeightDp)
        val top = DynamicDimensionResolver.resolve(insets.top, screenWidthDp, screenHeightDp)
        val right = DynamicDimensionResolver.resolve(insets.right, screenWidthDp, screenHeightDp)
        val bottom = DynamicDimensionResolver.resolve(insets.bottom, screenWidthDp, screenHeightDp)
        // Insets add to the view's current padding rather than replacing it, so applying them
        // twice doubles the padding.
        view.setPadding(
            view.paddingLeft + dp(left),
            view.paddingTop + dp(top),
            view.paddingRight + dp(right),
            view.paddingBottom + dp(bottom)
        )
    }

    private fun applyRowSpacing(view: View, spacing: JsonElement?) {
        spacing ?: return
        val linear = view as? LinearLayout ?: return
        if (linear.childCount <= 1) return
        val spacingDp = DynamicDimensionResolver.resolve(spacing, screenWidthDp, screenHeightDp)
        // Zero spacing leaves any existing margins untouched.
        if (spacingDp == 0) return
        val isHorizontal = linear.orientation == LinearLayout.HORIZONTAL
        val totalChildren = linear.childCount

        // Spacing goes after every child except the last, so no trailing gap appears; children
        // without LinearLayout params are skipped.
        for (i in 0 until totalChildren - 1) {
            val child = linear.getChildAt(i)
            val params = child.layoutParams as? LinearLayout.LayoutParams ?: continue
            val spacingPx = dp(spacingDp)
            if (isHorizontal) {
                params.marginEnd = spacingPx
            } else {
                params.bottomMargin = spacingPx
            }
        }
    }

    private fun applyFrame(params: LinearLayout.LayoutParams, view: View, row: DynamicRow, parentOrientation: Int) {
        val frame = row.frame ?: return

        frame.minHeight?.let {
            view.minimumHeight = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }
        frame.minWidth?.let {
            view.minimumWidth = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }

        // maxHeight becomes a fixed height only for images and buttons; an explicit height below
        // still wins because it is applied afterwards.
        if (row.type == "image" || row.type == "button") {
            frame.maxHeight?.let {
                params.height = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
            }
        }
        frame.height?.let {
            params.height = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }

        // Width is honoured only inside a horizontal parent, where weights apply along the main
        // axis.
        if (parentOrientation == LinearLayout.HORIZONTAL) {
            frame.width?.let { widthElement ->
                if (widthElement.isJsonPrimitive && widthElement.asJsonPrimitive.isNumber) {
                    val numeric = widthElement.asFloat
                    // A number in (0, 1] is a weight share, e.g. 0.5 gives width 0 and weight 0.5;
                    // a number above 1 is a fixed size; 0 or a negative number leaves the width
                    // unchanged.
                    if (numeric > 0f && numeric <= 1f) {
                        params.width = 0
                        params.weight = numeric
                    } else if (numeric > 1f) {
                        params.width = dp(numeric.toInt())
                    }
                } else if (widthElement.isJsonPrimitive && widthElement.asJsonPrimitive.isString) {
                    val token = widthElement.asString.lowercase(Locale.US)
                    // "flex" and "full" both take an equal weight of 1.
                    if (token == "flex" || token == "full") {
                        params.width = 0
                        params.weight = 1f
                    } else if (token.endsWith("%w") || token.endsWith("%h")) {
                        val resolvedWidth = DynamicDimensionResolver.resolve(widthElement, screenWidthDp, screenHeightDp)
                        // A resolved width of 0 or less leaves the existing width in place.
                        if (resolvedWidth > 0) {
                            params.width = dp(resolvedWidth)
                        }
                    }
                } else if (widthElement.isJsonObject) {
                    val resolvedWidth = DynamicDimensionResolver.resolve(widthElement, screenWidthDp, screenHeightDp)
                    if (resolvedWidth > 0) {
                        params.width = dp(resolvedWidth)
                    }
                }
            }
        }

        frame.maxWidth?.let {
            val maxWidthPx = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
            if (view is TextView) {
                view.maxWidth = maxWidthPx
                // A full-width TextView would ignore maxWidth visually, so it is switched to wrap
                // content and placed with gravity by the row's alignment, which defaults to start.
                if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = when (row.alignment) {
                        "trailing" -> Gravity.END
                        "center" -> Gravity.CENTER_HORIZONTAL
                        else -> Gravity.START
                    }
                }
            }
            // MATCH_PARENT and WRAP_CONTENT are negative, so this clamp only ever shortens a fixed
            // pixel width.
            if (params.width > maxWidthPx) {
                params.width = maxWidthPx
            }
        }
    }

    private fun applyTheme(theme: DynamicTheme?) {
        theme ?: return
        val gradientColors = (theme.backgroundGradientColors ?: emptyList())
            .mapNotNull { parseColorOrNull(it) }
            .toIntArray()

        // Priority is gradient, then solid colour, then image. A gradient needs at least two
        // parseable colours; a single valid one falls through to the solid colour.
        if (gradientColors.size >= 2) {
            root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            // Bar icons follow the first gradient colour, the one at the top edge under the status
            // bar.
            applyStatusBarAppearance(gradientColors.first())
            return
        }

        val solidColor = parseColorOrNull(theme.backgroundColor)
        if (solidColor != null) {
            root.setBackgroundColor(solidColor)
            applyStatusBarAppearance(solidColor)
            return
        }

        val imageRef = theme.backgroundImage?.trim().orEmpty()
        // An image background never changes the bar appearance, and a cleared load leaves the last
        // bitmap in place.
        if (imageRef.isNotBlank()) {
            Glide.with(root.context)
                .asBitmap()
                .load(imageRef)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        root.background = BitmapDrawable(root.resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no-op
                    }
                })
        }
    }

    private fun applyStatusBarAppearance(backgroundColor: Int) {
        val activity = findActivity() ?: return
        val window = activity.window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Above half luminance the bars are marked light, so the system draws dark icons on them.
        val isLightBackground = ColorUtils.calculateLuminance(backgroundColor) > 0.5
        insetsController.isAppearanceLightStatusBars = isLightBackground
        insetsController.isAppearanceLightNavigationBars = isLightBackground
    }

    private fun findActivity(): Activity? {
        var context: Context? = root.context
        // The view's context may be wrapped, for example by a theme wrapper, so the chain is
        // unwrapped until an Activity appears; otherwise the result is null.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun parseColorOrDefault(raw: String?, fallback: Int): Int {
        return parseColorOrNull(raw) ?: fallback
    }

    private fun parseColorOrNull(raw: String?): Int? {
        // Blank input and formats that Color.parseColor rejects both yield null instead of
        // throwing.
        return try {
            if (raw.isNullOrBlank()) null else Color.parseColor(raw)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    private fun resolveDrawableRes(rawName: String?): Int? {
        if (rawName.isNullOrBlank()) return null
        // "Hero-Image 1" becomes "hero_image_1" so that it matches Android resource naming.
        val normalized = rawName.trim().lowercase(Locale.US).replace("-", "_").replace(" ", "_")

        // getIdentifier returns 0 when no resource has that name.
        val resId = root.context.resources.getIdentifier(normalized, "drawable", root.context.packageName)
        if (resId != 0) return resId

        return null
    }

    private fun resolveRawRes(rawName: String?): Int? {
        if (rawName.isNullOrBlank()) return null
        // ".json" is removed after lowercasing, so ".JSON" is stripped too.
        val normalized = rawName
            .trim()
            .lowercase(Locale.US)
            .replace("-", "_")
            .replace(" ", "_")
            .removeSuffix(".json")
        val resId = root.context.resources.getIdentifier(normalized, "raw", root.context.packageName)
        if (resId != 0) return resId
        return null
    }

    internal fun resolveTypefaceForStyle(rawStyle: String?): Typeface {
        return when (normalizeStyleToken(rawStyle)) {
            "medium" -> {
                loadTypeface("gothamssm_medium", "gotham_ssm_medium") ?: Typeface.DEFAULT
            }
            "bold" -> {
                loadTypeface("gothamssm_bold", "gotham_ssm_bold") ?: Typeface.DEFAULT_BOLD
            }
            "italic" -> {
                val medium = loadTypeface("gothamssm_medium", "gotham_ssm_medium")
                // Italic is applied through Typeface.create on the medium face.
                Typeface.create(medium ?: Typeface.DEFAULT, Typeface.ITALIC)
            }
            "mplus", "mplusregular", "mplus2pregular", "mplus2p" -> {
                // Asset fonts are tried first; each falls back to a bundled resource font and then
                // to a system default of similar weight.
                loadAssetTypeface("font/mplus-2p-regular.ttf")
                    ?: loadTypeface("gotham_ssm_book", "gothamssm_medium")
                    ?: Typeface.DEFAULT
            }
            "mplusbold", "mplus2pbold" -> {
                loadAssetTypeface("font/mplus-2p-bold.ttf")
                    ?: loadTypeface("gothamssm_bold", "gotham_ssm_bold")
                    ?: Typeface.DEFAULT_BOLD
            }
            "mpluslight", "mplus2plight" -> {
                loadAssetTypeface("font/mplus-2p-light.ttf")
                    ?: loadTypeface("gotham_ssm_book", "gothamssm_medium")
                    ?: Typeface.DEFAULT
            }
            "ehsmb2" -> {
                loadAssetTypeface("font/ehsmb2.ttf")
                    ?: loadTypeface("gotham_ssm_book", "gothamssm_medium")
                    ?: Typeface.DEFAULT
            }
            "montserrat", "montserratregular" -> {
                loadAssetTypeface("font/montserrat-regular.ttf")
                    ?: loadTypeface("gotham_ssm_book", "gothamssm_medium")
                    ?: Typeface.DEFAULT
            }
            "montserratbold" -> {
                loadAssetTypeface("font/montserrat-bold.ttf")
                    ?: loadTypeface("gothamssm_bold", "gotham_ssm_bold")
                    ?: Typeface.DEFAULT_BOLD
            }
            "berryrotunda" -> {
                loadAssetTypeface("font/berry-rotunda.ttf")
                    ?: loadTypeface("gotham_ssm_book", "gothamssm_medium")
                    ?: Typeface.DEFAULT
            }
            "bolditalic", "bold_italic" -> {
                val bold = loadTypeface("gothamssm_bold", "gotham_ssm_bold")
                Typeface.create(bold ?: Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
            }
            "lightitalic" -> {
                val light = loadTypeface("gotham_ssm_book", "gothamssm_book", "gothamssm_medium", "gotham_ssm_medium")
                Typeface.create(light ?: Typeface.DEFAULT, Typeface.ITALIC)
            }
            else -> {
                loadTypeface("gotham_ssm_book", "gothamssm_book", "gothamssm_medium", "gotham_ssm_medium")
                    ?: Typeface.DEFAULT
            }
        }
    }

    /**
     * Spaces, hyphens and underscores are removed, so "Bold Italic" and "bold-italic" both become
     * "bolditalic"; null or blank maps to "regular", which reaches the default branch.
     */
    private fun normalizeStyleToken(rawStyle: String?): String {
        if (rawStyle.isNullOrBlank()) return "regular"
        return rawStyle.trim().lowercase(Locale.US).replace("_", "").replace(" ", "").replace("-", "")
    }

    /**
     * Names are tried in order and the first font that loads wins. Misses are cached as null, so
     * the lookup is not repeated, and the next name is then tried.
     */
    private fun loadTypeface(vararg fontNames: String): Typeface? {
        fontNames.forEach { fontName ->
            if (typefaceCache.containsKey(fontName)) {
                typefaceCache[fontName]?.let { return it }
                return@forEach
            }

            val resId = root.context.resources.getIdentifier(fontName, "font", root.context.packageName)
            if (resId == 0) {
                typefaceCache[fontName] = null
                return@forEach
            }

            val loaded = ResourcesCompat.getFont(root.context, resId)
            typefaceCache[fontName] = loaded
            if (loaded != null) return loaded
        }
        return null
    }

    private fun loadAssetTypeface(assetPath: String): Typeface? {
        // A failed asset load is also cached as null and never retried. Asset paths contain a
        // slash, so they cannot collide with the resource names in the same cache.
        if (typefaceCache.containsKey(assetPath)) return typefaceCache[assetPath]
        val loaded = try {
            Typeface.createFromAsset(root.context.assets, assetPath)
        } catch (_: RuntimeException) {
            null
        }
        typefaceCache[assetPath] = loaded
        return loaded
    }

}
