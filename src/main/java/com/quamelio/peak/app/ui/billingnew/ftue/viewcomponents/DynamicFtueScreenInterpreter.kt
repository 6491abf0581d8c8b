package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.InsetDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.OfferScenario
import com.quamelio.peak.domain.product.model.Product

/**
 * Builds a view hierarchy for definition inside root. onClose defaults to onDismiss when not
 * given.
 */
class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val definition: DynamicScreenDefinition,
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit = onDismiss,
    private val onPurchase: (Product) -> Unit = {},
    /** Callback to open the full plans screen. */
    private val onNavigatePlans: () -> Unit = {},
    /** Callback to open a link. */
    private val onLinkClick: (href: String) -> Unit = {},
    /** Optional A/B testing dispatcher. */
    private val testingDispatcher: IABTestingDispatcher? = null,
    /** Padding (dp) applied to the content container. */
    private val contentPaddingDp: Int = 16,
) {

    var componentListener: ComponentInteractionListener? = null

    /** Per-switch state map — key = switch id, value = is on. */
    private val switchStates = mutableMapOf<String, Boolean>()

    /** Current selected hour (0-23) from the time selector. */
    private var currentHour = -1 // -1 = no default
    /** Current selected minute (0-59) from the time selector. */
    private var currentMinute = 0

    /** Time display TextView, updated on time change. */
    private var timeDisplayText: TextView? = null

    /** Format pattern for the secondary time text. */
    private var secondaryFormat = DEFAULT_SECONDARY_FORMAT
    /** 12-hour label TextView for updating on time change. */
    private var time12hLabel: TextView? = null

    companion object {
        private const val DEFAULT_TIME_HOUR = 10
        private const val DEFAULT_TIME_MINUTE = 0
        private const val DEFAULT_TIME_PILL_HEIGHT = 48
        private const val DEFAULT_TIME_CORNER_RADIUS = 25f
        private const val DEFAULT_TIME_BORDER_WIDTH = 2
        private const val DEFAULT_SECONDARY_GAP = 4
        private const val DEFAULT_SECONDARY_FORMAT = "hh:mm aa"
        private const val DEFAULT_SECONDARY_SIZE = 13f
        private const val DEFAULT_SECONDARY_COLOR = "#666666"
        private const val DEFAULT_SWITCH_STATE = false
        private const val DEFAULT_SWITCH_LABEL_GAP = 4
        private const val DEFAULT_SWITCH_ICON_SIZE = 40
        private const val DEFAULT_SWITCH_LABEL_SIZE = 14f
        /** Button background alpha when not loading. */
        private const val CTA_ALPHA_DEFAULT = 255
        private const val CTA_ALPHA_LOADING = 77 // 0.3 * 255
        /**
         * Matches positional placeholders such as "%1$s" or "%12$s".
         */
        private val FORMAT_PLACEHOLDER_PATTERN = Regex("%\\d+\\\$s")
        /** Default dynamic content padding in dp. */
        private const val DEFAULT_CONTENT_PADDING = 16
        private const val DEFAULT_DROPDOWN_HEIGHT = 48
        private const val DEFAULT_DROPDOWN_TEXT_SIZE = 14f
        private const val DEFAULT_DROPDOWN_BORDER_WIDTH = 1
        private const val DEFAULT_DROPDOWN_DIVIDER_GAP = 4
        private const val DEFAULT_SELECTION_TEXT_SIZE = 16f
        private const val DEFAULT_SELECTION_SPACING = 8
        private const val DEFAULT_SELECTION_LABEL_SIZE = 14f
        /** Background alpha for disabled buttons. */
        private const val DISABLED_BUTTON_ALPHA = 0.5f
        /** Alpha for dropdown placeholder text. */
        private const val DROPDOWN_PLACEHOLDER_ALPHA = 0.5f
        private const val LUMINANCE_THRESHOLD = 0.5
        private const val VERSION_2_TEXT = "v2"
        private const val CAROUSEL_DEFAULT_ACTIVE_HEX = "#00B8FC"
        private const val CAROUSEL_DEFAULT_INACTIVE_HEX = "#D8D8D8"
        /** Default maximum font scale when the layout sets none. */
        private const val MAX_FONT_SCALE_DEFAULT = 1.0f
    }

    // Screen dimensions in dp, taken from the display metrics at construction.
    private val screenWidthDp: Int
    private val screenHeightDp: Int
    /** Factor applied to text sizes so the effective font scale does not exceed the layout's maxFontScale. */
    private val fontScaleCap: Float

    init {
        val displayMetrics: DisplayMetrics = root.resources.displayMetrics
        // Truncates to whole dp; for example, 1080px at density 2.625 gives 411.
        screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        screenHeightDp = (displayMetrics.heightPixels / displayMetrics.density).toInt()
        // With no layout or maxFontScale the cap is 1.0, so any system font enlargement is undone.
        val maxFontScale = definition.dynamicUI?.layout?.maxFontScale ?: MAX_FONT_SCALE_DEFAULT
        val fontScale = root.resources.configuration.fontScale
        // Ratio that scales text back down to maxFontScale when the system font scale is larger;
        // otherwise 1. For example, maxFontScale 1.0 and fontScale 1.3 give about 0.769, so a 16sp
        // size ends up near 16 × 1.3 × 0.769 ≈ 16 effective sp.
        fontScaleCap = if (fontScale > maxFontScale) maxFontScale / fontScale else 1f
    }

    private val actionMap: Map<String, DynamicAction> = definition.dynamicUI?.actions ?: emptyMap()
    private val textById = mutableMapOf<String, TextView>()
    private val buttonById = mutableMapOf<String, Button>()
    private var tokenMap: Map<String, String> = emptyMap()
    private var currentScenario: OfferScenario = OfferScenario.NO_OFFER
    /** Row definitions indexed by [DynamicRow.id]. */
    private val rowById = mutableMapOf<String, DynamicRow>()

    /** Builder for product tile rows. */
    private var productTilesBuilder: DynamicProductTilesBuilder? = null

    /** Typeface cache. */
    private val typefaceCache = mutableMapOf<String, Typeface?>()

    /** ImageView references for switch rows keyed by row id. */
    private val switchIcons = mutableMapOf<String, ImageView>()
    /** Label TextView references for switch rows keyed by row id. */
    private val switchLabels = mutableMapOf<String, TextView>()
    /** DynamicRow references for switch rows keyed by row id. */
    private val switchRows = mutableMapOf<String, DynamicRow>()
    /** Selected indices for selection group rows keyed by row id. */
    private val selectionGroupSelectedIndices = mutableMapOf<String, Set<Int>>()
    /** Optional dynamic selected indices provider for selectionGroup rows. */
    var selectionGroupValueProvider: ((DynamicRow) -> Set<Int>)? = null
    /** Per-cell views for selection group rows keyed by row id. */
    private val selectionGroupCellViews = mutableMapOf<String, List<View>>()
    /** ImageViews styled from the theme. */
    private val themeDrivenImageViews = mutableSetOf<ImageView>()
    /** State of an activate/deactivate button. */
    private class ActivateDeactivateButtonEntry(
        val button: Button,
        val row: DynamicRow,
        var isActive: Boolean,
    )

    /** Activate/deactivate buttons keyed by button id. */
    private val activateDeactivateButtons = mutableMapOf<String, ActivateDeactivateButtonEntry>()

    /** Product whose details are currently shown. */
    private var currentProduct: Product? = null

    private var ctaSpinner: ProgressBar? = null
    private var ctaOriginalText: CharSequence? = null
    private var ctaLoadingButtonId: String? = null

    /** Resolves font size to sp, extracting textSize override from row if present, capped by fontScaleCap. */
    private fun applyTextSize(textView: TextView, defaultSp: Float, row: DynamicRow? = null) {
        // A missing or unparseable textSize falls back to defaultSp.
        val sizeSp = row?.textSize?.toFloatOrNull() ?: defaultSp
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp * fontScaleCap)
    }
    fun render(): Boolean {
        val ui = definition.dynamicUI ?: return false
        val rows = ui.rows ?: emptyList()
        // Returns false without applying the theme or adding views when there is no dynamicUI or
        // no rows.
        if (rows.isEmpty()) return false
        applyTheme(ui.theme)
        // Scrolling is on unless the layout explicitly sets scrollEnabled to false; a missing
        // layout or flag means scrollable.
        val isScrollable = ui.layout?.scrollEnabled != false
        val containerHeight = if (isScrollable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        val layoutDiv = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                containerHeight
            )
            val padding = dp(contentPaddingDp)
            setPadding(padding, padding, padding, padding)
        }
        val container: View = if (isScrollable) {
            ScrollView(root.context).apply {
                id = View.generateViewId()
                // Stretches layoutDiv to at least the viewport height, so a weighted spacer has
                // space to fill when the content is short.
                isFillViewport = true
                addView(layoutDiv)
            }
        } else {
            layoutDiv
        }
        rows.forEach { row ->
            val rowView = buildRow(row)
            // The fill alignment only takes effect when the row view carries
            // LinearLayout.LayoutParams; other rows are added unchanged.
            if (row.alignment == "fill") {
                val lp = rowView.layoutParams as? LinearLayout.LayoutParams
                if (lp != null) {
                    // When scrolling, only a spacer takes weight: it absorbs the leftover viewport
                    // height (made possible by isFillViewport) and pushes later rows down.
                    // Weighting other rows would not shrink them, because the content can grow.
                    if (isScrollable && row.type == "spacer") {
                        lp.weight = 1f
                    } else if (!isScrollable) {
                        // Without scrolling, a height of 0 plus weight 1 makes every fill row
                        // share the height left after the fixed rows.
                        lp.height = 0
                        lp.weight = 1f
                    }
                }
            }
            layoutDiv.addView(rowView)
        }
        // MATCH_CONSTRAINT with all four edges pinned to the parent makes the container fill root.
        val addParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        root.addView(container, addParams)
        return true
    }

    // ── Public API for host to pass initial state ───────────────────────────

    /**
     * Sets initial switch states before [render] is called.
     * Keys are switch row IDs, values are true (on) or false (off).
     */
    fun setInitialSwitchStates(states: Map<String, Boolean>) {
        // Merges into existing states; a given key overwrites an earlier value, and other keys are
        // kept.
        switchStates.putAll(states)
    }

    /**
     * Sets the initial time selector state before [render] is called.
     * @param hour Hour (0-23)
     * @param minute Minute (0-59)
     */
    fun setInitialTime(hour: Int, minute: Int) {
        // Values are stored as given, with no range check.
        currentHour = hour
        currentMinute = minute
    }

    /**
     * Updates the time display after the time picker is dismissed.
     */
    fun onTimeChanged(hour: Int, minute: Int) {
        currentHour = hour
        currentMinute = minute
        // Views not built yet are null and skipped; the stored time is still updated.
        timeDisplayText?.text = formatTime12h(hour, minute)
        time12hLabel?.text = formatTime12h(hour, minute)
    }

    /** Returns a copy of the current switch state map. */
    fun getSwitchStates(): Map<String, Boolean> = switchStates.toMap()

    /** Returns the current time as a [Pair] of hour (0-23) and minute (0-59). */
    fun getCurrentTime(): Pair<Int, Int> = currentHour to currentMinute

    /** Shows or hides a spinner on the purchase button. Disables the button while loading. Idempotent. */
    fun showCtaLoading(loading: Boolean) {
        // Acts only on the button registered as "price_cta_primary"; does nothing if no such
        // button was built.
        val btn = buttonById["price_cta_primary"] ?: return
        if (loading) {
            btn.text = ""
            btn.isEnabled = false
            // Always reuse existing spinner instead of creating new ones on rapid calls
            if (ctaSpinner == null) {
                ctaSpinner = ProgressBar(root.context).apply {
                    indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
                    layoutParams = ViewGroup.LayoutParams(dp(24), dp(24))
                }
            }
            (btn.parent as? ViewGroup)?.let { parent ->
                if (ctaSpinner?.parent == null) parent.addView(ctaSpinner)
                val spinner = ctaSpinner ?: return
                // Posted so the button has been laid out and has real width and height. For
                // example, a 300px-wide button at density 3 (dp(24) = 72px) places the spinner at
                // btn.x + 114.
                btn.post {
                    spinner.x = btn.x + (btn.width - dp(24)) / 2f
                    spinner.y = btn.y + (btn.height - dp(24)) / 2f
                }
            }
        } else {
            btn.isEnabled = true
            ctaSpinner?.let { spinner ->
                (spinner.parent as? ViewGroup)?.removeView(spinner)
            }
        }
    }

    /**
     * Shows or hides a spinner drawn over the given button.
     * While loading, the button is disabled, its text cleared and its background dimmed.
     *
     * @param isLoading true to show the spinner, false to hide it and restore the button.
     * @param buttonId ID of the button in [buttonById] to anchor the overlay.
     */
    fun showCtaLoadingWithFade(isLoading: Boolean, buttonId: String) {
        val btn = buttonById[buttonId] ?: return
        if (!isLoading) {
            // Stop animation, remove foreground,
            // then restore button state so it keeps its original look.
            val fg = btn.foreground as? InsetDrawable
            // The animation is stopped before the foreground is dropped, so the detached drawable
            // does not keep animating.
            fg?.drawable?.let { (it as? Animatable)?.stop() }
            btn.foreground = null
            btn.text = ctaOriginalText ?: ""
            btn.isEnabled = true
            // mutate() keeps the alpha change on this button only, not on other views sharing the
            // same background state.
            btn.background?.mutate()?.alpha = CTA_ALPHA_DEFAULT
            ctaOriginalText = null
            ctaLoadingButtonId = null
            return
        }

        // Store state and dim the button via alpha.
        ctaLoadingButtonId = buttonId
        // The text is saved so the non-loading branch can restore it; it is cleared again after
        // the restore.
        ctaOriginalText = btn.text
        btn.isEnabled = false
        btn.text = ""
        btn.background?.mutate()?.alpha = CTA_ALPHA_LOADING

        // The indeterminate drawable comes from a throwaway ProgressBar and is mutated, so the
        // white tint stays off other users of that drawable.
        val spinner = ProgressBar(root.context).indeterminateDrawable.mutate()
        spinner.setTint(Color.WHITE)
        // Center the spinner within the button
        val hInset = ((btn.width - spinner.intrinsicWidth) / 2).coerceAtLeast(0)
        val vInset = ((btn.height - spinner.intrinsicHeight) / 2).coerceAtLeast(0)
        btn.foreground = InsetDrawable(spinner, hInset, vInset, hInset, vInset)
        (spinner as? Animatable)?.start()
    }

}
