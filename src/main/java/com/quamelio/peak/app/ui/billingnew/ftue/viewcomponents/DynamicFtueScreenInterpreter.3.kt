package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import java.util.Locale

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val screenWidthDp: Int,
    private val screenHeightDp: Int,
) {
    companion object {
        private const val LOG_TAG = "DynamicSdui"
    }

    /**
     * Sets the loop count on each decoded GIF before Glide hands it to the view. Both callbacks
     * return false, so Glide still delivers the resource or the error drawable to the target
     * itself.
     */
    private class GifLoopCountListener(
        private val loopCount: Int,
    ) : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: com.bumptech.glide.load.engine.GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // The count is passed through unchanged. Unlike the Lottie path, no conversion is
            // applied here.
            resource.setLoopCount(loopCount)
            return false
        }
    }

    /**
     * isActive is mutable, and the click handler reads it from this map rather than from the value
     * captured when the button was built.
     */
    private class ActivateDeactivateButtonEntry(
        val button: Button,
        val row: DynamicRow,
        var isActive: Boolean,
    )

    /**
     * Both targets share the same two refs, so whichever icon finishes loading last re-renders the
     * title with both icons.
     */
    private inner class ButtonLeftImageTarget(
        private val leftInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        private val rightInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        private val row: DynamicRow,
        private val buttonView: Button,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            // Stored before re-rendering, so a later right-icon load still finds this left icon.
            this.leftInlineDrawableRef.element = resource
            updateButtonText(
                row = this.row,
                leftInlineDrawableRef = this.leftInlineDrawableRef,
                rightInlineDrawableRef = this.rightInlineDrawableRef,
                buttonView = this.buttonView,
            )
        }

        /**
         * The last icon stays in the ref and the spans are left as they are.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    /**
     * Parameter order is the reverse of ButtonLeftImageTarget, so callers must pass named
     * arguments.
     */
    private inner class ButtonRightImageTarget(
        private val rightInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        private val leftInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        private val row: DynamicRow,
        private val buttonView: Button,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            rightInlineDrawableRef.element = resource
            updateButtonText(
                row = row,
                leftInlineDrawableRef = leftInlineDrawableRef,
                rightInlineDrawableRef = rightInlineDrawableRef,
                buttonView = buttonView,
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    /**
     * When this is null, long presses return false and are not consumed.
     */
    private var componentListener: ComponentInteractionListener? = null
    /**
     * The maps below are keyed by row id. A duplicate id replaces the earlier entry, and rows
     * without an id are never registered.
     */
    private val textById = mutableMapOf<String, TextView>()
    private val buttonById = mutableMapOf<String, Button>()
    private val rowById = mutableMapOf<String, DynamicRow>()
    private val activateDeactivateButtons = mutableMapOf<String, ActivateDeactivateButtonEntry>()

    private fun loadGifWithLoopCount(
        model: Any,
        placeholderRes: Int,
        loopCount: Int,
        targetView: ImageView,
    ) {
        // The placeholder also serves as the error drawable, so a failed load looks the same as a
        // pending one.
        Glide.with(root.context)
            .asGif()
            .load(model)
            .fitCenter()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .listener(GifLoopCountListener(loopCount = loopCount))
            .into(targetView)
    }

    /**
     * Either field makes this a Lottie row, even when neither value can actually be loaded.
     */
    private fun isLottieRow(row: DynamicRow): Boolean {
        return !row.lottieJsonUrl.isNullOrBlank() ||
            !row.lottieJsonPlaceholder.isNullOrBlank()
    }

    private fun buildLottieView(row: DynamicRow): LottieAnimationView? {
        val lottieView =
            LottieAnimationView(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }

        // A resolved height of zero or less keeps WRAP_CONTENT.
        row.frame?.height?.let { rawHeight ->
            DynamicDimensionResolver.resolve(
                rawHeight,
                screenWidthDp,
                screenHeightDp,
            ).takeIf { it > 0 }?.let { lottieView.layoutParams.height = dp(it) }
        }

        row.frame?.maxHeight?.let { rawMaxHeight ->
            val maxHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMaxHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            lottieView.maxHeight = dp(maxHeightDp)
        }
        row.frame?.minHeight?.let { rawMinHeight ->
            val minHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMinHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            lottieView.minimumHeight = dp(minHeightDp)
        }
        // Lottie's repeat count does not include the first play; a missing or non-positive count loops forever.
        val loopCount = row.loopCount
        // Example: loopCount 3 gives repeatCount 2, which is three plays in total.
        when {
            loopCount == null || loopCount <= 0 -> lottieView.repeatCount = LottieDrawable.INFINITE
            loopCount == 1 -> lottieView.repeatCount = 0
            else -> lottieView.repeatCount = loopCount - 1
        }

        val remoteUrl =
            row.lottieJsonUrl
                ?.trim()
                ?.takeIf { it.isNotBlank() }
        when {
            // Only http and https URLs are fetched. Any other lottieJsonUrl falls through to the
            // raw placeholder.
            remoteUrl != null &&
                (remoteUrl.startsWith("http://") || remoteUrl.startsWith("https://")) -> {
                lottieView.setAnimationFromUrl(remoteUrl)
            }
            else -> {
                // Returning null makes buildImage fall back to a plain ImageView.
                val placeholder =
                    row.lottieJsonPlaceholder
                        ?.trim()
                        ?.takeIf { it.isNotBlank() }
                        ?: return null
                val rawRes =
                    resolveRawRes(rawName = placeholder)
                        ?: run {
                            Log.w(LOG_TAG, "Lottie raw resource not found: $placeholder")
                            return null
                        }
                lottieView.setAnimation(rawRes)
            }
        }

        lottieView.playAnimation()
        applyRowBackground(view = lottieView, row = row)
        return lottieView
    }

    private fun buildImage(row: DynamicRow): View {
        if (isLottieRow(row = row)) {
            // A Lottie row that cannot be built is rendered from url and the image placeholders
            // instead.
            buildLottieView(row = row)?.let { return it }
        }

        val image =
            ImageView(root.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        row.frame?.height?.let { rawHeight ->
            DynamicDimensionResolver.resolve(
                rawHeight,
                screenWidthDp,
                screenHeightDp,
            ).takeIf { it > 0 }?.let { image.layoutParams.height = dp(it) }
        }
        row.frame?.maxHeight?.let { rawMaxHeight ->
            val maxHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMaxHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            image.maxHeight = dp(maxHeightDp)
        }
        row.frame?.minHeight?.let { rawMinHeight ->
            val minHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMinHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            image.minimumHeight = dp(minHeightDp)
        }
        // Lookup order is placeholder, then placeholderAndroid, then the bundled default drawable.
        val defaultPlaceholder = resolveDrawableRes(row.placeholder) ?: resolveDrawableRes(row.placeholderAndroid)
        val placeholder = defaultPlaceholder ?: R.drawable.workout_upsell_personalised_workout

        val source = row.url?.takeIf { it.isNotBlank() }
        if (source != null) {
            // url may name a local drawable. When it resolves, the resource id is loaded instead
            // of the string.
            val model = resolveDrawableRes(source)
            val loopCount = row.loopCount
            // Locale.US keeps case folding independent of the device locale, for example a Turkish
            // dotted i.
            val isGifSource = source.lowercase(Locale.US).endsWith(".gif")
            // loopCount is only honoured for ".gif" URLs or local resources. Any other URL loads
            // normally and ignores it.
            if (loopCount != null && (isGifSource || model != null)) {
                loadGifWithLoopCount(
                    model = model ?: source,
                    placeholderRes = placeholder,
                    loopCount = loopCount,
                    targetView = image,
                )
            } else if (model != null) {
                Glide.with(root.context)
                    .load(model)
                    .fitCenter()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(image)
            } else {
                Glide.with(root.context)
                    .load(source)
                    .fitCenter()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(image)
            }
        } else {
            val loopCount = row.loopCount
            // With no url but a loop count, the placeholder resource itself is decoded as a GIF.
            if (loopCount != null) {
                loadGifWithLoopCount(
                    model = placeholder,
                    placeholderRes = placeholder,
                    loopCount = loopCount,
                    targetView = image,
                )
            } else {
                image.setImageResource(placeholder)
            }
        }
        applyRowBackground(view = image, row = row)
        return image
    }

    private fun buildText(row: DynamicRow): TextView {
        val text =
            TextView(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        val sourceText = resolveScenarioText(row)
        // Strikethrough markup is resolved first, and highlight markup is then applied to that
        // result.
        text.text =
            applyHighlightMarkup(
                row = row,
                text = DynamicStringTokenResolver.applyStrikethroughMarkup(sourceText, root.context),
            )
        text.setTextColor(parseColorOrDefault(row.textColor, Color.WHITE))
        // Only "center" and "trailing" are recognised. Null or any other value aligns to start.
        text.gravity =
            when (row.alignment) {
                "center" -> Gravity.CENTER
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
        text.typeface = resolveTypefaceForStyle(row.style)
        // Line spacing is only changed when the row sets a multiplier, and no extra spacing is
        // added.
        row.lineSpacingMultiplier?.let {
            text.setLineSpacing(0f, it)
            text.includeFontPadding = true
        }
        applyTextSize(textView = text, defaultSp = 16f, row = row)
        applyTextCasing(textView = text, row = row)
        applyRowBackground(view = text, row = row)
        row.id?.let {
            textById[it] = text
            rowById[it] = row
        }
        return text
    }

    private fun buildButton(row: DynamicRow): Button {
        val button =
            Button(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                text = resolveScenarioTitle(row)
                setTextColor(parseColorOrDefault(row.textColor, Color.WHITE))
                // These reset the platform button's minimum sizes, shadow and press animation, so
                // only the row's frame and background shape the button.
                includeFontPadding = false
                minimumHeight = 0
                // TextView keeps its own minHeight and minWidth separate from View's minimums, so
                // both pairs have to be zeroed.
                minHeight = 0
                minimumWidth = 0
                minWidth = 0
                stateListAnimator = null
                elevation = 0f
                gravity = Gravity.CENTER
                typeface = resolveTypefaceForStyle(row.style)
            }
        applyTextSize(textView = button, defaultSp = 16f, row = row)
        applyTextCasing(textView = button, row = row)
        row.frame?.minHeight?.let { rawMinHeight ->
            val minHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMinHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            button.minimumHeight = dp(minHeightDp)
        }
        // maxHeight is applied as a fixed height, not a cap. The cast holds because layoutParams
        // were set to LinearLayout.LayoutParams above.
        row.frame?.maxHeight?.let { rawMaxHeight ->
            val maxHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMaxHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            val params = button.layoutParams as LinearLayout.LayoutParams
            params.height = dp(maxHeightDp)
            button.layoutParams = params
        }
        applyRowBackground(view = button, row = row, forceBackground = true)
        val leftInlineDrawableRes =
            resolveDrawableRes(row.leftPlaceholder) ?: resolveDrawableRes(row.leftPlaceholderAndroid)
        val rightInlineDrawableRes =
            resolveDrawableRes(row.rightPlaceholder) ?: resolveDrawableRes(row.rightPlaceholderAndroid)
        // Holders are shared with the image targets, so a late remote load can swap in an icon
        // without rebuilding the button.
        val leftInlineDrawableRef = Ref.ObjectRef<Drawable?>()
        // Local placeholder icons show immediately. leftImage and rightImage replace them once
        // loaded.
        leftInlineDrawableRef.element = leftInlineDrawableRes?.let(root.context::getDrawable)
        val rightInlineDrawableRef = Ref.ObjectRef<Drawable?>()
        rightInlineDrawableRef.element = rightInlineDrawableRes?.let(root.context::getDrawable)

        updateButtonText(
            row = row,
            leftInlineDrawableRef = leftInlineDrawableRef,
            rightInlineDrawableRef = rightInlineDrawableRef,
            buttonView = button,
        )

        row.leftImage?.takeIf { it.isNotBlank() }?.let { leftImageUrl ->
            Glide.with(root.context)
                .asDrawable()
                .load(leftImageUrl)
                .into(
                    ButtonLeftImageTarget(
                        leftInlineDrawableRef = leftInlineDrawableRef,
                        rightInlineDrawableRef = rightInlineDrawableRef,
                        row = row,
                        buttonView = button,
                    ),
                )
        }
        row.rightImage?.takeIf { it.isNotBlank() }?.let { rightImageUrl ->
            Glide.with(root.context)
                .asDrawable()
                .load(rightImageUrl)
                .into(
                    ButtonRightImageTarget(
                        rightInlineDrawableRef = rightInlineDrawableRef,
                        leftInlineDrawableRef = leftInlineDrawableRef,
                        row = row,
                        buttonView = button,
                    ),
                )
        }
        row.id?.let {
            buttonById[it] = button
            rowById[it] = row
        }

        row.action?.let { bindAction(view = button, actionId = it) }
        row.id?.let { rowId ->
            button.setOnLongClickListener {
                // Returns false when no listener is attached, so the press is not consumed.
                componentListener?.onComponentLongPress(rowId) ?: false
            }
        }
        return button
    }

    private fun updateButtonText(
        row: DynamicRow,
        leftInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        rightInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        buttonView: Button,
    ) {
        val title = resolveScenarioTitle(row)
        // Icons are always drawn at 18dp square, whatever their intrinsic size.
        val iconSize = dp(18)
        // With no icons, the title is set as plain text without spans.
        if (leftInlineDrawableRef.element == null && rightInlineDrawableRef.element == null) {
            buttonView.text = title
            return
        }

        // Inline icons are drawn as image spans over placeholder characters around the title.
        val spanned =
            SpannableStringBuilder().apply {
                leftInlineDrawableRef.element?.let { leftDrawable ->
                    leftDrawable.setBounds(0, 0, iconSize, iconSize)
                    append("  \u200B")
                    setSpan(ImageSpan(leftDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                append(title)
                rightInlineDrawableRef.element?.let { rightDrawable ->
                    rightDrawable.setBounds(0, 0, iconSize, iconSize)
                    // The gap goes before the zero-width space, and only that last character is
                    // replaced by the icon.
                    append("  ")
                    val start = length
                    append("\u200B")
                    // Exclusive bounds keep the span from growing over any text appended later.
                    setSpan(ImageSpan(rightDrawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        buttonView.text = spanned
    }

    private fun buildActivateDeactivateButton(row: DynamicRow): Button {
        // A missing status, or any value except "inactive" in any case, counts as active.
        val isActive = row.status?.lowercase(Locale.US)?.let { it != "inactive" } ?: true
        val button =
            Button(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                includeFontPadding = false
                minimumHeight = 0
                minHeight = 0
                minimumWidth = 0
                minWidth = 0
                stateListAnimator = null
                elevation = 0f
            }
        row.frame?.minHeight?.let { rawMinHeight ->
            val minHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMinHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            button.minimumHeight = dp(minHeightDp)
        }
        row.frame?.maxHeight?.let { rawMaxHeight ->
            val maxHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMaxHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            val params = button.layoutParams as LinearLayout.LayoutParams
            params.height = dp(maxHeightDp)
            button.layoutParams = params
        }
        applyActivateDeactivateState(button = button, row = row, isActive = isActive)
        row.id?.let {
            buttonById[it] = button
            rowById[it] = row
            activateDeactivateButtons[it] =
                ActivateDeactivateButtonEntry(
                    button = button,
                    row = row,
                    isActive = isActive,
                )
        }
        button.setOnClickListener {
            // Without a row id no entry exists, so the click always takes the inactive state's
            // action.
            val entry = row.id?.let { rowId -> activateDeactivateButtons[rowId] }
            val isRowActive = entry != null && entry.isActive
            val state = if (isRowActive) row.active else row.inActive
            // Falls back to row.action when the chosen state, or its action, is missing.
            executeActionById(actionId = state?.action ?: row.action)
        }
        return button
    }

}
