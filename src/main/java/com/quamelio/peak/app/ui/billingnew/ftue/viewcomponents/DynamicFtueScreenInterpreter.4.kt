package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRichTextSegment
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import java.util.Locale
import kotlin.text.Regex

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val onLinkClick: (String) -> Unit,
    private val textById: MutableMap<String, TextView>,
    private val screenWidthDp: Int,
    private val screenHeightDp: Int
) {
    private companion object {
        /**
         * Matches positional placeholders such as "%1$s" or "%12$s", but not a bare "%s".
         */
        val FORMAT_PLACEHOLDER_PATTERN = Regex("%\\d+\\$s")
    }

    private val activateDeactivateButtons = mutableMapOf<String, ActivateDeactivateButtonEntry>()

    private class ActivateDeactivateButtonEntry(
        val button: Button,
        val row: DynamicRow,
        var isActive: Boolean
    )

    /**
     * Each visual field comes from the active or inactive state when that state sets it, otherwise
     * from the row itself. Border width and border colour always come from the row, so they stay
     * the same in both states.
     */
    private fun applyActivateDeactivateState(button: Button, row: DynamicRow, isActive: Boolean) {
        val state = if (isActive) row.active else row.inActive
        val title = state?.title ?: row.title
        val backgroundColor = state?.backgroundColor ?: row.backgroundColor
        val textColor = state?.textColor ?: row.textColor
        val textSize = state?.textSize ?: row.textSize
        val style = state?.style ?: row.style
        val cornerRadius = state?.cornerRadius ?: row.cornerRadius
        val alignment = state?.alignment ?: row.alignment

        button.text = resolveText(title)
        button.setTextColor(parseColorOrDefault(textColor, Color.WHITE))

        applyTextSize(button, textSize?.toFloatOrNull() ?: 16f)
        button.typeface = resolveTypefaceForStyle(style)

        // Matching ignores case. A null or unrecognised alignment centres the title.
        val gravity = when (alignment?.lowercase(Locale.US)) {
            "center" -> Gravity.CENTER
            "start", "left", "leading" -> Gravity.START or Gravity.CENTER_VERTICAL
            "end", "right", "trailing" -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }
        button.gravity = gravity

        button.background = buildBackgroundDrawable(
            cornerRadius,
            parseColorOrNull(backgroundColor) ?: Color.TRANSPARENT,
            row.borderWidth?.let { dp(it) } ?: 0,
            parseColorOrNull(row.borderColor) ?: Color.TRANSPARENT
        )
        applyCornerClipping(button, cornerRadius)
        applyTextCasing(button, row)
    }

    /**
     * Ids not in activateDeactivateButtons are ignored. A call that repeats the current state
     * returns early, so the text, background and clipping are not rebuilt.
     */
    fun setActivateDeactivateButtonActive(id: String, isActive: Boolean) {
        val entry = activateDeactivateButtons[id] ?: return
        if (entry.isActive == isActive) return
        entry.isActive = isActive
        applyActivateDeactivateState(entry.button, entry.row, isActive)
    }

    private fun buildHyperLink(row: DynamicRow): TextView {
        return TextView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = resolveText(row.text)
            setTextColor(parseColorOrDefault(row.textColor, Color.WHITE))
            gravity = Gravity.CENTER
            typeface = resolveTypefaceForStyle(row.style)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // An action id takes precedence over url here. Rich-text link segments check url
            // before action.
            setOnClickListener {
                val actionId = row.action
                if (!actionId.isNullOrBlank()) {
                    executeActionById(actionId)
                } else {
                    val url = row.url
                    if (!url.isNullOrBlank()) {
                        onLinkClick(url)
                    }
                }
            }
            applyTextSize(this, 14f, row)
            applyTextCasing(this, row)
            applyRowBackground(this, row)
        }
    }

    private fun buildIconText(row: DynamicRow): LinearLayout {
        return LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The shared placeholder name is tried before the Android-specific one. The icon view
            // is added only if one of them resolves or a remote image is given.
            val leftIconRes = resolveDrawableRes(row.leftPlaceholder)
                ?: resolveDrawableRes(row.leftPlaceholderAndroid)
            if (leftIconRes != null || !row.leftImage.isNullOrBlank()) {
                addView(
                    ImageView(root.context).apply {
                        layoutParams = LinearLayout.LayoutParams(dp(24), dp(24)).apply {
                            marginEnd = dp(8)
                        }
                        if (leftIconRes != null) {
                            setImageResource(leftIconRes)
                        }
                    }.also { imageView ->
                        row.leftImage?.takeIf { it.isNotBlank() }?.let { url ->
                            Glide.with(root.context)
                                .load(url)
                                .apply {
                                    // With a local icon, Glide shows it while loading and if the
                                    // load fails. Without one, the view stays empty in both cases.
                                    if (leftIconRes != null) {
                                        placeholder(leftIconRes)
                                        error(leftIconRes)
                                    }
                                }
                                .into(imageView)
                        }
                    }
                )
            }

            val text = buildText(row).apply {
                // Width 0 with weight 1 gives the text all the space the optional side icons
                // leave, so long text wraps instead of pushing the icons out.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            addView(text)

            val rightIconRes = resolveDrawableRes(row.rightPlaceholder)
                ?: resolveDrawableRes(row.rightPlaceholderAndroid)
            if (rightIconRes != null || !row.rightImage.isNullOrBlank()) {
                addView(
                    ImageView(root.context).apply {
                        layoutParams = LinearLayout.LayoutParams(dp(24), dp(24)).apply {
                            marginStart = dp(8)
                        }
                        if (rightIconRes != null) {
                            setImageResource(rightIconRes)
                        }
                    }.also { imageView ->
                        row.rightImage?.takeIf { it.isNotBlank() }?.let { url ->
                            Glide.with(root.context)
                                .load(url)
                                .apply {
                                    if (rightIconRes != null) {
                                        placeholder(rightIconRes)
                                        error(rightIconRes)
                                    }
                                }
                                .into(imageView)
                        }
                    }
                )
            }
        }
    }

    private fun buildImageTextList(row: DynamicRow): LinearLayout {
        // This comparison is case-sensitive, unlike the alignment parsing used for buttons.
        val isCenterAligned = row.alignment == "center"
        // When centred, the list wraps its widest item so the whole block sits centred. Otherwise
        // it fills the row.
        val containerWidth = if (isCenterAligned) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        return LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                containerWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                if (isCenterAligned) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            if (isCenterAligned) {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            row.items?.forEach { item ->
                val itemLayout = LinearLayout(root.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The spacing between items defaults to 8 when item.itemSpacing is absent.
                        bottomMargin = dp(
                            DynamicDimensionResolver.resolve(
                                item.itemSpacing,
                                screenWidthDp,
                                screenHeightDp,
                                8
                            )
                        )
                    }
                }

                val icon = buildListItemIcon(item)
                val text = TextView(root.context).apply {
                    layoutParams = if (isCenterAligned) {
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = dp(12)
                        }
                    } else {
                        LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        ).apply {
                            marginStart = dp(12)
                        }
                    }
                    text = resolveText(item.text)
                    // Styling is read only when item.text is a JSON object. A plain value gets
                    // white 14sp text.
                    val textObject = item.text as? JsonObject
                    setTextColor(parseColorOrDefault(textObject?.get("textColor")?.asString, Color.WHITE))
                    applyTextSize(this, textObject?.get("textSize")?.asString?.toFloatOrNull() ?: 14f)
                    typeface = resolveTypefaceForStyle(textObject?.get("style")?.asString)
                    applyTextCasing(this, item)
                    // A later view with the same id replaces the earlier one in textById.
                    item.id?.let { textById[it] = this }
                }

                itemLayout.addView(icon)
                itemLayout.addView(text)
                item.action?.let { bindAction(itemLayout, it) }
                addView(itemLayout)
            }

            applyRowBackground(this, row)
        }
    }

    private fun buildListItemIcon(item: DynamicRow): ImageView {
        val iconSize = dp(32)
        return ImageView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
            setImageResource(R.drawable.ic_check)

            val placeholder = item.image?.placeholder
            val placeholderAndroid = item.image?.placeholderAndroid
            // ic_check is the last fallback, so a list item always shows an icon even with no
            // image data.
            val phResId = resolveDrawableRes(placeholder)
                ?: resolveDrawableRes(placeholderAndroid)
                ?: R.drawable.ic_check

            val url = item.image?.url?.takeIf { it.isNotBlank() }
            if (url != null) {
                Glide.with(root.context)
                    .load(url)
                    .placeholder(phResId)
                    .error(phResId)
                    .into(this)
            } else {
                setImageResource(phResId)
            }
        }
    }

    private fun buildRichText(row: DynamicRow): TextView {
        return TextView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // LinkMovementMethod is needed for the link spans to receive taps. The transparent
            // highlight hides the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            setTextColor(parseColorOrDefault(row.textColor, Color.WHITE))
            gravity = Gravity.CENTER
            typeface = resolveTypefaceForStyle(row.style)
            row.lineSpacingMultiplier?.let { setLineSpacing(0f, it) }

            val baseText = resolveText(row.text)
            val linkSegments = row.segments
                ?.filter { it.type == "link" }
                .orEmpty()

            // Templated mode needs all three: non-blank text, a positional placeholder and at
            // least one link segment. Otherwise the segments are rendered in order.
            val hasPlaceholderText = baseText.isNotBlank() &&
                FORMAT_PLACEHOLDER_PATTERN.containsMatchIn(baseText) &&
                linkSegments.isNotEmpty()

            text = if (hasPlaceholderText) {
                buildTemplatedRichText(baseText, linkSegments, row)
            } else {
                buildSegmentedRichText(row)
            }

            applyTextSize(this, 14f, row)
            applyTextCasing(this, row)
            applyRowBackground(this, row)
            row.id?.let { textById[it] = this }
        }
    }

    private fun buildTemplatedRichText(
        template: String,
        linkSegments: List<DynamicRichTextSegment>,
        row: DynamicRow
    ): SpannableStringBuilder {
        val linkTexts = linkSegments.map { segment ->
            val value = resolveText(segment.text)
            // Upper-casing happens before substitution, so the later search finds the link text
            // exactly as it was inserted.
            if (segment.textAllCaps == true) value.uppercase(Locale.US) else value
        }

        var formatted = template
        // Placeholder N takes the Nth link segment. For example, "Read %1$s and %2$s" with "Terms"
        // and "Privacy" becomes "Read Terms and Privacy".
        linkTexts.forEachIndexed { index, linkText ->
            formatted = formatted.replace("%${index + 1}\$s", linkText)
        }

        // A placeholder with no matching segment is still present at this point, such as %3$s with
        // only two links. The whole row then falls back to segmented rendering rather than showing
        // the raw token.
        if (FORMAT_PLACEHOLDER_PATTERN.containsMatchIn(formatted)) {
            return buildSegmentedRichText(row)
        }

        val spannable = SpannableStringBuilder(formatted)
        val output = spannable.toString()
        var searchStart = 0

        // The search resumes after the previous match, so two links with the same text attach to
        // successive occurrences. The search does not skip template text, though: a link word that
        // also appears earlier in the plain text gets the span there. In the example above,
        // "Terms" spans 5..10 and the search for "Privacy" starts at 10.
        linkSegments.forEachIndexed { index, segment ->
            val linkText = linkTexts[index]
            val foundAt = output.indexOf(linkText, searchStart, ignoreCase = false)
            // A link text that is not found is skipped without styling, and searchStart stays
            // where it was.
            if (foundAt < 0) return@forEachIndexed

            val end = foundAt + linkText.length
            searchStart = end

            val linkColor = parseColorOrNull(segment.textColor) ?: parseColorOrDefault(row.textColor, Color.WHITE)
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                foundAt,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val isBold = segment.style?.lowercase(Locale.US) == "bold"
            if (isBold) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    foundAt,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            when {
                // A url takes precedence over an action. A segment with neither is only coloured
                // or bolded and is not clickable.
                !segment.url.isNullOrBlank() -> {
                    val url = segment.url
                    spannable.setSpan(
                        createLinkSpan(linkColor, isBold) { onLinkClick(url) },
                        foundAt,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                !segment.action.isNullOrBlank() -> {
                    val actionId = segment.action
                    spannable.setSpan(
                        createLinkSpan(linkColor, isBold) { executeActionById(actionId) },
                        foundAt,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return spannable
    }

}
