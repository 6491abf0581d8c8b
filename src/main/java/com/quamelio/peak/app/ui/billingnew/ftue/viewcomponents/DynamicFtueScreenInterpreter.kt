/*
 * Builds a native Android view tree inside the given ConstraintLayout from a server-supplied
 * screen definition of typed rows, then keeps it in step with later host calls. render walks the
 * rows recursively through buildRow, which hands each row type to a builder and then applies
 * margins, padding, spacing and a click action. Builders record views in id-keyed maps (texts,
 * buttons, rows, switches, selection cells), and the public methods read those maps later.
 * onProduct picks the offer scenario, rebuilds the token map, re-resolves every recorded text and
 * button, then fills price-specific views by fixed ids. Taps go through executeActionById, which
 * maps action types onto the host callbacks or the ComponentInteractionListener.
 * setInitialSwitchStates and setInitialTime only take effect when called before render.
 */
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
import android.view.Gravity
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.abtesting.experiment.AggressiveUpsellExperiment
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import kotlin.jvm.internal.Ref
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quamelio.peak.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.util.Locale
import android.graphics.Paint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.quamelio.peak.app.model.dynamicScreen.DynamicRichTextSegment
import com.google.gson.JsonObject
import kotlin.text.Regex
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.quamelio.peak.app.model.dynamicScreen.DynamicInsets
import com.google.gson.JsonElement
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import com.quamelio.peak.app.model.dynamicScreen.DynamicTheme
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.domain.product.model.Price
import hotchemi.android.rate.PreferenceHelper
import java.math.BigDecimal
import androidx.core.widget.NestedScrollView
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.app.model.dynamicScreen.DynamicItemTheme
import com.quamelio.peak.app.model.dynamicScreen.DynamicItemThemes
import com.google.gson.JsonPrimitive
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.quamelio.peak.common.android.util.layout.TabletDialog
import com.quamelio.peak.common.android.util.layout.TabletLayout

/**
 * The callbacks are the only way rendered rows reach the host: dismiss and close, purchase with
 * the current product, opening the plans screen, and opening a link. onClose falls back to
 * onDismiss. contentPaddingDp is applied on all four sides of the row column that render builds.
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

    // Receives switch, selection, dropdown, time, user-action and long-press events.
    // handleNativeAction asks it first and skips the built-in handling when it returns true. Every
    // use reads this property at event time, so it can be set before or after render.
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

    // Named defaults and limits for the builders; LOG_TAG marks the warning logged when a Lottie
    // raw resource cannot be found.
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
        /**
         * showCtaLoadingWithFade sets this background alpha while loading; 77 is 0.3 × 255 rounded
         * down. CTA_ALPHA_DEFAULT is restored when loading ends.
         */
        private const val CTA_ALPHA_LOADING = 77 // 0.3 * 255
        /**
         * Matches positional format placeholders such as %1$s or %12$s. buildRichText uses it to
         * choose the templated path, and buildTemplatedRichText uses it to detect placeholders
         * left over after substitution.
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
    
        private const val LOG_TAG = "DynamicSdui"
    }

    // Screen dimensions in dp, taken from the display metrics at construction.
    private val screenWidthDp: Int
    // Both are whole dp values. For example, 1080 px at density 2.625 gives 411 dp. They are
    // passed to DynamicDimensionResolver wherever a row size may be relative to the screen.
    private val screenHeightDp: Int
    /** Factor applied to text sizes so the effective font scale does not exceed the layout's maxFontScale. */
    private val fontScaleCap: Float

    // Runs once at construction, so a font scale or display change after that is not picked up by
    // this instance.
    init {
        val displayMetrics: DisplayMetrics = root.resources.displayMetrics
        screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        screenHeightDp = (displayMetrics.heightPixels / displayMetrics.density).toInt()
        val maxFontScale = definition.dynamicUI?.layout?.maxFontScale ?: MAX_FONT_SCALE_DEFAULT
        val fontScale = root.resources.configuration.fontScale
        // Example: maxFontScale 1.0 and a system fontScale of 1.3 give a cap of about 0.769, so a
        // 16 sp size is set as about 12.3 sp and ends up near 16 sp on screen. With fontScale 0.85
        // the cap stays at 1.
        fontScaleCap = if (fontScale > maxFontScale) maxFontScale / fontScale else 1f
    }

    // Action definitions by id for executeActionById. An id with no entry here still reaches
    // handleNativeAction through its lowercased id.
    private val actionMap: Map<String, DynamicAction> = definition.dynamicUI?.actions ?: emptyMap()
    // A builder fills this only when its row has an id, and a later row with the same id replaces
    // the earlier entry. onProduct and the price updaters change only the views found here.
    private val textById = mutableMapOf<String, TextView>()
    private val buttonById = mutableMapOf<String, Button>()
    // Empty until the first onProduct. resolveText blanks any string that still holds tokens after
    // resolution, so token-bearing texts are built empty until a product arrives.
    private var tokenMap: Map<String, String> = emptyMap()
    // Selects which scenario fields resolveScenarioText and resolveScenarioTitle read. It stays
    // NO_OFFER until onProduct detects another scenario.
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
    private val selectionGroupSelectedIndices = mutableMapOf<String, MutableSet<Int>>()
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

    // ctaSpinner and ctaOriginalText are shared by showCtaLoading and showCtaLoadingWithFade. If
    // both are used on the same button, they save and restore the same label.
    private var ctaSpinner: ProgressBar? = null
    private var ctaOriginalText: CharSequence? = null
    // Holds the id of the button that showCtaLoadingWithFade is dimming; it is cleared when
    // loading ends.
    private var ctaLoadingButtonId: String? = null

    /** Resolves font size to sp, extracting textSize override from row if present, capped by fontScaleCap. */
    internal fun applyTextSize(textView: TextView, defaultSp: Float, row: DynamicRow? = null) {
        // A row textSize that does not parse as a number falls back to defaultSp. Example:
        // textSize "18" with fontScaleCap 0.8 sets 14.4 sp.
        val sizeSp = row?.textSize?.toFloatOrNull() ?: defaultSp
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp * fontScaleCap)
    }
    // Returns false and leaves root untouched when there is no dynamicUI or the row list is empty,
    // so the caller can fall back to another screen. Otherwise it adds exactly one container to
    // root and returns true. A second call adds a second container on top of the first.
    fun render(): Boolean {
        val ui = definition.dynamicUI ?: return false
        val rows = ui.rows ?: emptyList()
        if (rows.isEmpty()) return false
        // The theme is applied before the rows are built, so the root background and the status
        // bar appearance are set even if a row builder later fails.
        applyTheme(ui.theme)
        // Scrolling is on unless layout.scrollEnabled is explicitly false; a missing value counts
        // as enabled. The column wraps its content when scrolling and matches the parent height
        // when not.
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
        // fillViewport stretches the column to at least the viewport height, which leaves room for
        // weighted fill spacers when the content is short.
        val container: View = if (isScrollable) {
            ScrollView(root.context).apply {
                id = View.generateViewId()
                isFillViewport = true
                addView(layoutDiv)
            }
        } else {
            layoutDiv
        }
        rows.forEach { row ->
            val rowView = buildRow(row)
            // In scroll mode only fill spacers get weight 1, and they keep their own height. In
            // fixed mode every fill row gets height 0 and weight 1, so all fill rows split the
            // leftover height equally.
            if (row.alignment == "fill") {
                val lp = rowView.layoutParams as? LinearLayout.LayoutParams
                if (lp != null) {
                    if (isScrollable && row.type == "spacer") {
                        lp.weight = 1f
                    } else if (!isScrollable) {
                        lp.height = 0
                        lp.weight = 1f
                    }
                }
            }
            layoutDiv.addView(rowView)
        }
        // MATCH_CONSTRAINT on both axes, with all four edges tied to the parent, makes the
        // container fill root exactly.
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
        // putAll merges, so a repeated call overwrites matching ids and keeps the others.
        // buildSwitch reads this map while building, so a call after render changes
        // getSwitchStates but not the icons already shown.
        switchStates.putAll(states)
    }

    /**
     * Sets the initial time selector state before [render] is called.
     * @param hour Hour (0-23)
     * @param minute Minute (0-59)
     */
    fun setInitialTime(hour: Int, minute: Int) {
        // Any hour of 0 or more stops buildTimeSelector from applying the row's defaultValue, so
        // the host value wins when set before render.
        currentHour = hour
        currentMinute = minute
    }

    /**
     * Updates the time display after the time picker is dismissed.
     */
    fun onTimeChanged(hour: Int, minute: Int) {
        // Both labels get the same string, built with secondaryFormat. Only the labels of the most
        // recently built time selector are updated.
        currentHour = hour
        currentMinute = minute
        timeDisplayText?.text = formatTime12h(hour, minute)
        time12hLabel?.text = formatTime12h(hour, minute)
    }

    /** Returns a copy of the current switch state map. */
    fun getSwitchStates(): Map<String, Boolean> = switchStates.toMap()

    /** Returns the current time as a [Pair] of hour (0-23) and minute (0-59). */
    fun getCurrentTime(): Pair<Int, Int> = currentHour to currentMinute

    /** Shows or hides a spinner on the purchase button. Disables the button while loading. Idempotent. */
    fun showCtaLoading(loading: Boolean) {
        // Acts only on the button recorded under the id price_cta_primary; without such a button
        // the call does nothing.
        val btn = buttonById["price_cta_primary"] ?: return
        if (loading) {
            // The label is saved only on the first loading call, so repeated calls do not
            // overwrite it with the text already cleared.
            if (ctaOriginalText == null) ctaOriginalText = btn.text
            btn.text = ""
            btn.isEnabled = false
            // Always reuse existing spinner instead of creating new ones on rapid calls
            if (ctaSpinner == null) {
                // A single spinner is created and reused across calls. It is added to the button's
                // parent rather than to the button, so it overlays the button as a sibling.
                ctaSpinner = ProgressBar(root.context).apply {
                    indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
                    layoutParams = ViewGroup.LayoutParams(dp(24), dp(24))
                }
            }
            (btn.parent as? ViewGroup)?.let { parent ->
                if (ctaSpinner?.parent == null) parent.addView(ctaSpinner)
                val spinner = ctaSpinner ?: return
                // Placed after layout so the button's position and size are measured. Example: a
                // 300 × 48 px button at x = 20 with a 63 px spinner (24 dp at density 2.625) puts
                // the spinner at x = 20 + (300 − 63) / 2 = 138.5.
                btn.post {
                    spinner.x = btn.x + (btn.width - dp(24)) / 2f
                    spinner.y = btn.y + (btn.height - dp(24)) / 2f
                }
            }
        } else {
            btn.isEnabled = true
            // A label set while loading (onProduct) is kept; otherwise the saved one comes back.
            if (btn.text.isNullOrEmpty()) ctaOriginalText?.let { btn.text = it }
            // Cleared so the next loading call saves a fresh label.
            ctaOriginalText = null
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
        // Unlike showCtaLoading, the spinner here is a foreground drawable on the button itself,
        // so no sibling view is added. An unknown buttonId makes the call do nothing.
        val btn = buttonById[buttonId] ?: return
        if (!isLoading) {
            // Stop animation, remove foreground,
            // then restore button state so it keeps its original look.
            val fg = btn.foreground as? InsetDrawable
            // Stops the animatable wrapped in the InsetDrawable that the loading branch installed,
            // before the foreground is removed.
            fg?.drawable?.let { (it as? Animatable)?.stop() }
            btn.foreground = null
            // Falls back to an empty label when no text was saved.
            btn.text = ctaOriginalText ?: ""
            btn.isEnabled = true
            btn.background?.mutate()?.alpha = CTA_ALPHA_DEFAULT
            ctaOriginalText = null
            ctaLoadingButtonId = null
            return
        }

        // Store state and dim the button via alpha.
        ctaLoadingButtonId = buttonId
        // Saved on every loading call, unlike showCtaLoading. A second loading call while already
        // loading saves the text that was already cleared.
        ctaOriginalText = btn.text
        btn.isEnabled = false
        btn.text = ""
        // mutate() gives this button its own drawable state, so the alpha change does not reach
        // other views that share the same background.
        btn.background?.mutate()?.alpha = CTA_ALPHA_LOADING

        // Takes the indeterminate drawable from a throwaway ProgressBar and mutates it, so the
        // white tint affects only this copy.
        val spinner = ProgressBar(root.context).indeterminateDrawable.mutate()
        spinner.setTint(Color.WHITE)
        // Center the spinner within the button
        val hInset = ((btn.width - spinner.intrinsicWidth) / 2).coerceAtLeast(0)
        val vInset = ((btn.height - spinner.intrinsicHeight) / 2).coerceAtLeast(0)
        btn.foreground = InsetDrawable(spinner, hInset, vInset, hInset, vInset)
        (spinner as? Animatable)?.start()
    }
    // The order matters. Scenario and tokens are refreshed first, then every recorded view is
    // re-resolved, then the fixed-id price views are filled, then the offer preferences are
    // written.
    fun onProduct(product: Product) {
        currentProduct = product
        // The detected scenario decides which per-scenario text and title fields every later
        // resolve reads.
        currentScenario = DynamicStringTokenResolver.detectScenario(product)
        // Rebuild the token map so every $token reflects the latest product, then update the
        // headline/CTA texts.
        tokenMap = DynamicStringTokenResolver.buildTokenMap(root.context, product)
        reResolveScenarioViews()
        // Null when no testing dispatcher was supplied; the price updaters compare it with "v2".
        val styleVersion =
            testingDispatcher?.let { AggressiveUpsellExperiment.getAggressiveUpsellStyle(it) }?.tryFreeAndUnlockTextsVersion
        // A screen that recorded a daily_price_headline view is treated as the limited popup
        // layout, and its price_label is filled by updateLimitedPopupPriceLabelText instead.
        val isLimitedPopupScreen = textById.containsKey("daily_price_headline")
        // When the row defines scenario texts or titles, those win and the computed CTA label is
        // not applied.
        if (!hasScenarioTextForId("price_cta_primary")) updatePrimaryCtaText(product, styleVersion)
        when {
            isLimitedPopupScreen && !hasScenarioTextForId("price_label") -> updateLimitedPopupPriceLabelText(product)
            !isLimitedPopupScreen && !hasScenarioTextForId("price_label") -> updatePriceLabelText(product, styleVersion)
        }
        if (!hasScenarioTextForId("daily_price_headline")) updateHeadlineText(product)
        // Runs on every call, so the saved offer type and value always follow the latest product.
        savePurchaseBtnTextInPrefs(product)
    }

    // Returns false for ids with no recorded row.
    private fun hasScenarioTextForId(id: String): Boolean {
        val row = rowById[id] ?: return false
        return hasScenarioText(row)
    }

    // Re-resolve scenario text, $tokens and ~~strikethrough~~ on every text/button.
    private fun reResolveScenarioViews() {
        // Covers every recorded text and button, including those built inside carousel slides,
        // selection cells and icon-text rows.
        textById.forEach { (id, tv) -> reResolveTextView(id, tv) }
        buttonById.forEach { (id, btn) -> reResolveButton(id, btn) }
    }

    // A row with scenario text, or whose text is empty, is resolved from the row; otherwise its
    // current text is re-resolved when it holds tokens or ~~ / ** markup.
    private fun reResolveTextView(id: String, tv: TextView) {
        // Views in textById without a matching rowById entry are skipped here. Image-text-list
        // items and rich text rows are recorded this way.
        val row = rowById[id] ?: return
        // Texts whose tokens could not be resolved at build time were left empty by resolveText,
        // so this branch resolves them again from the row once the token map is filled.
        if (hasScenarioText(row) || tv.text.isNullOrEmpty()) {
            val resolved = resolveScenarioText(row)
            tv.text = applyHighlightMarkup(row, DynamicStringTokenResolver.applyStrikethroughMarkup(resolved, root.context))
            applyTextCasing(tv, row)
            return
        }
        val current = tv.text?.toString() ?: return
        // Text with no tokens and no ~~ or ** markup is left unchanged.
        if (!DynamicStringTokenResolver.containsTokens(current) &&
            !current.contains("~~") &&
            !current.contains("**")
        ) return
        // Resolution starts from the view's current text, not from the row. Once its tokens have
        // been replaced, a later onProduct finds none here, and the text changes again only if the
        // row has scenario text or the view is empty.
        tv.text = applyHighlightMarkup(row, DynamicStringTokenResolver.resolveToSpannable(current, tokenMap, root.context))
        applyTextCasing(tv, row)
    }

    // Buttons get plain token resolution only. No strikethrough or highlight markup is applied,
    // unlike text views.
    private fun reResolveButton(id: String, btn: Button) {
        val row = rowById[id] ?: return
        if (hasScenarioText(row) || btn.text.isNullOrEmpty()) {
            // Assigning a plain String replaces any inline icon spans that updateButtonText set on
            // this button.
            btn.text = resolveScenarioTitle(row)
            applyTextCasing(btn, row)
            return
        }
        val current = btn.text?.toString() ?: return
        if (DynamicStringTokenResolver.containsTokens(current)) {
            btn.text = DynamicStringTokenResolver.resolve(current, tokenMap)
            applyTextCasing(btn, row)
        }
    }

    // Every row type, nested or top level, passes through here. Unknown types are built as plain
    // stacks, and "hyperlink" and "hyper_link" are the same type.
    private fun buildRow(row: DynamicRow): View {
        val view = when (row.type) {
            "stack" -> buildContainer(row, if (row.axis == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)
            "horizontal_texts" -> buildContainer(row, LinearLayout.HORIZONTAL)
            "collection" -> buildCollection(row)
            "carousel" -> buildCarousel(row)
            "product_tiles_row" -> buildProductTilesRow(row)
            "text" -> buildText(row)
            "image_text_list" -> buildImageTextList(row)
            "rich_text" -> buildRichText(row)
            "icon_text" -> buildIconText(row)
            "time_selector" -> buildTimeSelector(row)
            "dropdown" -> buildDropdown(row)
            "image" -> buildImage(row)
            "button" -> buildButton(row)
            "hyperlink", "hyper_link" ->
                buildHyperLink(row)
            "activateDeactivateBtn" ->
                buildActivateDeactivateButton(row)
            "spacer" -> buildSpacer(row)
            "switch" -> buildSwitch(row)
            "radio", "checkbox" -> buildSelectionGroup(row)
            else -> buildContainer(row, if (row.axis == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)
        }
        // Margin, padding and spacing are applied after the builder has added the children,
        // because applyRowSpacing only acts on a LinearLayout that already holds more than one
        // child. itemSpacing takes precedence over spacing.
        applyMargin(view, row.padding)
        applyInsets(view, row.contentInset)
        applyRowSpacing(view, row.itemSpacing ?: row.spacing)
        // activateDeactivateBtn, radio and checkbox rows bind their own actions.
        if (
            row.type != "activateDeactivateBtn" &&
            row.type != "radio" &&
            row.type != "checkbox"
        ) {
            // For other types, a row action replaces any click listener the builder set, since a
            // View holds a single OnClickListener. This includes the toggle listener of a switch
            // container.
            row.action?.let { bindAction(view, it) }
        }
        return view
    }

    // Collections take their orientation from `alignment`; vertical unless it is "horizontal".
    private fun buildCollection(row: DynamicRow): LinearLayout =

        buildContainer(row, if (row.alignment == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)

    // Each tiles row gets a new builder, which is given the typeface resolver, the tile-selection
    // handler and the action runner from this class. Only the last one is kept in
    // productTilesBuilder, so onPlans and resetTilePurchaseGuard reach only that row.
    private fun buildProductTilesRow(row: DynamicRow): View {
        val tileBuilder = DynamicProductTilesBuilder(
            root.context,
            definition.dynamicUI?.tileThemes ?: emptyMap(),
            ::resolveTypefaceForStyle,
            ::onProductTileSelected,
            ::executeActionByIdAndReturnPurchaseTriggered,
            screenWidthDp,
            screenHeightDp,
            fontScaleCap,
        )
        productTilesBuilder = tileBuilder
        return tileBuilder.buildProductTilesRow(row)
    }

    // Does nothing when no tiles row has been built.
    fun resetTilePurchaseGuard() {
        productTilesBuilder?.resetPurchaseGuard()
    }

    /** Forwards the plans to the already-built product tiles. */
    fun onPlans(plans: List<Plan>) {
        // Does nothing when no tiles row has been built.
        productTilesBuilder?.onPlans(plans)
    }

    /**
     * Tile tapped → rerun the whole onProduct pipeline for the tapped plan's product.
     */
    private fun onProductTileSelected(plan: Plan) {
        // A tile tap recomputes the scenario, tokens, texts and preferences exactly as a host call
        // to onProduct would.
        onProduct(plan.product)
    }

    // Builds a ViewPager2 of slides with a page indicator (only for more than one page) and an
    // optional auto scroller. With no slides a zero-size, gone view is returned.
    private fun buildCarousel(row: DynamicRow): View {
        // Example: items [{type:"image"}, {}, {items:[...]}] keep the first and third entries as
        // slides.
        val rawItems = row.items ?: emptyList()
        // An entry with neither a type nor nested items is not a slide.
        val slides = rawItems.filter { !it.type.isNullOrBlank() || !it.items.isNullOrEmpty() }
        if (slides.isEmpty()) {
            return View(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(0, 0)
                visibility = View.GONE
            }
        }
        // Fixed pager height only when the row sets one; otherwise the pager takes a weight.
        val heightDp = row.frame?.height?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        // Null when frame.height is absent, which makes createCarouselPager give the pager a
        // weight instead of a fixed height.
        val maxHeightPx = heightDp?.let(::dp)
        // Looping is on only when loopScrollEnabled is explicitly true.
        val loopEnabled = row.loopScrollEnabled == true
        // The adapter calls this to fill a page. Each slide is built through buildRow, stretched
        // to the page height, and has its fill spacers weighted so they take the leftover space in
        // the page.
        val adapter = CarouselSlideAdapter(slides, loopEnabled) { inner, parent ->
            val innerView = buildRow(inner)
            (innerView.layoutParams as? LinearLayout.LayoutParams)?.apply { height = LinearLayout.LayoutParams.MATCH_PARENT }
            if (innerView is LinearLayout) applyFillSpacerWeights(innerView, inner)
            parent.addView(innerView)
        }
        val pager = createCarouselPager(adapter, maxHeightPx)
        // The indicator is always created but is added only when there is more than one page. The
        // page callback still updates it either way.
        val indicator = createCarouselIndicator(adapter.pageCount, row)
        // Null when there is only one page or no positive interval is set.
        val autoScroller = createAutoScrollerOrNull(row, pager, adapter)
        registerCarouselPageCallback(pager, adapter, indicator, autoScroller)
        val wrapper = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
            addView(pager)
            if (adapter.pageCount > 1) addView(indicator)
        }
        applyRowBackground(wrapper, row)
        // Ties the scroller to the wrapper view, which is returned to the caller and added to the
        // layout there.
        autoScroller?.bindLifecycle(wrapper)
        return wrapper
    }

    // With a height, the pager is fixed at that many pixels. Without one, it gets height 0 and
    // weight 1, so it fills whatever the parent leaves.
    private fun createCarouselPager(adapter: CarouselSlideAdapter, resolvedHeightPx: Int?): ViewPager2 =

        ViewPager2(root.context).apply {
            id = View.generateViewId()
            layoutParams = if (resolvedHeightPx != null) {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resolvedHeightPx)
            } else {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).also { it.weight = 1f }
            }
            this.adapter = adapter
            // Keeps one neighbouring page on each side built, in addition to the visible page.
            offscreenPageLimit = 1
        }

    private fun createCarouselIndicator(pageCount: Int, row: DynamicRow): CarouselIndicatorView {
        // Missing or unparsable colors fall back to the default active and inactive indicator
        // colors.
        val activeColor = parseColorOrNull(row.activeIndicatorColor) ?: Color.parseColor("#00B8FC")
        val inactiveColor = parseColorOrNull(row.inactiveIndicatorColor) ?: Color.parseColor("#D8D8D8")
        return CarouselIndicatorView(root.context).apply {
            configure(pageCount, activeColor, inactiveColor)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun createAutoScrollerOrNull(
        row: DynamicRow,
        pager: ViewPager2,
        adapter: CarouselSlideAdapter,
    ): CarouselAutoScroller? {
        // No auto scroll for one page. Example: autoScrollInterval 2.5 gives 2500 ms; 0, a
        // negative value or a missing value gives no scroller.
        if (adapter.pageCount <= 1) return null
        val intervalMillis = row.autoScrollInterval?.let { (it * 1000).toLong() } ?: return null
        return if (intervalMillis > 0) CarouselAutoScroller(pager, adapter, intervalMillis) else null
    }

    private fun registerCarouselPageCallback(
        pager: ViewPager2,
        adapter: CarouselSlideAdapter,
        indicator: CarouselIndicatorView,
        autoScroller: CarouselAutoScroller?,
    ) {
        val pageCount = adapter.pageCount
        val loopEnabled = adapter.loopEnabled
        // Lives outside the callback so successive selections can be compared. Starting at -1
        // makes the first selected page always fire analytics.
        val lastPage = Ref.IntRef().apply { element = -1 }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Looping adapters repeat the slides, so map back to the real slide index.
                val page = if (loopEnabled && pageCount > 0) position % pageCount else position
                // Example: with 3 slides and looping on, adapter position 7 maps to page 1, and
                // the indicator is set to that page with no scroll offset.
                indicator.onPageScrolled(page, 0f)
                if (page != lastPage.element) {
                    lastPage.element = page
                    // Fires once per change of visible slide; selecting the same page again
                    // reports nothing.
                    fireSlideAnalytics(adapter.slides[adapter.toContentPosition(page)])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A user drag restarts the auto scroll timer, so it does not jump right after a
                // manual swipe; settling to idle queues the next step.
                autoScroller?.handleScrollStateChange(state)
            }
        }
        pager.registerOnPageChangeCallback(callback)
        // The callback is removed when the pager leaves the window and is not registered again on
        // a later attach.
        pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                pager.unregisterOnPageChangeCallback(callback)
            }
        })
    }

    // Slides without an action report nothing.
    private fun fireSlideAnalytics(slide: DynamicRow) {
        // The slide's action id is used as the analytics action. It is only reported to the
        // listener, and no built-in action runs for it.
        slide.action?.let { analyticsAction ->
            componentListener?.onComponentAction(analyticsAction)
        }
    }

    // Spacer height comes from frame.height (zero when absent), with an optional minimum height.
    private fun buildSpacer(row: DynamicRow): View {
        // Example: frame.height 24 at density 3 gives 72 px. With no height the spacer is 0 px
        // tall, so only minHeight or a fill weight gives it any size.
        val frame = row.frame
        val heightDp = frame?.height?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        val minPx =
            frame?.minHeight?.let { dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)) }
        val heightPx = if (heightDp != null) dp(heightDp) else 0
        return View(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx)
            if (minPx != null) minimumHeight = minPx
        }
    }

    /**
     * Gives fill-aligned spacer children LinearLayout.weight=1 so they absorb the remaining space.
     */
    private fun applyFillSpacerWeights(parent: LinearLayout, row: DynamicRow) {
        val rowItems = row.items ?: return
        // Pairs row items with children by position and stops at the shorter list, so it relies on
        // the builder adding one child per item, in order.
        val itemCount = minOf(rowItems.size, parent.childCount)
        for (i in 0 until itemCount) {
            val childRow = rowItems[i]
            if (childRow.alignment == "fill" && childRow.type == "spacer") {
                (parent.getChildAt(i).layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            }
        }
    }

    // Children are built recursively through buildRow. applyFrame then adjusts each child's params
    // against this container's orientation before the child is added.
    private fun buildContainer(row: DynamicRow, orientation: Int): LinearLayout {
        return LinearLayout(root.context).apply {
            this.orientation = orientation
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // "center" sets only horizontal centering, so a horizontal stack keeps its children
            // top-aligned. Any value other than center or trailing aligns to the start.
            gravity = when (row.alignment) {
                "center" -> Gravity.CENTER_HORIZONTAL
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
            applyRowBackground(this, row)
            (row.items ?: emptyList()).forEach { child ->
                val childView = buildRow(child)
                // Builders that set no LinearLayout params get full width and wrap-content height.
                val childParams = (childView.layoutParams as? LinearLayout.LayoutParams)
                    ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                applyFrame(childParams, childView, child, orientation)
                addView(childView, childParams)
            }
        }
    }

    // Applies the row's loop count to a GIF once Glide has decoded it.
    private class GifLoopCountListener(
        private val loopCount: Int,
    ) : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: com.bumptech.glide.load.engine.GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide continue its normal failure handling, so the error
            // drawable is shown.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // The count is passed through unchanged, and returning false lets Glide still deliver
            // the drawable to the target.
            resource.setLoopCount(loopCount)
            return false
        }
    }

    // Shares both icon holders with ButtonRightImageTarget and the bundled-icon setup, so
    // rebuilding the text after either download shows whatever icons are already present on both
    // sides.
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
            // A downloaded image replaces any bundled left icon that buildButton placed in the
            // same holder.
            this.leftInlineDrawableRef.element = resource
            updateButtonText(
                row = this.row,
                leftInlineDrawableRef = this.leftInlineDrawableRef,
                rightInlineDrawableRef = this.rightInlineDrawableRef,
                buttonView = this.buttonView,
            )
        }

        /**
         * Nothing is done on clear, so the button keeps the last text that was built with this
         * drawable.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    // Mirror of ButtonLeftImageTarget for the right-hand icon; it writes into the right holder and
    // rebuilds the same combined text.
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

    // The same placeholder resource is used while loading and on error.
    private fun loadGifWithLoopCount(
        model: Any,
        placeholderRes: Int,
        loopCount: Int,
        targetView: ImageView,
    ) {
        Glide.with(root.context)
            .asGif()
            .load(model)
            .fitCenter()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .listener(GifLoopCountListener(loopCount = loopCount))
            .into(targetView)
    }

    // Either a remote JSON URL or a bundled raw placeholder marks the row as a Lottie animation.
    private fun isLottieRow(row: DynamicRow): Boolean {
        return !row.lottieJsonUrl.isNullOrBlank() ||
            !row.lottieJsonPlaceholder.isNullOrBlank()
    }

    // Returns null when there is no http(s) URL and the placeholder is missing or names no raw
    // resource. buildImage then falls back to an ordinary ImageView.
    private fun buildLottieView(row: DynamicRow): LottieAnimationView? {
        val lottieView =
            LottieAnimationView(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }

        // Non-positive resolved heights are ignored, so the view keeps its wrap-content height.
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
        when {
            // Example: loopCount 3 gives repeatCount 2, which is three plays in total. loopCount 1
            // plays once; null, 0 or a negative count repeats forever.
            loopCount == null || loopCount <= 0 -> lottieView.repeatCount = LottieDrawable.INFINITE
            loopCount == 1 -> lottieView.repeatCount = 0
            else -> lottieView.repeatCount = loopCount - 1
        }

        val remoteUrl =
            row.lottieJsonUrl
                ?.trim()
                ?.takeIf { it.isNotBlank() }
        when {
            // Only http and https URLs are loaded remotely. Any other url value falls through to
            // the bundled placeholder.
            remoteUrl != null &&
                (remoteUrl.startsWith("http://") || remoteUrl.startsWith("https://")) -> {
                lottieView.setAnimationFromUrl(remoteUrl)
            }
            else -> {
                val placeholder =
                    row.lottieJsonPlaceholder
                        ?.trim()
                        ?.takeIf { it.isNotBlank() }
                        ?: return null
                // resolveRawRes normalises the name; for example "Intro-Anim.json" becomes
                // intro_anim.
                val rawRes =
                    resolveRawRes(rawName = placeholder)
                        ?: run {
                            Log.w(LOG_TAG, "Lottie raw resource not found: $placeholder")
                            return null
                        }
                lottieView.setAnimation(rawRes)
            }
        }

        // Playback starts as soon as the view is built, whether or not it is on screen yet.
        lottieView.playAnimation()
        applyRowBackground(view = lottieView, row = row)
        return lottieView
    }

    // Lottie rows are tried first. Otherwise an ImageView is built and its source is chosen in
    // this order: a bundled or remote url, then a placeholder drawable, then a fixed default
    // drawable.
    private fun buildImage(row: DynamicRow): View {
        if (isLottieRow(row = row)) {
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
        // Same frame handling as for Lottie views: a positive height fixes the size, and maxHeight
        // and minHeight bound it.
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
        // The platform-specific placeholder name is tried only when the shared name resolves to
        // nothing.
        val defaultPlaceholder = resolveDrawableRes(row.placeholder) ?: resolveDrawableRes(row.placeholderAndroid)
        val placeholder = defaultPlaceholder ?: R.drawable.workout_upsell_personalised_workout

        // A blank url counts as absent.
        val source = row.url?.takeIf { it.isNotBlank() }
        if (source != null) {
            // A url that names a bundled drawable is loaded as that resource id rather than as a
            // network address.
            val model = resolveDrawableRes(source)
            val loopCount = row.loopCount
            val isGifSource = source.lowercase(Locale.US).endsWith(".gif")
            // The GIF path is taken only when a loopCount is set and the source is either a .gif
            // URL (the extension check ignores case, so "Anim.GIF" qualifies) or a bundled
            // drawable.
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
            // With no url but a loopCount, the placeholder resource itself is loaded as a GIF so
            // that the loop count applies to it.
            val loopCount = row.loopCount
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

    // Texts with an id are recorded so onProduct can re-resolve them. Without an id the text never
    // changes after the build.
    private fun buildText(row: DynamicRow): TextView {
        val text =
            TextView(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }
        // Scenario text is used when present. Strikethrough markup is turned into spans first, and
        // highlight markup is applied over the result.
        val sourceText = resolveScenarioText(row)
        text.text =
            applyHighlightMarkup(
                row = row,
                text = DynamicStringTokenResolver.applyStrikethroughMarkup(sourceText, root.context),
            )
        text.setTextColor(parseColorOrDefault(row.textColor, Color.WHITE))
        text.gravity =
            when (row.alignment) {
                "center" -> Gravity.CENTER
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
        text.typeface = resolveTypefaceForStyle(row.style)
        // Extra spacing and font padding are changed only when the row gives a multiplier.
        row.lineSpacingMultiplier?.let {
            text.setLineSpacing(0f, it)
            text.includeFontPadding = true
        }
        applyTextSize(textView = text, defaultSp = 16f, row = row)
        applyTextCasing(view = text, row = row)
        applyRowBackground(view = text, row = row)
        row.id?.let {
            textById[it] = text
            rowById[it] = row
        }
        return text
    }

    // The platform button's minimum sizes, elevation and press animator are cleared, so size and
    // look come only from the row's frame and background.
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
                includeFontPadding = false
                minimumHeight = 0
                minHeight = 0
                minimumWidth = 0
                minWidth = 0
                stateListAnimator = null
                elevation = 0f
                gravity = Gravity.CENTER
                typeface = resolveTypefaceForStyle(row.style)
            }
        // Size is applied after the initial text is set, and casing after that.
        applyTextSize(textView = button, defaultSp = 16f, row = row)
        applyTextCasing(view = button, row = row)
        row.frame?.minHeight?.let { rawMinHeight ->
            val minHeightDp =
                DynamicDimensionResolver.resolve(
                    rawMinHeight,
                    screenWidthDp,
                    screenHeightDp,
                )
            button.minimumHeight = dp(minHeightDp)
        }
        // maxHeight is applied as the button's exact height, not as an upper bound.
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
        // forceBackground makes every button get a GradientDrawable, transparent when no color is
        // set, in place of the platform background.
        applyRowBackground(view = button, row = row, forceBackground = true)
        val leftInlineDrawableRes =
            resolveDrawableRes(row.leftPlaceholder) ?: resolveDrawableRes(row.leftPlaceholderAndroid)
        val rightInlineDrawableRes =
            resolveDrawableRes(row.rightPlaceholder) ?: resolveDrawableRes(row.rightPlaceholderAndroid)
        // Mutable holders shared by the Glide targets and updateButtonText, so a late image
        // download can rebuild the text with both icons.
        val leftInlineDrawableRef = Ref.ObjectRef<Drawable?>()
        leftInlineDrawableRef.element = leftInlineDrawableRes?.let(root.context::getDrawable)
        val rightInlineDrawableRef = Ref.ObjectRef<Drawable?>()
        rightInlineDrawableRef.element = rightInlineDrawableRes?.let(root.context::getDrawable)

        // The first text uses only the bundled icons; remote icons are added later by the Glide
        // targets.
        updateButtonText(
            row = row,
            leftInlineDrawableRef = leftInlineDrawableRef,
            rightInlineDrawableRef = rightInlineDrawableRef,
            buttonView = button,
        )

        // A remote left image replaces the bundled left icon when the download finishes.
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
        // Recorded so reResolveButton, the CTA updaters, showCtaLoading and setButtonEnabled can
        // find this button later.
        row.id?.let {
            buttonById[it] = button
            rowById[it] = row
        }

        // buildRow then sets an equivalent listener for the same action id, so the click result is
        // the same.
        row.action?.let { bindAction(view = button, actionId = it) }
        // A long press is consumed only when the listener reports it handled the event.
        row.id?.let { rowId ->
            button.setOnLongClickListener {
                componentListener?.onComponentLongPress(rowId) ?: false
            }
        }
        return button
    }

    // With no icons the title is set as plain text. Otherwise each icon is drawn as an ImageSpan
    // over a placeholder character beside the title.
    internal fun updateButtonText(
        row: DynamicRow,
        leftInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        rightInlineDrawableRef: Ref.ObjectRef<Drawable?>,
        buttonView: Button,
    ) {
        val title = resolveScenarioTitle(row)
        // Both icons are squared to 18 dp whatever their own size.
        val iconSize = dp(18)
        if (leftInlineDrawableRef.element == null && rightInlineDrawableRef.element == null) {
            buttonView.text = title
            return
        }

        // Inline icons are drawn as image spans over placeholder characters around the title.
        val spanned =
            SpannableStringBuilder().apply {
                leftInlineDrawableRef.element?.let { leftDrawable ->
                    leftDrawable.setBounds(0, 0, iconSize, iconSize)
                    // Three characters are appended; the icon span covers only index 0. Example
                    // with title "Go": [icon] space, zero-width space, then "Go".
                    append("  \u200B")
                    setSpan(ImageSpan(leftDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                append(title)
                rightInlineDrawableRef.element?.let { rightDrawable ->
                    rightDrawable.setBounds(0, 0, iconSize, iconSize)
                    // Two spaces separate the title from the icon, which is drawn over a trailing
                    // zero-width space. Example: "Go", two spaces, then [icon].
                    append("  ")
                    val start = length
                    append("\u200B")
                    setSpan(ImageSpan(rightDrawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        buttonView.text = spanned
    }

    private fun buildActivateDeactivateButton(row: DynamicRow): Button {
        // Any status other than "inactive" (compared case-insensitively), including a missing
        // status, starts the button as active.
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
        // Title, colors, font, alignment and shape all come from the active or inactive sub-style
        // chosen here.
        applyActivateDeactivateState(button = button, row = row, isActive = isActive)
        row.id?.let {
            buttonById[it] = button
            rowById[it] = row
            // Keeps the button, its row and a mutable flag, so both the click listener and
            // setActivateDeactivateButtonActive work on the same state.
            activateDeactivateButtons[it] =
                ActivateDeactivateButtonEntry(
                    button = button,
                    row = row,
                    isActive = isActive,
                )
        }
        // The flag is read at click time, so a state changed through
        // setActivateDeactivateButtonActive picks the matching action. Without a row id there is
        // no entry and the inactive state's action is used.
        button.setOnClickListener {
            val entry = row.id?.let { rowId -> activateDeactivateButtons[rowId] }
            val isRowActive = entry != null && entry.isActive
            val state = if (isRowActive) row.active else row.inActive
            // The state's own action wins, then the row action. executeActionById ignores a null
            // or blank id.
            executeActionById(actionId = state?.action ?: row.action)
        }
        return button
    }

    // Each field falls back from the current state's value to the row's value. Border width and
    // border color always come from the row.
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

        // The state's size is passed as the default with no row, so row.textSize cannot override
        // it.
        applyTextSize(button, textSize?.toFloatOrNull() ?: 16f)
        button.typeface = resolveTypefaceForStyle(style)

        // Alignment words from both conventions are accepted (start, left, leading / end, right,
        // trailing); anything else, or no value, centers the text.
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
        // Clips the button to the rounded background whenever the corner radius is a capsule or
        // positive.
        applyCornerClipping(button, cornerRadius)
        applyTextCasing(button, row)
    }

    // Does nothing for an unknown id or an unchanged state; otherwise it restyles the button for
    // the new state.
    fun setActivateDeactivateButtonActive(id: String, isActive: Boolean) {
        val entry = activateDeactivateButtons[id] ?: return
        if (entry.isActive == isActive) return
        entry.isActive = isActive
        applyActivateDeactivateState(entry.button, entry.row, isActive)
    }

    // A tap runs the row action if one is set, otherwise opens the url; with neither, the tap does
    // nothing. The underline comes from the paint flag, not from a span.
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

    // Lays out an optional left icon, the row text taking the remaining width through weight 1,
    // and an optional right icon.
    private fun buildIconText(row: DynamicRow): LinearLayout {
        return LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val leftIconRes = resolveDrawableRes(row.leftPlaceholder)
                ?: resolveDrawableRes(row.leftPlaceholderAndroid)
            // An icon view is added when either a bundled icon or a remote image exists. The
            // remote load uses the bundled icon as its placeholder and error image when there is
            // one.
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

            // buildText records this text under the row id, so scenario and token updates reach
            // it. Its layout params are then replaced so it shares the row with the icons.
            val text = buildText(row).apply {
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

    // Center alignment makes the list wrap its content and sit centered in its parent; otherwise
    // it spans the full width.
    private fun buildImageTextList(row: DynamicRow): LinearLayout {
        val isCenterAligned = row.alignment == "center"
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
                        // Each item's gap below comes from its own itemSpacing, with 8 passed to
                        // the resolver as the default.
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
                    // An item text given as a JSON object may also carry textColor, textSize and
                    // style; a plain string leaves those at the defaults.
                    val textObject = item.text as? JsonObject
                    setTextColor(parseColorOrDefault(textObject?.get("textColor")?.asString, Color.WHITE))
                    applyTextSize(this, textObject?.get("textSize")?.asString?.toFloatOrNull() ?: 14f)
                    typeface = resolveTypefaceForStyle(textObject?.get("style")?.asString)
                    applyTextCasing(this, item)
                    // Recorded in textById only, so reResolveTextView skips it for lack of a
                    // matching row.
                    item.id?.let { textById[it] = this }
                }

                itemLayout.addView(icon)
                itemLayout.addView(text)
                // The action is bound to the whole item line, icon included.
                item.action?.let { bindAction(itemLayout, it) }
                addView(itemLayout)
            }

            applyRowBackground(this, row)
        }
    }

    // The icon is always 32 dp square. A remote url uses the resolved placeholder, or the check
    // icon, for both loading and error.
    private fun buildListItemIcon(item: DynamicRow): ImageView {
        val iconSize = dp(32)
        return ImageView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
            setImageResource(R.drawable.ic_check)

            val placeholder = item.image?.placeholder
            val placeholderAndroid = item.image?.placeholderAndroid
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

    // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
    // removes the tap highlight over a link.
    private fun buildRichText(row: DynamicRow): TextView {
        return TextView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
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

            // The templated path is used only when the text is non-blank, contains a %N$s
            // placeholder, and there is at least one link segment. Otherwise the segments are
            // joined as they are.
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

    // Example: template "Read %1$s and %2$s" with links "Terms" and "Privacy" becomes "Read Terms
    // and Privacy", with link spans over 5..10 and 15..22.
    private fun buildTemplatedRichText(
        template: String,
        linkSegments: List<DynamicRichTextSegment>,
        row: DynamicRow
    ): SpannableStringBuilder {
        val linkTexts = linkSegments.map { segment ->
            val value = resolveText(segment.text)
            if (segment.textAllCaps == true) value.uppercase(Locale.US) else value
        }

        var formatted = template
        // Placeholders are 1-based while the list is 0-based, hence index + 1.
        linkTexts.forEachIndexed { index, linkText ->
            formatted = formatted.replace("%${index + 1}\$s", linkText)
        }

        // If any placeholder is left, for example %3$s with only two link segments, the whole row
        // falls back to segment rendering.
        if (FORMAT_PLACEHOLDER_PATTERN.containsMatchIn(formatted)) {
            return buildSegmentedRichText(row)
        }

        val spannable = SpannableStringBuilder(formatted)
        val output = spannable.toString()
        var searchStart = 0

        linkSegments.forEachIndexed { index, segment ->
            val linkText = linkTexts[index]
            // The search starts where the previous link ended, so links are matched in order and
            // one occurrence is not styled twice.
            val foundAt = output.indexOf(linkText, searchStart, ignoreCase = false)
            // A link text that cannot be found is skipped, and searchStart stays where it was.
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
                // A url takes precedence over an action; a segment with neither is colored but not
                // clickable.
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

    // Appends each segment in order, and gives each one its own color span, optional bold span
    // and, for link segments, a click span.
    private fun buildSegmentedRichText(row: DynamicRow): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        (row.segments ?: emptyList<DynamicRichTextSegment>()).forEach { segment ->
            val start = builder.length
            // A text-type segment may carry its text in url when text is missing.
            val rawSegmentText = segment.text
                ?: if (segment.type == "text") segment.url else null
            // Separator segments use `text: "|"` (or `url: "|"`).
            // Render these explicitly with surrounding spaces for consistent visual spacing.
            val rawText = if (segment.type == "text" && (rawSegmentText == "|" || segment.url == "|")) {
                " | "
            } else {
                resolveText(rawSegmentText)
            }
            val text = if (segment.textAllCaps == true) rawText.uppercase(Locale.US) else rawText
            builder.append(text)
            val end = builder.length
            // If the segment doesn't specify a color, fall back to the row color (white by default)
            // so links/bold spans match the row.
            val segmentColor = parseColorOrNull(segment.textColor) ?: parseColorOrDefault(row.textColor, Color.WHITE)
            // Empty segments get no spans, because a span from start to start would cover nothing.
            if (end > start) {
                builder.setSpan(ForegroundColorSpan(segmentColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val isBold = segment.style?.lowercase(Locale.US) == "bold"
            if (isBold && end > start) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Only link-type segments become clickable; a url takes precedence over an action.
            if (segment.type == "link" && !segment.url.isNullOrBlank()) {
                builder.setSpan(
                    createLinkSpan(segmentColor, isBold) {
                        onLinkClick(segment.url)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else if (segment.type == "link" && !segment.action.isNullOrBlank()) {
                val actionId = segment.action
                builder.setSpan(
                    createLinkSpan(segmentColor, isBold) {
                        executeActionById(actionId)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return builder
    }

    // Turns off the default link underline and forces the given color, so links look like the rest
    // of the styled segment.
    private fun createLinkSpan(
        color: Int,
        bold: Boolean,
        onClick: () -> Unit,
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = color
                if (bold) {
                    ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                }
            }
        }
    }

    // Replaces any click listener already on the view.
    private fun bindAction(view: View, actionId: String) {
        view.setOnClickListener { executeActionById(actionId) }
    }

    // The action type is read before running the action. It returns true only for
    // select_and_purchase_product, whether or not a product was available to purchase.
    private fun executeActionByIdAndReturnPurchaseTriggered(actionId: String?): Boolean {
        val action = actionId.let { actionMap[actionId] }
        val type = action?.type?.lowercase(Locale.US)
        executeActionById(actionId)
        return type == "select_and_purchase_product"
    }

    // Blank ids are ignored. Otherwise the action is handled by its type, and its userAction, if
    // any, is reported to the listener afterwards.
    internal fun executeActionById(
        actionId: String?,
    ) {
        if (actionId.isNullOrBlank()) return

        val action = actionId.let { actionMap[actionId] }

        val lowerId = actionId.lowercase(Locale.US)
        // The name comes from the action's name, or from a "name" field in a JSON object payload.
        val lowerName = (action?.name ?: action?.payload?.takeIf { it.isJsonObject }?.asJsonObject?.get("name")?.asString)
            ?.lowercase(Locale.US)
        val actionType = action?.type?.lowercase(Locale.US)

        // iap and select_and_purchase_product do nothing until onProduct has set a current
        // product. analytics and native_action are routed by name (or id), and any other type by
        // the lowercased id.
        when (actionType) {
            "dismiss" -> onDismiss()
            "close" -> onClose()
            "select_and_purchase_product" -> currentProduct?.let { onPurchase(it) }
            "iap" -> currentProduct?.let { onPurchase(it) }
            "navigate" -> handleNavigate(action, lowerId)
            "select_product" -> {
                // Selection only; nothing to run here.
            }
            "deep_link" -> handleDeepLink(action)
            "analytics" -> handleNativeAction(lowerName ?: lowerId, action)
            "native_action" -> handleNativeAction(lowerName ?: lowerId, action)
            else -> handleNativeAction(lowerId, action)
        }

        // Reported after the action has been handled, for every action type, including dismiss and
        // close.
        action?.userAction?.let { componentListener?.onUserActionTriggered(it) }
    }

    // A plans_screen destination, or any id containing "plan" (for example see_plans_btn), opens
    // the plans screen. Otherwise the url is opened, and failing that the destination is opened as
    // a link.
    private fun handleNavigate(action: DynamicAction?, lowerId: String) {
        val destination = action?.destination?.lowercase(Locale.US)
        if (destination == "plans_screen" || lowerId.contains("plan")) {
            onNavigatePlans()
            return
        }
        val url = action?.url
        if (!url.isNullOrBlank()) {
            onLinkClick(url)
        } else if (!action?.destination.isNullOrBlank()) {
            onLinkClick(action?.destination ?: "")
        }
    }

    // The url comes from the action url first, then a "url" field in a JSON object payload, then
    // the destination; when all are blank nothing happens.
    private fun handleDeepLink(action: DynamicAction?) {
        val url = action?.url
            ?: action?.payload?.let { p -> if (p.isJsonObject) p.asJsonObject.get("url")?.asString else null }
            ?: action?.destination
        if (!url.isNullOrBlank()) {
            onLinkClick(url)
        }
    }

    // The checks run in order and the first match wins. For example, skip_purchase dismisses and
    // cta_plans purchases, because the dismiss and purchase checks come before the plans check.
    private fun handleNativeAction(lowerName: String, action: DynamicAction?) {
        // 1) Listener-first
        if (componentListener?.onComponentAction(lowerName) == true) return

        // 2) Built-in fallbacks
        fun urlFromActionOrPayload(): String? {
            return action?.url
                ?: action?.payload?.let { p ->
                    if (p.isJsonObject) p.asJsonObject.get("url")?.asString else null
                }
        }

        when {
            // Matching is by substring, so any name containing skip or dismiss closes the screen.
            lowerName.contains("skip") || lowerName.contains("dismiss") -> onDismiss()
            lowerName.contains("purchase") || lowerName.contains("iap") || lowerName.contains("cta") ->
                currentProduct?.let { onPurchase(it) }
            lowerName.contains("see_other_plans") || lowerName.contains("all_plans") || lowerName.contains("plans") ->
                onNavigatePlans()
            lowerName.contains("terms") -> {
                // When neither the action nor its payload has a url, a fixed terms-of-service
                // address is used.
                val url = urlFromActionOrPayload() ?: "https://www.vendor.example/termsofservice"
                onLinkClick(url)
            }
            lowerName.contains("privacy") -> {
                // When neither the action nor its payload has a url, a fixed privacy-policy
                // address is used.
                val url = urlFromActionOrPayload() ?: "https://www.vendor.example/privacypolicy/"
                onLinkClick(url)
            }
            else -> {
                val url = urlFromActionOrPayload()
                if (!url.isNullOrBlank()) {
                    onLinkClick(url)
                }
            }
        }
    }

    // Strings and other primitives resolve through their string form, and objects through their
    // "text" field. Arrays, nulls and missing values give "".
    private fun resolveText(element: JsonElement?): String {
        if (element == null || element.isJsonNull) return ""
        return when {
            element.isJsonPrimitive -> resolveText(element.asString)
            element.isJsonObject -> {
                resolveText(element.asJsonObject.get("text")?.asString)
            }
            else -> ""
        }
    }

    // Lookup order: remote strings by the exact key, remote strings by the lowercased key, a
    // string resource by the exact name, a string resource by the lowercased name, then the
    // literal value. Example: "Welcome_Title" finds remote["welcome_title"] if the exact key is
    // missing.
    private fun resolveText(value: String?): String {
        if (value.isNullOrBlank()) return ""
        val remote = definition.remoteStrings ?: emptyMap()
        val resolved = remote[value]
            ?: remote[value.lowercase(Locale.US)]
            ?: run {
                // getIdentifier returns 0 when no resource has that name.
                val resId = root.context.resources.getIdentifier(
                    value,
                    "string",
                    root.context.packageName
                )
                if (resId != 0) {
                    root.context.getString(resId)
                } else {
                    val lowerResId = root.context.resources.getIdentifier(
                        value.lowercase(Locale.US),
                        "string",
                        root.context.packageName
                    )
                    if (lowerResId != 0) {
                        root.context.getString(lowerResId)
                    } else {
                        value
                    }
                }
            }

        // Tokens are replaced after the lookup. If any token is still left, the whole string is
        // blanked, so partly resolved text is never shown.
        val tokenResolved = DynamicStringTokenResolver.resolve(resolved, tokenMap)
        return if (DynamicStringTokenResolver.containsTokens(tokenResolved)) "" else tokenResolved
    }

    // A scenario value that is present and not JSON null wins, even when it resolves to an empty
    // string. Otherwise row.text is used.
    private fun resolveScenarioText(row: DynamicRow): String {
        val scenarioValue = when (currentScenario) {
            OfferScenario.FREE_TRIAL -> row.textFreeTrial
            OfferScenario.DISCOUNT -> row.textDiscount
            OfferScenario.NO_OFFER -> row.textNoOffer
        }
        return if (scenarioValue != null && !scenarioValue.isJsonNull) {
            resolveText(scenarioValue)
        } else {
            resolveText(row.text)
        }
    }

    // Unlike texts, a blank scenario title falls back to row.title.
    private fun resolveScenarioTitle(row: DynamicRow): String {
        val scenarioValue = when (currentScenario) {
            OfferScenario.FREE_TRIAL -> row.titleFreeTrial
            OfferScenario.DISCOUNT -> row.titleDiscount
            OfferScenario.NO_OFFER -> row.titleNoOffer
        }
        return if (!scenarioValue.isNullOrBlank()) {
            resolveText(scenarioValue)
        } else {
            resolveText(row.title)
        }
    }

    // Matches the two resolvers: texts count when present, titles only when non-blank.
    private fun hasScenarioText(row: DynamicRow): Boolean {
        return row.textFreeTrial != null || row.textDiscount != null || row.textNoOffer != null ||
            !row.titleFreeTrial.isNullOrBlank() || !row.titleDiscount.isNullOrBlank() || !row.titleNoOffer.isNullOrBlank()
    }

    // Adds to the existing margins instead of replacing them, and only for LinearLayout params.
    // Example: left 8 at density 2 adds 16 px.
    private fun applyMargin(view: View, insets: DynamicInsets?) {
        if (insets == null) return
        val lp = view.layoutParams
        if (lp is LinearLayout.LayoutParams) {
            lp.leftMargin += dp(DynamicDimensionResolver.resolve(insets.left, screenWidthDp, screenHeightDp))
            lp.topMargin += dp(DynamicDimensionResolver.resolve(insets.top, screenWidthDp, screenHeightDp))
            lp.rightMargin += dp(DynamicDimensionResolver.resolve(insets.right, screenWidthDp, screenHeightDp))
            lp.bottomMargin += dp(DynamicDimensionResolver.resolve(insets.bottom, screenWidthDp, screenHeightDp))
            view.layoutParams = lp
        }
    }

    // Adds to the builder's own padding instead of replacing it.
    private fun applyInsets(view: View, insets: DynamicInsets?) {
        insets ?: return
        val left = DynamicDimensionResolver.resolve(insets.left, screenWidthDp, screenHeightDp)
        val top = DynamicDimensionResolver.resolve(insets.top, screenWidthDp, screenHeightDp)
        val right = DynamicDimensionResolver.resolve(insets.right, screenWidthDp, screenHeightDp)
        val bottom = DynamicDimensionResolver.resolve(insets.bottom, screenWidthDp, screenHeightDp)
        view.setPadding(
            view.paddingLeft + dp(left),
            view.paddingTop + dp(top),
            view.paddingRight + dp(right),
            view.paddingBottom + dp(bottom)
        )
    }

    // Gives every child except the last an end margin (horizontal) or bottom margin (vertical),
    // overwriting the margin already there. Example: 3 children and spacing 8 dp at density 2 give
    // the first two a 16 px margin.
    private fun applyRowSpacing(view: View, spacing: JsonElement?) {
        spacing ?: return
        val linear = view as? LinearLayout ?: return
        if (linear.childCount <= 1) return
        val spacingDp = DynamicDimensionResolver.resolve(spacing, screenWidthDp, screenHeightDp)
        if (spacingDp == 0) return
        val isHorizontal = linear.orientation == LinearLayout.HORIZONTAL
        val totalChildren = linear.childCount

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

    // Applied in this order: minimum sizes, maxHeight as the exact height for images and buttons,
    // frame.height, width (horizontal parents only), then the maxWidth cap.
    private fun applyFrame(params: LinearLayout.LayoutParams, view: View, row: DynamicRow, parentOrientation: Int) {
        val frame = row.frame ?: return

        frame.minHeight?.let {
            view.minimumHeight = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }
        frame.minWidth?.let {
            view.minimumWidth = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }

        if (row.type == "image" || row.type == "button") {
            frame.maxHeight?.let {
                params.height = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
            }
        }
        // Runs after the maxHeight step, so an explicit height wins over maxHeight.
        frame.height?.let {
            params.height = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
        }

        if (parentOrientation == LinearLayout.HORIZONTAL) {
            frame.width?.let { widthElement ->
                if (widthElement.isJsonPrimitive && widthElement.asJsonPrimitive.isNumber) {
                    // Example: 0.5 gives width 0 and weight 0.5; exactly 1 gives weight 1; 120
                    // gives 120 dp; 0 and negative values are ignored. Fractions are read as
                    // weights and larger numbers as dp.
                    val numeric = widthElement.asFloat
                    if (numeric > 0f && numeric <= 1f) {
                        params.width = 0
                        params.weight = numeric
                    } else if (numeric > 1f) {
                        params.width = dp(numeric.toInt())
                    }
                } else if (widthElement.isJsonPrimitive && widthElement.asJsonPrimitive.isString) {
                    val token = widthElement.asString.lowercase(Locale.US)
                    // Case-insensitive; both words give an equal share of the leftover width.
                    if (token == "flex" || token == "full") {
                        params.width = 0
                        params.weight = 1f
                    } else if (token.endsWith("%w") || token.endsWith("%h")) {
                        val resolvedWidth = DynamicDimensionResolver.resolve(widthElement, screenWidthDp, screenHeightDp)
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

        // A full-width TextView is switched to wrap content and aligned by the row alignment, so
        // maxWidth can take effect. Only fixed pixel widths are then clamped, because MATCH_PARENT
        // and WRAP_CONTENT are negative and never exceed the cap.
        frame.maxWidth?.let {
            val maxWidthPx = dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp))
            if (view is TextView) {
                view.maxWidth = maxWidthPx
                if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = when (row.alignment) {
                        "trailing" -> Gravity.END
                        "center" -> Gravity.CENTER_HORIZONTAL
                        else -> Gravity.START
                    }
                }
            }
            if (params.width > maxWidthPx) {
                params.width = maxWidthPx
            }
        }
    }

    // Precedence: a gradient of at least two valid colors, then a solid color, then a background
    // image. Only the two color cases adjust the status bar.
    private fun applyTheme(theme: DynamicTheme?) {
        theme ?: return
        // Invalid colors are dropped. A list with only one valid color does not count as a
        // gradient and falls through to the solid color.
        val gradientColors = (theme.backgroundGradientColors ?: emptyList())
            .mapNotNull { parseColorOrNull(it) }
            .toIntArray()

        if (gradientColors.size >= 2) {
            root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            // The status and navigation bar appearance is judged from the top gradient color.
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
        if (imageRef.isNotBlank()) {
            // The image loads asynchronously and replaces the root background when it arrives.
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

    // Does nothing when no Activity can be found behind the context.
    private fun applyStatusBarAppearance(backgroundColor: Int) {
        val activity = findActivity() ?: return
        val window = activity.window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // A luminance above 0.5 selects light bar appearance, meaning dark icons. White has
        // luminance 1.0 and black 0.0.
        val isLightBackground = ColorUtils.calculateLuminance(backgroundColor) > 0.5
        insetsController.isAppearanceLightStatusBars = isLightBackground
        insetsController.isAppearanceLightNavigationBars = isLightBackground
    }

    // Walks the ContextWrapper chain until it reaches an Activity, returning null when there is
    // none.
    private fun findActivity(): Activity? {
        var context: Context? = root.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun parseColorOrDefault(raw: String?, fallback: Int): Int {
        return parseColorOrNull(raw) ?: fallback
    }

    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; blank or unparsable input
    // yields null instead of throwing.
    private fun parseColorOrNull(raw: String?): Int? {
        return try {
            if (raw.isNullOrBlank()) null else Color.parseColor(raw)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    // Example: "Check-Mark Icon" is looked up as check_mark_icon. A name with no drawable returns
    // null, and callers then treat the value as a remote source or use a fallback.
    private fun resolveDrawableRes(rawName: String?): Int? {
        if (rawName.isNullOrBlank()) return null
        val normalized = rawName.trim().lowercase(Locale.US).replace("-", "_").replace(" ", "_")

        val resId = root.context.resources.getIdentifier(normalized, "drawable", root.context.packageName)
        if (resId != 0) return resId

        return null
    }

    // Same normalisation as for drawables, plus removal of a trailing .json, then a lookup among
    // raw resources.
    private fun resolveRawRes(rawName: String?): Int? {
        if (rawName.isNullOrBlank()) return null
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

    // Each style tries, in order, a bundled asset font, then font resources by name, then a
    // platform default. Italic variants are derived from the regular or bold face with
    // Typeface.create.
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
                Typeface.create(medium ?: Typeface.DEFAULT, Typeface.ITALIC)
            }
            "mplus", "mplusregular", "mplus2pregular", "mplus2p" -> {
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

    // Example: "Bold_Italic" becomes bolditalic, and "M-Plus Bold" becomes mplusbold. Null or
    // blank gives "regular", which takes the default branch.
    private fun normalizeStyleToken(rawStyle: String?): String {
        if (rawStyle.isNullOrBlank()) return "regular"
        return rawStyle.trim().lowercase(Locale.US).replace("_", "").replace(" ", "").replace("-", "")
    }

    // Tries the names in order and returns the first that loads. Every lookup, including a failed
    // one, is cached per name.
    private fun loadTypeface(vararg fontNames: String): Typeface? {
        fontNames.forEach { fontName ->
            if (typefaceCache.containsKey(fontName)) {
                // A cached null moves on to the next name without looking the resource up again.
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

    // createFromAsset throws a RuntimeException for a missing asset. That is turned into null and
    // cached, so the load is attempted only once per path.
    private fun loadAssetTypeface(assetPath: String): Typeface? {
        if (typefaceCache.containsKey(assetPath)) return typefaceCache[assetPath]
        val loaded = try {
            Typeface.createFromAsset(root.context.assets, assetPath)
        } catch (_: RuntimeException) {
            null
        }
        typefaceCache[assetPath] = loaded
        return loaded
    }

    // The cases are tested in order: no price gives the generic upgrade label; a zero amount gives
    // the subscribe label; billing cycles give the discount percent; style v2 gives the price
    // label; anything else gives the generic label.
    private fun updatePrimaryCtaText(product: Product, styleVersion: String?) {
        val button = buttonById["price_cta_primary"] ?: return
        val context = root.context
        val text = when {
            product.price == null ->
                context.getString(R.string.interstitial_refresh_opt_in_upgrade_to_pro_cta)
            // compareTo is used instead of equals, so 0 and 0.00 both count as free.
            product.price?.amount?.compareTo(BigDecimal.ZERO) == 0 ->
                context.getString(R.string.ftue_new_upsell_billing_subscribe_v1)
            (product.price?.billingCycleCount ?: 0) > 0 -> {
                val discountPct = UtilKotlin.getDiscountPercent(
                    product.price ?: throw IllegalArgumentException("Required value was null.")
                )
                context.getString(R.string.ftue_discount_cta, "$discountPct%")
            }
            styleVersion == "v2" -> {
                val price = product.price
                    ?: throw IllegalArgumentException("Required value was null.")
                context.getString(R.string.ftue_new_upsell_billing_subscribe_v2, price.amountWithCurrency)
            }
            else ->
                context.getString(R.string.interstitial_refresh_opt_in_upgrade_to_pro_cta)
        }
        button.text = text
    }

    // With no price the label is set to an empty string. Otherwise the zero-amount, discount and
    // plain-price cases are built as in the CTA.
    private fun updatePriceLabelText(product: Product, styleVersion: String?) {
        val priceLabel = textById["price_label"] ?: return
        val context = root.context
        val periodWord = PreferredSkuUtils.periodFromDays(context, product.days)
            ?: context.getString(R.string.upgrade_to_yearly_year_word)

        var text = ""
        if (product.price != null) {
            val price = product.price
                ?: throw IllegalArgumentException("Required value was null.")
            if (price.amount.compareTo(BigDecimal.ZERO) == 0) {
                val amount =
                    product.price?.basePriceAmountWithCurrency
                        ?: product.price?.amountWithCurrencyOrg
                        ?: product.price?.amountWithCurrency
                        ?: ""
               text = context.getString(R.string.ftue_new_upsell_billing_price_free_trial_v2, UtilKotlin.getTrialPeriodText(product.price ?: throw IllegalArgumentException("Required value was null.")), amount, periodWord)
            } else if ((product.price?.billingCycleCount ?: 0) > 0) {
                // Example: 3 cycles of a monthly product give "months" as periodCount, and the
                // label shows the discounted price, 3, "months", the base price and "month".
                val cycleCount = (product.price?.billingCycleCount ?: 1).coerceAtLeast(1)
                val discountedPrice =
                    product.price
                        ?: throw IllegalArgumentException("Required value was null.")
                val newPrice = discountedPrice.amountWithCurrencyOrg
                    ?: discountedPrice.amountWithCurrency
                val basePrice =
                    product.nonDiscountedProduct?.price?.amountWithCurrencyOrg
                        ?: product.price?.basePriceAmountWithCurrency
                        ?: product.price?.amountWithCurrencyOrg
                        ?: product.price?.amountWithCurrency
                        ?: ""
                val periodCount = periodWordWithCount(periodWord, cycleCount)
                text = context.getString(
                    R.string.ftue_new_upsell_billing_price_discount_v3,
                    "$newPrice",
                    cycleCount,
                    periodCount,
                    basePrice,
                    periodWord
                )

            } else {
                if (styleVersion == "v2") {
                    text = context.getString(R.string.ftue_new_upsell_billing_price_v2)
                } else {
                    text = context.getString(
                        R.string.subscription_yearly_only_price_v2,
                        (product.price ?: throw IllegalArgumentException("Required value was null.")).amountWithCurrency,
                        periodWord
                    )
                }
            }
        }
        priceLabel.text = text
    }

    // Same three cases as updatePriceLabelText, but using the limited-popup strings, and with an
    // empty label when there is no price.
    private fun updateLimitedPopupPriceLabelText(product: Product) {
        val priceLabel = textById["price_label"] ?: return
        val context = root.context
        val price = product.price
        val periodWord = PreferredSkuUtils.periodFromDays(context, product.days)
            ?: context.getString(R.string.upgrade_to_yearly_year_word)

        val text: String = when {
            price == null -> ""
            price.amount.compareTo(BigDecimal.ZERO) == 0 -> {
                val trialLabel = UtilKotlin.getTrialPeriodText(price)
                val strikePrice = price.basePriceAmountWithCurrency
                    ?: price.amountWithCurrencyOrg
                    ?: price.amountWithCurrency
                    ?: ""
                context.getString(R.string.ftue_billing_limited_popup_price_label_free_trial,
                    trialLabel, strikePrice, periodWord)
            }
            (price.billingCycleCount ?: 0) > 0 -> {
                val periodLabel = discountPeriodText(product)
                val discounted = price.amountWithCurrencyOrg
                    ?: price.amountWithCurrency
                val original = product.nonDiscountedProduct?.price?.amountWithCurrencyOrg
                    ?: price.basePriceAmountWithCurrency
                    ?: price.amountWithCurrencyOrg
                    ?: price.amountWithCurrency
                    ?: ""
                context.getString(R.string.ftue_billing_limited_popup_price_label_discount,
                    periodLabel, discounted, original, periodWord)
            }
            else -> {
                val currentPrice = price.amountWithCurrency
                context.getString(R.string.ftue_billing_limited_popup_price_label_no_offer,
                    currentPrice, periodWord)
            }
        }

        priceLabel.text = text
    }

    // Adds an English plural "s" to the period word when more than one cycle applies.
    private fun periodWordWithCount(basePeriodWord: String, cycleCount: Int): String {
        // Example: "year" with 3 cycles in English becomes "years"; "months" stays as it is; any
        // non-English locale keeps the word unchanged.
        if (cycleCount <= 1) return basePeriodWord
        val locale = root.resources.configuration.locales[0]
        val isEnglish = locale.language.equals("en", ignoreCase = true)
        if (!isEnglish) return basePeriodWord
        return if (basePeriodWord.endsWith("s")) basePeriodWord else "${basePeriodWord}s"
    }

    // No price and no discount both show the generic alert title, and a zero amount shows the
    // free-trial title. A discount shows a two-line headline with the old price struck through.
    private fun updateHeadlineText(product: Product) {
        val headlineView = textById["daily_price_headline"] ?: return
        val context = root.context
        val price = product.price

        if (price == null) {
            headlineView.text =
                context.getString(R.string.ftue_billing_limited_popup_alert_title)
            return
        }

        if (price.amount.compareTo(BigDecimal.ZERO) == 0) {
            headlineView.text =
                context.getString(R.string.ftue_billing_limited_popup_alert_title_for_free_trial)
            return
        }

        val hasDiscount = (price.billingCycleCount ?: 0) > 0
        if (!hasDiscount) {
            headlineView.text =
                context.getString(R.string.ftue_billing_limited_popup_alert_title)
            return
        }

        val discountPeriod = discountPeriodText(product)
        val line1 =
            context.getString(R.string.ftue_billing_limited_popup_headline_discount_line1, discountPeriod)

        val originalPrice = product.nonDiscountedProduct?.price?.amountWithCurrencyOrg
            ?: price.basePriceAmountWithCurrency
            ?: price.amountWithCurrencyOrg
            ?: ""
        val discountedPrice = price.amountWithCurrencyOrg ?: price.amountWithCurrency

        // Example: line1, a newline, then "~~$99.99~~  →  $49.99"; the ~~ markers become a
        // strikethrough span over $99.99.
        val line2Markdown = "$line1\n~~$originalPrice~~  →  $discountedPrice"
        headlineView.text = DynamicStringTokenResolver.applyStrikethroughMarkup(
            line2Markdown,
            context
        )
    }

    // Example: 3 cycles of a monthly product give "3 months". A count of 1, or a missing or
    // non-positive count, gives just "month".
    private fun discountPeriodText(product: Product): String {
        val cycleCount = (product.price?.billingCycleCount ?: 1).coerceAtLeast(1)
        val periodWord = PreferredSkuUtils.periodFromDays(root.context, product.days)
            ?: root.context.getString(R.string.upgrade_to_yearly_year_word)
        val pluralPeriod = periodWordWithCount(periodWord, cycleCount)
        return if (cycleCount > 1) "$cycleCount $pluralPeriod" else periodWord
    }

    // Uses the same three-way split as the CTA. The saved value is the trial period text for a
    // trial, the percent for a discount, and empty otherwise.
    private fun savePurchaseBtnTextInPrefs(product: Product) {
        val context = root.context
        if (product.price == null) {
            PreferenceHelper.setOfferTypeForYearlySubscription(
                context,
                PreferenceHelper.SubscriptionOfferType.NO_OFFER
            )
            PreferenceHelper.setOfferValueForYearlySubscription(context, "")
            return
        }

        val price = product.price
            ?: throw IllegalArgumentException("Required value was null.")
        if (price.amount.compareTo(BigDecimal.ZERO) == 0) {
            PreferenceHelper.setOfferTypeForYearlySubscription(
                context,
                PreferenceHelper.SubscriptionOfferType.FREE_TRIAL
            )
            val trialPeriodText = UtilKotlin.getTrialPeriodText(
                product.price ?: throw IllegalArgumentException("Required value was null.")
            )
            PreferenceHelper.setOfferValueForYearlySubscription(context, trialPeriodText)
        } else if ((product.price?.billingCycleCount ?: 0) > 0) {
            PreferenceHelper.setOfferTypeForYearlySubscription(
                context,
                PreferenceHelper.SubscriptionOfferType.DISCOUNT
            )
            val discountPercent = UtilKotlin.getDiscountPercent(
                product.price ?: throw IllegalArgumentException("Required value was null.")
            )
            PreferenceHelper.setOfferValueForYearlySubscription(context, "$discountPercent%")
        } else {
            PreferenceHelper.setOfferTypeForYearlySubscription(
                context,
                PreferenceHelper.SubscriptionOfferType.NO_OFFER
            )
            PreferenceHelper.setOfferValueForYearlySubscription(context, "")
        }
    }

    // ===== Row builders =====

    private fun buildSwitch(row: DynamicRow): LinearLayout {
        // Rows without an id all share the empty key, so their state, icon and label entries
        // overwrite each other.
        val id = row.id ?: ""
        // Precedence: the host state from setInitialSwitchStates, then a defaultValue of "on"
        // (ignoring case), otherwise off. The result is written back, so getSwitchStates includes
        // every built switch.
        val initialValue = switchStates[id] ?: row.defaultValue?.equals("on", ignoreCase = true) ?: false
        switchStates[id] = initialValue

        val isVertical = row.axis != "horizontal"
        val container = LinearLayout(root.context).apply {
            orientation = if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_HORIZONTAL

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Weight 1 lets sibling switches in a horizontal stack share the width equally.
                weight = 1f
            }

        }
        val iconSizeDp = row.switchIconSize ?: 40
        val iconSizePx = dp(iconSizeDp)
        val icon = ImageView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        applySwitchIcon(icon, row, initialValue)
        val label = buildSwitchLabel(row, initialValue, if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
        switchIcons[id] = icon
        switchLabels[id] = label
        switchRows[id] = row
        container.setOnClickListener { toggleSwitch(id) }
        container.addView(icon)
        container.addView(label)
        applyRowBackground(container, row)
        return container
    }

    // The gap goes above the label in vertical layout and to its left in horizontal layout, with 4
    // passed to the resolver as the default.
    private fun buildSwitchLabel(row: DynamicRow, isOn: Boolean, orientation: Int): TextView {
        val spacingDp = dp(
            DynamicDimensionResolver.resolve(
                row.itemSpacing, screenWidthDp, screenHeightDp, 4
            )
        )
        val label = TextView(root.context).apply {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (orientation == LinearLayout.VERTICAL) {
                params.topMargin = spacingDp
            } else {
                params.leftMargin = spacingDp
            }
            layoutParams = params
            text = resolveText(row.text)
            applyTextSize(this, row.textSize?.toFloatOrNull() ?: 14f)
            gravity = Gravity.CENTER
            typeface = resolveTypefaceForStyle(row.style)
            setTextColor(resolveSwitchLabelColor(row, isOn))
        }
        return label
    }

    // Each state color falls back to textColor and then to dark gray when it is missing or
    // invalid.
    private fun resolveSwitchLabelColor(row: DynamicRow, isOn: Boolean): Int {
        val onColor = parseColorOrNull(row.switchOnLabelColor)
        val offColor = parseColorOrNull(row.switchOffLabelColor)
        if (onColor == null && offColor == null) {
            return parseColorOrDefault(row.textColor, Color.DKGRAY)
        }
        val fallback = parseColorOrDefault(row.textColor, Color.DKGRAY)
        return if (isOn) onColor ?: fallback else offColor ?: fallback
    }

    // ════════════════════════════════════════════════════════════════
    //  Switch
    // ════════════════════════════════════════════════════════════════

    private fun toggleSwitch(switchId: String) {
        // The state flips even when no row is recorded for the id, but the visuals and the
        // listener are updated only when it is.
        val newState = !(switchStates[switchId] ?: false)
        switchStates[switchId] = newState
        val row = switchRows[switchId] ?: return
        switchIcons[switchId]?.let { applySwitchIcon(it, row, newState) }
        switchLabels[switchId]?.setTextColor(resolveSwitchLabelColor(row, newState))
        componentListener?.onSwitchToggled(switchId, newState)
    }

    // On and off each take their own image, with a fixed checked or unchecked drawable as the
    // fallback.
    private fun applySwitchIcon(view: ImageView, row: DynamicRow, isOn: Boolean) {
        loadSwitchIcon(
            imageView = view,
            iconRef = if (isOn) row.switchOnImage else row.switchOffImage,
            fallbackRes = if (isOn) R.drawable.ic_reminder_day_checked else R.drawable.ic_reminder_day_unchecked,
        )
    }

    /**
     * Writes the switch icon described by [iconRef] onto the supplied [ImageView]:
     *
     *  1. **Blank** — the [fallbackRes] drawable is shown.
     *  2. **Bundled** — names known to [resolveDrawableRes] are set as a `R.drawable.*` resource.
     *  3. **Otherwise** — the value is handed to Glide, with [fallbackRes] as placeholder and error image.
     */
    private fun loadSwitchIcon(imageView: ImageView, iconRef: String?, fallbackRes: Int) {
        if (iconRef.isNullOrBlank()) {
            imageView.setImageResource(fallbackRes)
            return
        }

        // Bundled drawable lookup — preferred path
        val resId = resolveDrawableRes(iconRef)
        if (resId != null) {
            imageView.setImageResource(resId)
            return
        }

        // Not a known local asset — load it via Glide
        Glide.with(root.context)
            .load(iconRef)
            .placeholder(fallbackRes)
            .error(fallbackRes)
            .into(imageView)
    }

    // ════════════════════════════════════════════════════════════════
    //  Time Selector
    // ════════════════════════════════════════════════════════════════

    private fun buildTimeSelector(row: DynamicRow): LinearLayout {
        // The row default is parsed only while no hour has been set, so setInitialTime before
        // render wins.
        if (currentHour < 0) parseDefaultTime(row.defaultValue)
        // Stored for the whole instance, so the most recently built selector decides the format
        // for every label.
        secondaryFormat = row.secondaryTimeFormat ?: "hh:mm aa"

        return LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            addView(buildTimePill(row))
            // Render the secondary label by default; only hide when explicitly false.
            if (row.showSecondaryLabel != false) addView(buildTimeSecondaryLabel(row))
        }
    }

    private fun buildTimePill(row: DynamicRow): LinearLayout {
        // Defaults: a light gray border 2 dp wide and a transparent fill.
        val borderColor = parseColorOrNull(row.borderColor) ?: 0xFFCCCCCC.toInt()
        val bgColor = parseColorOrNull(row.backgroundColor) ?: Color.TRANSPARENT
        val strokeWidth = dp(row.borderWidth ?: 2)
        // The pill height comes from frame.minHeight, with 48 passed to the resolver as the
        // default.
        val height = DynamicDimensionResolver.resolve(row.frame?.minHeight, screenWidthDp, screenHeightDp, 48)

        return LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(height)
            )
            // 25 is passed to the corner-radius resolver as its smallDefault.
            background = buildBackgroundDrawable(
                cornerRadiusElement = row.cornerRadius,
                fillColor = bgColor, strokeWidthPx = strokeWidth,
                strokeColor = borderColor, smallDefault = 25f,
            )
            // Clip the children to the pill's rounded shape.
            applyCornerClipping(this, row.cornerRadius)
            val sId = row.id ?: ""
            // Reports the current time to the listener. onTimeChanged is the path back for
            // updating the labels.
            setOnClickListener {
                componentListener?.onTimeSelectorTapped(sId, currentHour, currentMinute)
            }
            val labelView = TextView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                text = formatTime12h(currentHour, currentMinute)
                setTextColor(parseColorOrDefault(row.textColor, Color.BLACK))
                applyTextSize(this, row.textSize?.toFloatOrNull() ?: 16f)
                typeface = resolveTypefaceForStyle(row.style)
                gravity = Gravity.CENTER
            }
            // Kept so onTimeChanged can update it; a second time selector replaces this reference.
            timeDisplayText = labelView
            addView(labelView)
        }
    }

    // Shows the same formatted time as the pill, in its own color and size, and is kept for
    // onTimeChanged.
    private fun buildTimeSecondaryLabel(row: DynamicRow): TextView {
        val spacingPx = dp(DynamicDimensionResolver.resolve(row.itemSpacing, screenWidthDp, screenHeightDp, 4))
        // Secondary alignment defaults to the end; only an explicit "leading"/"start"
        // or "center" overrides it.
        val gravity = when (row.secondaryTextAlignment) {
            "leading", "start" -> Gravity.START
            "center"           -> Gravity.CENTER
            else               -> Gravity.END  // "trailing", "end", or unspecified
        }

        return TextView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = spacingPx }
            text = formatTime12h(currentHour, currentMinute)
            setTextColor(parseColorOrDefault(row.secondaryTextColor ?: "#666666", Color.DKGRAY))
            applyTextSize(this, row.secondaryTextSize?.toFloatOrNull() ?: 13f)
            this.gravity = gravity
            time12hLabel = this
        }
    }

    // Example: "07:30" gives 7 and 30. "7" gives 10:00. "ab:15" gives 10 and 15, since each part
    // falls back on its own.
    private fun parseDefaultTime(raw: String?) {
        if (raw.isNullOrBlank()) { currentHour = 10; currentMinute = 0; return }
        val parts = raw.split(":")
        if (parts.size == 2) {
            currentHour = parts[0].toIntOrNull() ?: 10
            currentMinute = parts[1].toIntOrNull() ?: 0
        } else { currentHour = 10; currentMinute = 0 }
    }

    // Both time labels use secondaryFormat, so the pill and the secondary label always show the
    // same string.
    private fun formatTime12h(hour: Int, minute: Int): String =

        TimeUtils.getTimeInFormat(hour, minute, secondaryFormat)

    // ════════════════════════════════════════════════════════════════
    //  Selection Group — list / grid with single- & multi-select
    // ════════════════════════════════════════════════════════════════

    /**
     * Builds the [View] that hosts a `selection_group` row.
     *
     * Layout structure:
     *  ```
     *  LinearLayout(VERTICAL)
     *   ├─ TextView (group label, when present)
     *   └─ one cell per item (list), or one horizontal LinearLayout per grid row
     *  ```
     *
     * Selection state and tap callbacks are wired per cell. The result is wrapped by
     * [wrapWithHeightCap] when the frame declares a height limit.
     */
    private fun buildSelectionGroup(row: DynamicRow): View {
        // Rows of type checkbox allow several selections; radio rows keep at most one.
        val isMultiSelect = row.type?.lowercase(Locale.US) == "checkbox"
        val items = row.items ?: emptyList()
        val rowKey = row.id ?: ""

        // Seed selection set from provider (multi) or initial index (single)
        val selectedIndices = mutableSetOf<Int>()
        val externallySelected = selectionGroupValueProvider?.invoke(row)
        if (externallySelected != null) {
            for (idx in externallySelected) {
                if (idx in items.indices) selectedIndices.add(idx)
            }
        } else {
            val initialIdx = row.selectedIndex ?: -1
            if (initialIdx in items.indices) selectedIndices.add(initialIdx)
        }
        // This set instance is the one that taps mutate and that the query methods read.
        selectionGroupSelectedIndices[rowKey] = selectedIndices

        // A missing or non-positive column count gives a one-column list.
        val columnCount = row.columns?.takeIf { it > 0 } ?: 1
        val isGrid = columnCount > 1
        // Spacing between cells, resolved against the screen size; 8 dp when unset.
        val paddingPx = dp(row.spacing?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) } ?: 8)

        val container = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        // Group label — optional header above the cells
        row.label?.let { labelText ->
            container.addView(TextView(root.context).apply {
                text = resolveText(labelText)
                setTextColor(parseColorOrDefault(row.labelColor, Color.WHITE))
                applyTextSize(this, row.labelTextSize?.toFloatOrNull() ?: 14f)
                typeface = resolveTypefaceForStyle(row.style)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = paddingPx }
            })
        }

        val cellViews = mutableListOf<View>()
        selectionGroupCellViews[rowKey] = cellViews

        // Each cell is added to cellViews in index order (row-major in grids), so a position in
        // cellViews equals the item index used by the theming methods.
        val onCellTap: (View, Int) -> Unit = { cellView, cellIndex ->
            cellView.setOnClickListener {
                onSelectionCellTapped(rowKey, cellIndex, row, items, isMultiSelect)
            }
            cellViews.add(cellView)
        }

        if (isGrid) {
            buildSelectionGrid(container, row, columnCount, paddingPx, onCellTap)
        } else {
            buildSelectionList(container, row, paddingPx, onCellTap)
        }

        // Apply initial selection theming
        if (selectedIndices.isNotEmpty()) {
            // Theming and the callback run here only when something is selected. Otherwise the
            // cells keep the unselected look applied in buildSelectionCell, and no initial
            // callback fires.
            applySelectionTheme(rowKey, row.itemThemes)
            fireSelectionCallback(rowKey, items, isMultiSelect)
        }

        // Recorded so selectedIntValue and selectedIntValues can find the row's items.
        row.id?.let { rowById[it] = row }
        return wrapWithHeightCap(container, row)
    }

    /**
     * Wraps the freshly-built selection-group [container] in a [NestedScrollView]
     * when the JSON declared a positive height or maxHeight. Once laid out, the scroll
     * view is limited to that height if the content is taller, so long option lists
     * scroll inside the constrained area.
     *
     * The chosen cap is the **smaller** of any declared `frame.height` / `frame.max_height`
     * — when only one is set we use it as-is.
     *
     * Without a declared cap the container is returned unchanged.
     */
    private fun wrapWithHeightCap(container: LinearLayout, row: DynamicRow): View {
        val frame = row.frame
        val height    = frame?.height?.let    { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        val maxHeight = frame?.maxHeight?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        // Example: height 300 and maxHeight 200 give a cap of 200 dp. Non-positive values are
        // ignored, and with no positive value the container is returned without a scroll view.
        val capDp = listOfNotNull(height, maxHeight).filter { it > 0 }.minOrNull() ?: return container

        val capPx = dp(capDp)
        val scrollView = NestedScrollView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            isNestedScrollingEnabled = true
            addView(container)
        }
        // After the container has been laid out, lock the scroll view at the cap
        // height when the content exceeds it.
        scrollView.post {
            // Checked once, one frame after layout. Shorter content keeps the wrap-content height,
            // and content that grows later is not re-checked.
            if (container.height > capPx) {
                scrollView.layoutParams.height = capPx
                scrollView.requestLayout()
            }
        }
        return scrollView
    }

    /**
     * Vertical list layout — each option is a full-width row, separated from the
     * previous one by [paddingPx].
     */
    private fun buildSelectionList(
        container: LinearLayout,
        row: DynamicRow,
        paddingPx: Int,
        onCellTap: (View, Int) -> Unit,
    ) {
        // The first cell has no top margin; every later cell is separated by paddingPx.
        row.items.orEmpty().forEachIndexed { index, item ->
            val cell = buildSelectionCell(row, item, index)
            onCellTap(cell, index)
            container.addView(cell, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).also { if (index > 0) it.topMargin = paddingPx })
        }
    }

    /**
     * Grid layout — N columns × ceil(items / N) rows. Cells share width equally via
     * `LinearLayout.LayoutParams(0, WRAP_CONTENT, weight=1f)`.
     *
     * On the last row, blank [View] placeholders pad the missing cells so the
     * trailing items don't stretch to fill the empty space.
     */
    private fun buildSelectionGrid(
        container: LinearLayout,
        row: DynamicRow,
        columnCount: Int,
        paddingPx: Int,
        onCellTap: (View, Int) -> Unit,
    ) {
        val items = row.items.orEmpty()
        // Example: 5 items in 2 columns give rows [0,1], [2,3] and [4], and the last row gets one
        // placeholder.
        val rowGroups = items.chunked(columnCount)

        rowGroups.forEachIndexed { rowIdx, groupItems ->
            val horizontalRow = LinearLayout(root.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { if (rowIdx > 0) topMargin = paddingPx }
            }

            groupItems.forEachIndexed { colIdx, item ->
                val globalIndex = rowIdx * columnCount + colIdx
                // Row-major index; for example row 2, column 0 in a 2-column grid is item 4.
                val cell = buildSelectionCell(row, item, globalIndex)
                onCellTap(cell, globalIndex)
                horizontalRow.addView(cell, LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f,
                ).also { if (colIdx > 0) it.leftMargin = paddingPx })
            }

            // Pad incomplete last row with non-clickable transparent placeholders so the
            // trailing items keep their column width instead of stretching.
            val missingCount = columnCount - groupItems.size
            // Every chunk holds at least one item, so each placeholder gets the same left gap as a
            // real cell.
            repeat(missingCount) { pad ->
                val placeholder = View(root.context)
                horizontalRow.addView(placeholder, LinearLayout.LayoutParams(
                    0, 0, 1f,
                ).also { if (groupItems.size + pad > 0) it.leftMargin = paddingPx })
            }

            container.addView(horizontalRow)
        }
    }

    // --- Selection group rendering ---

    private fun buildSelectionCell(templateRow: DynamicRow, item: DynamicRow, index: Int): View {
        val itemUI = templateRow.itemUI
        val itemThemes = templateRow.itemThemes
        // Reads the set seeded in buildSelectionGroup, so initially selected cells are built with
        // the selected theme.
        val isSelected = selectionGroupSelectedIndices[templateRow.id ?: ""]?.contains(index) == true
        val cell = if (isSelected) itemThemes?.selected else itemThemes?.unselected
        val cellCornerRadius = itemUI?.cornerRadius ?: templateRow.cornerRadius

        val container = LinearLayout(root.context).apply {
            orientation = if (itemUI?.axis == "horizontal") {
                LinearLayout.HORIZONTAL
            } else {
                LinearLayout.VERTICAL
            }
            gravity = when (itemUI?.alignment ?: templateRow.alignment) {
                "center" -> Gravity.CENTER
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
            // Always a GradientDrawable, with a transparent fill. applyThemeToCell relies on that
            // type to change the fill and border.
            background = buildBackgroundDrawable(cellCornerRadius, 0)
        }

        applyCornerClipping(container, cellCornerRadius)
        itemUI?.contentInset?.let { applyInsets(container, it) }

        val templateRows = itemUI?.items
        // With template rows the cell is built from them; otherwise a single text from the item's
        // source field or name is shown.
        if (itemUI != null && !templateRows.isNullOrEmpty()) {
            populateCellFromTemplate(container, templateRows, itemUI, item, itemThemes)
        } else {
            populateCellFallback(container, item, templateRow)
        }

        applyThemeToCell(container, cell, hasThemeImageData(itemThemes))

        itemUI?.frame?.let { frame ->
            frame.minHeight?.let {
                val minHeightDp = DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)
                container.minimumHeight = dp(minHeightDp)
            }
            frame.height?.let {
                val heightDp = DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)
                if (heightDp > 0) {
                    container.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(heightDp),
                    )
                }
            }
        }

        // The tag holds the item index; the child views carry row ids set by setViewTags.
        container.tag = index
        return container
    }

    // Each template row is copied with the item's data and built through buildRow, so nested rows
    // get the same handling as top-level rows, including id recording.
    private fun populateCellFromTemplate(
        container: LinearLayout,
        templateRows: List<DynamicRow>,
        template: DynamicRow,
        item: DynamicRow,
        themes: DynamicItemThemes?,
    ) {
        val themePlaceholders = buildThemePlaceholderSet(themes)

        for (templateChild in templateRows) {
            val row = substituteItemData(templateChild, item)
            val childView = buildRow(row)
            // The tags let applyThemeToDescendants pick titleColor or subtitleColor for TextViews
            // whose row id is title or subtitle.
            setViewTags(childView, row)

            if (isThemeDrivenImage(templateChild, themePlaceholders)) {
                collectThemeDrivenImages(childView)
            }

            val childLp = when (val lp = childView.layoutParams) {
                is LinearLayout.LayoutParams -> lp
                else -> LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
            applyFrame(childLp, childView, row, container.orientation)
            container.addView(childView, childLp)
        }

        // Spacing is applied after all the children have been added.
        applyRowSpacing(container, template.itemSpacing ?: template.spacing)
    }

    // Shows the item field named by the parent's source, then the item name, then an empty string.
    private fun populateCellFallback(container: LinearLayout, item: DynamicRow, parentRow: DynamicRow) {
        val fieldValue = resolveItemField(item, parentRow.source)
            ?: item.name
            ?: ""
        container.addView(TextView(root.context).apply {
            text = fieldValue
            setTextColor(parseColorOrDefault(parentRow.textColor, Color.BLACK))
            applyTextSize(this, parentRow.textSize?.toFloatOrNull() ?: 16f)
            typeface = resolveTypefaceForStyle(parentRow.style)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        })
    }

    // Example: a text template with source "name" and an item named Yoga gets the text "Yoga"; an
    // image template with source "image" gets the item url as its url. Nested template items are
    // copied the same way.
    private fun substituteItemData(template: DynamicRow, item: DynamicRow): DynamicRow {
        val sourceValue = resolveItemField(item, template.source)
        val isImage = template.type?.lowercase(Locale.US) == "image"
        return template.copy(
            text = if (isImage || sourceValue == null) template.text else JsonPrimitive(sourceValue),
            url = if (isImage && sourceValue != null) sourceValue else template.url,
            items = template.items?.map { substituteItemData(it, item) } ?: template.items,
        )
    }

    // Pairs child views with row items by position and stops at the shorter list.
    private fun setViewTags(view: View, dynamicRow: DynamicRow) {
        view.tag = dynamicRow.id
        if (view !is ViewGroup || dynamicRow.items.isNullOrEmpty()) return
        val children = dynamicRow.items!!
        val childCount = minOf(view.childCount, children.size)
        for (i in 0 until childCount) {
            setViewTags(view.getChildAt(i), children[i])
        }
    }

    // Unknown or missing sources give null. "image" and "icon" fall back to the item placeholder,
    // and "text" gives null when it resolves blank.
    private fun resolveItemField(item: DynamicRow, source: String?): String? =

        when (source?.lowercase(Locale.US)) {
            "name" -> item.name
            "text" -> resolveText(item.text)?.takeIf { it.isNotBlank() }
            "image" -> item.url ?: item.placeholder
            "icon" -> item.icon ?: item.placeholder
            "value" -> item.value
            "title" -> item.title
            "url" -> item.url
            else -> null
        }

    /** Handles a tap on a selection cell: updates selection state, repaints changed cells, fires callbacks and the row action. */
    private fun onSelectionCellTapped(
        rowId: String,
        index: Int,
        template: DynamicRow,
        items: List<DynamicRow>,
        isMultiSelect: Boolean,
    ) {
        // In single-select mode, tapping the selected cell keeps it selected, yet the callback and
        // the row action still run.
        val indices = selectionGroupSelectedIndices[rowId] ?: return
        val previousIndices = indices.toSet()

        if (isMultiSelect) {
            if (index in indices) indices.remove(index) else indices.add(index)
        } else {
            indices.clear()
            indices.add(index)
        }

        // Example: single-select with {1} selected and a tap on 3 gives {3}, so only cells 1 and 3
        // are repainted.
        val changedIndices = previousIndices.symmetricDifference(indices)
        applySelectionThemeForIndices(rowId, template.itemThemes, changedIndices)
        fireSelectionCallback(rowId, items, isMultiSelect)
        template.action?.let { executeActionById(it) }
    }

    /** Elements contained in exactly one of the two sets. */
    private fun Set<Int>.symmetricDifference(other: Set<Int>): Set<Int> =
        (this - other) + (other - this)

    /** Repaints ALL cells for a row's selection group. */
    private fun applySelectionTheme(rowId: String, themes: DynamicItemThemes?) {
        // Without themes nothing is repainted and the cells keep their build-time look.
        themes ?: return
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return
        val views = selectionGroupCellViews[rowId] ?: return
        val hasImageData = hasThemeImageData(themes)
        views.forEachIndexed { i, view ->
            applyThemeToCell(view, if (i in selectedIndices) themes.selected else themes.unselected, hasImageData)
        }
    }

    /** Repaints ONLY the cells whose index is in [changedIndices]. */
    private fun applySelectionThemeForIndices(
        rowId: String,
        themes: DynamicItemThemes?,
        changedIndices: Set<Int>,
    ) {
        // Indices with no recorded cell are skipped.
        themes ?: return
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return
        val views = selectionGroupCellViews[rowId] ?: return
        val hasImageData = hasThemeImageData(themes)
        for (i in changedIndices) {
            val view = views.getOrNull(i) ?: continue
            val theme = if (i in selectedIndices) themes.selected else themes.unselected
            applyThemeToCell(view, theme, hasImageData)
        }
    }

    /** True when the JSON has themes with actual image content (URL or placeholder drawable). */
    private fun hasThemeImageData(themes: DynamicItemThemes?): Boolean {
        // True when either state carries an image url or placeholder. Theme-driven images are
        // swapped only then.
        themes ?: return false
        return !themes.selected?.imageUrl.isNullOrBlank()
            || !themes.selected?.imagePlaceholder.isNullOrBlank()
            || !themes.unselected?.imageUrl.isNullOrBlank()
            || !themes.unselected?.imagePlaceholder.isNullOrBlank()
    }

    /** Collects the placeholder names referenced by theme selected/unselected states. */
    private fun buildThemePlaceholderSet(themes: DynamicItemThemes?): Set<String> {
        val placeholders = mutableSetOf<String>()
        themes?.selected?.imagePlaceholder?.let { placeholders.add(it) }
        themes?.unselected?.imagePlaceholder?.let { placeholders.add(it) }
        return placeholders
    }

    /** Returns true if this template image row is theme-driven (has a theme placeholder, is empty, etc.). */
    private fun isThemeDrivenImage(templateRow: DynamicRow, themePlaceholders: Set<String>): Boolean {
        // Example: an image template whose placeholder is one of the theme placeholders qualifies,
        // and so does one with no placeholder, url or source. An image with a fixed url does not.
        if (templateRow.type?.lowercase(Locale.US) != "image") return false
        val placeholder = templateRow.placeholder
        if (placeholder != null && placeholder in themePlaceholders) return true
        if (placeholder == null && templateRow.url == null && templateRow.source == null) return true
        return false
    }

    /** Recursively collects ImageView instances that are theme-driven. */
    private fun collectThemeDrivenImages(view: View) {
        // Stops at the first ImageView on each branch and descends through groups only.
        if (view is ImageView) {
            themeDrivenImageViews.add(view)
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectThemeDrivenImages(view.getChildAt(i))
            }
        }
    }

    /** Applies the given theme state to a cell's background fill, border, and descendant text colors and images. */
    private fun applyThemeToCell(cellView: View, theme: DynamicItemTheme?, hasThemeImageData: Boolean = false) {
        (cellView.background as? GradientDrawable)?.apply {
            // Acts only on GradientDrawable backgrounds. A missing color or width gives a
            // transparent fill and a 0-width border.
            setColor(parseColorOrNull(theme?.backgroundColor) ?: Color.TRANSPARENT)
            val borderWidth = theme?.borderWidth?.toInt() ?: 0
            val borderColor = parseColorOrNull(theme?.borderColor) ?: Color.TRANSPARENT
            setStroke(dp(borderWidth), borderColor)
        }

        theme?.let { applyThemeToDescendants(cellView, it, hasThemeImageData) }
    }

    // TextViews take titleColor, subtitleColor or textColor according to their tag. A missing or
    // invalid color leaves the current color unchanged.
    private fun applyThemeToDescendants(view: View, theme: DynamicItemTheme, hasThemeImageData: Boolean = false) {
        if (view is TextView) {
            val color = when (view.tag) {
                "title" -> theme.titleColor
                "subtitle" -> theme.subtitleColor
                else -> theme.textColor
            }
            parseColorOrNull(color)?.let { view.setTextColor(it) }
        }

        // Only images collected as theme-driven are changed, and only when the themes carry image
        // data.
        if (view is ImageView && hasThemeImageData && view in themeDrivenImageViews) {
            val themeUrlString = theme.imageUrl
            val themePlaceholderRes = resolveDrawableRes(theme.imagePlaceholder)

            if (themePlaceholderRes != null) {
                view.setImageResource(themePlaceholderRes)
            }

            // A url that names a bundled drawable is set directly; other urls load through Glide
            // with the theme placeholder as the loading and error image when there is one.
            if (!themeUrlString.isNullOrBlank()) {
                val resId = resolveDrawableRes(themeUrlString)
                if (resId != null) {
                    view.setImageResource(resId)
                } else {
                    val req = Glide.with(root.context).load(themeUrlString)
                    if (themePlaceholderRes != null) {
                        req.placeholder(themePlaceholderRes).error(themePlaceholderRes).into(view)
                    } else {
                        req.into(view)
                    }
                }
            } else if (themePlaceholderRes == null) {
                // With neither a url nor a placeholder the image is cleared.
                view.setImageDrawable(null)
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyThemeToDescendants(view.getChildAt(i), theme, hasThemeImageData)
        }
    }

    /**
     * Fires the appropriate callback after a selection-group change.
     *
     * For single-select groups: finds the selected item (index -1 when none) and passes its
     * value and int value to onRadioItemSelected.
     *
     * For multi-select groups: passes all selected item indices to onCheckboxSelectionChanged.
     */
    private fun fireSelectionCallback(
        rowId: String,
        items: List<DynamicRow>,
        isMultiSelect: Boolean,
    ) {
        // Single-select reports the first index, or -1 with null value and int value when nothing
        // is selected. Multi-select reports a copy of the whole set.
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return

        if (isMultiSelect) {
            componentListener?.onCheckboxSelectionChanged(rowId, selectedIndices.toSet())
        } else {
            val selectedIndex = selectedIndices.firstOrNull() ?: -1
            val selectedItem = items.getOrNull(selectedIndex)
            componentListener?.onRadioItemSelected(
                rowId,
                selectedIndex,
                selectedItem?.value,
                selectedItem?.intValue,
            )
        }
    }

    // --- Public query API ---

    /**
     * Returns the int value of the currently selected item in the selection group
     * identified by [rowId], falling back to its value parsed as an int, or null if
     * nothing is selected or neither yields an int.
     */
    fun selectedIntValue(rowId: String): Int? {
        // Returns null for unknown rows or no selection. For checkbox rows the first index is in
        // insertion order, so it is the earliest still-selected tap, not the lowest index.
        val row = rowById[rowId] ?: return null
        val items = row.items ?: return null
        val selectedIndex = selectionGroupSelectedIndices[rowId]?.firstOrNull() ?: return null
        val selectedItem = items.getOrNull(selectedIndex) ?: return null
        return selectedItem.intValue ?: selectedItem.value?.toIntOrNull()
    }

    // Every method has an empty or false default, so a host overrides only the events it needs.
    interface ComponentInteractionListener {
        fun onSwitchToggled(switchId: String, isOn: Boolean) {}
        fun onDropdownItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {}
        fun onRadioItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {}
        fun onCheckboxSelectionChanged(rowId: String, selectedIndices: Set<Int>) {}
        fun onUserActionTriggered(userAction: String) {}
        fun onTimeSelectorTapped(rowId: String, currentHour: Int, currentMinute: Int) {}
        fun onCarouselSlideChanged(slideIndex: Int, slide: DynamicRow) {}
        fun onComponentAction(actionName: String): Boolean = false
        fun onComponentLongPress(buttonId: String): Boolean = false
    }

    /**
     * Returns the currently selected integer values for a selection_group row,
     * in ascending index order.
     */
    fun selectedIntValues(rowId: String): List<Int> {
        // Returns values in ascending index order and drops items that have neither an int value
        // nor a numeric value.
        val row = rowById[rowId] ?: return emptyList()
        val indices = selectionGroupSelectedIndices[rowId] ?: return emptyList()
        return indices.sorted().mapNotNull { idx ->
            row.items?.getOrNull(idx)?.let {
                it.intValue ?: it.value?.toIntOrNull()
            }
        }
    }

    // Replaces the Spinner's own popup with a dialog list. Picking an entry calls setSelection,
    // which reaches the spinner's item-selected listener. Nothing opens when no Activity is found.
    private fun showDropdownPopup(spinner: Spinner, displayItems: List<String>, hasPlaceholder: Boolean, typeface: Typeface, placeholderColor: Int) {
        val activity = findActivity() ?: return

        val adapter = object : ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, displayItems) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                if (view is TextView) {
                    view.typeface = typeface
                    // The row's own color is kept in its tag, so a recycled placeholder row gets it back.
                    if (view.tag == null) view.tag = view.textColors
                    // Row 0 is dimmed when it is the placeholder; every other row returns to the
                    // color saved in its tag.
                    if (hasPlaceholder && position == 0) view.setTextColor(placeholderColor) else view.setTextColor(view.tag as ColorStateList)
                }
                return view
            }
        }
        val dialog = AlertDialog.Builder(activity)
            .setAdapter(adapter) { _, which ->
                spinner.setSelection(which)
            }
            .create()

        dialog.show()
        // Tablet width is applied only after show, and only in constrained landscape.
        if (TabletLayout.isConstrainedLandscape(activity)) {
            TabletDialog.applyWidth(dialog, activity)
        }
    }

    // A Spinner showing an optional placeholder entry followed by the item names, with a colored
    // underline view below it.
    private fun buildDropdown(row: DynamicRow): LinearLayout {
        val context = root.context
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Items shown in the spinner, with the placeholder first when present
        val rawItems = row.items ?: emptyList()
        val displayItems = mutableListOf<String>()

        // Build placeholder for the collapsed state display
        val placeholderRaw = row.placeholderText?.let { resolveText(it) } ?: ""
        val isMandatoryDropdown = row.mandatory == true
        // Mandatory dropdowns mark a non-blank placeholder with a trailing asterisk.
        val placeholderText = if (isMandatoryDropdown && placeholderRaw.isNotBlank()) "$placeholderRaw*" else placeholderRaw
        val hasPlaceholder = placeholderText.isNotBlank()
        if (hasPlaceholder) displayItems.add(placeholderText)

        for (item in rawItems) {
            val text = item.name ?: ""
            displayItems.add(text)
        }

        // Parse styles
        val textColor = parseColorOrDefault(row.textColor, Color.WHITE)
        // Half the text alpha with the same RGB; for example, an opaque text color gives the
        // placeholder an alpha of 127.
        val placeholderColor = Color.argb(
            (Color.alpha(textColor) * 0.5f).toInt(),
            Color.red(textColor),
            Color.green(textColor),
            Color.blue(textColor)
        )
        val underlineColor = parseColorOrNull(row.borderColor) ?: Color.LTGRAY
        val underlineWidthPx = dp(row.borderWidth ?: 1)
        val typeface = resolveTypefaceForStyle(row.style)
        val fontSizeSp = row.textSize?.toFloatOrNull() ?: 14f

        // Create Spinner
        val spinner = Spinner(root.context, Spinner.MODE_DIALOG).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(48)
            )
            background = null
            adapter = object : ArrayAdapter<String>(root.context, android.R.layout.simple_spinner_item, displayItems) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(if (hasPlaceholder && position == 0) placeholderColor else textColor)
                        view.textSize = fontSizeSp
                        view.typeface = typeface
                    }
                    return view
                }
            }.also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            // Selection: offset by 1 if placeholder exists.
            val xmlIndex = row.selectedIndex ?: -1
            if (hasPlaceholder) {
                // Row indices are shifted by the placeholder entry. Example: selectedIndex 2
                // selects spinner position 3, and -1 shows the placeholder. Without a placeholder,
                // -1 selects position 0.
                val spinnerIndex = if (xmlIndex >= 0) xmlIndex + 1 else 0
                setSelection(spinnerIndex)
            } else {
                setSelection(if (xmlIndex < 0) 0 else xmlIndex)
            }

            val rowId = row.id ?: ""
            // The first callback comes from the initial layout selection, not from the user.
            var initialSelectionPending = true
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (initialSelectionPending) {
                        initialSelectionPending = false
                        return
                    }
                    // Choosing the placeholder entry reports nothing.
                    if (hasPlaceholder && position == 0) return
                    // Converts back to the row's item index, removing the placeholder offset.
                    val xmlIndex = if (hasPlaceholder) position - 1 else position
                    val item = rawItems.getOrNull(xmlIndex)
                    // The value falls back to the int value as a string, and to "0" when the item
                    // has neither.
                    val selectedValue = item?.value ?: item?.let { (it.intValue ?: 0).toString() }
                    componentListener?.onDropdownItemSelected(rowId, xmlIndex, selectedValue, item?.intValue)

                    // interpreter_routing: act on selection change
                    row.action?.let { executeActionById(it) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // Intercept touch to show themed popup
            val spinnerRef = this
            // Every touch is consumed, and the dialog opens on ACTION_UP, so the Spinner's own
            // popup never opens.
            setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                    showDropdownPopup(spinnerRef, displayItems, hasPlaceholder, typeface, placeholderColor)
                }
                true
            }
        }
        container.addView(spinner)

        // Bottom underline border
        val underline = View(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                underlineWidthPx
            ).apply {
                topMargin = dp(4)
            }
            setBackgroundColor(underlineColor)
        }
        container.addView(underline)

        // Recorded for lookups by id; dropdown selection itself is not kept in this class.
        row.id?.let { rowById[it] = row }

        return container
    }

    /** Disable/enable a button by its ID (for validation). Alpha is 0.5 when disabled. */
    fun setButtonEnabled(id: String, enabled: Boolean) {
        // Dims the whole view through its alpha, not just the background. Unknown ids are ignored.
        buttonById[id]?.let { btn ->
            btn.isEnabled = enabled
            btn.alpha = if (enabled) 1.0f else 0.5f
        }
    }

    /** Highlights the row's registered phrases in [text]. */
    private fun applyHighlightMarkup(row: DynamicRow, text: CharSequence): CharSequence {
        // Uses the row's highlights, the screen density and this class's typeface resolver.
        return DynamicStringTokenResolver.applyHighlightMarkup(
            text,
            row.highlights,
            root.resources.displayMetrics.density,
            this::resolveTypefaceForStyle
        )
    }

    /**
     * Applies `text_all_caps` and `text_camel_case` formatting. Text that is already
     * [Spanned] is not title-cased, so its spans are kept.
     */
    private fun applyTextCasing(view: TextView, row: DynamicRow) {
        // isAllCaps only changes how the text is displayed. Title case rewrites the text itself,
        // and only when it has no spans.
        view.isAllCaps = row.textAllCaps ?: false
        if (row.textCamelCase == true && view.text !is Spanned) {
            view.text = toTitleCase(view.text.toString())
        }
    }

    /** Converts text to Title Case — first letter of every word uppercase, rest lowercase. */
    private fun toTitleCase(input: String): String {
        // Example: "hELLO wORLD" becomes "Hello World". Only single spaces split words, and
        // lowercasing uses the default locale.
        return input.split(" ").joinToString(" ") { word ->
            word.lowercase().replaceFirstChar { it.titlecase() }
        }
    }

    /** Resolves corner radius DP from a corner_radius JsonElement and converts it to pixels. */
    private fun resolveCornerRadius(element: JsonElement?, smallDefault: Float = 0f): Float {
        // The corner radius is resolved in dp against the screen size, then converted to pixels.
        return dpF(DynamicDimensionResolver.resolveCornerRadiusDp(element, screenWidthDp, screenHeightDp, smallDefault))
    }

    /**
     * Builds a background drawable that supports both fixed dp corner radius and capsule mode.
     */
    private fun buildBackgroundDrawable(
        cornerRadiusElement: JsonElement?,
        fillColor: Int,
        strokeWidthPx: Int = 0,
        strokeColor: Int = 0,
        smallDefault: Float = 0f
    ): GradientDrawable {
        // A capsule radius uses DynamicCapsuleDrawable; any other value becomes a fixed corner
        // radius in pixels.
        if (DynamicDimensionResolver.isCapsule(cornerRadiusElement)) {
            return DynamicCapsuleDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(fillColor)
                if (strokeWidthPx > 0) setStroke(strokeWidthPx, strokeColor)
            }
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resolveCornerRadius(cornerRadiusElement, smallDefault)
            setColor(fillColor)
            if (strokeWidthPx > 0) setStroke(strokeWidthPx, strokeColor)
        }
    }

    // clipToOutline clips the view to its background's outline, so children and images follow the
    // rounded corners.
    private fun applyCornerClipping(view: View, cornerRadiusElement: JsonElement?) {
        if (cornerRadiusElement == null) return
        val clip = DynamicDimensionResolver.isCapsule(cornerRadiusElement)
                || resolveCornerRadius(cornerRadiusElement) > 0f
        if (clip) {
            // Rounded corners: clip the view to its background outline
            view.clipToOutline = true
        }
    }

    /**
     * Applies a background to a view only when backgroundColor or borderColor is present,
     * or when [forceBackground] is true.
     */
    private fun applyRowBackground(view: View, row: DynamicRow, forceBackground: Boolean = false) {
        // Clipping is applied even when no new background is set, in which case it clips to the
        // outline of whatever background the view already has.
        val bgColor = parseColorOrNull(row.backgroundColor)
        val borderColor = parseColorOrNull(row.borderColor)
        val borderWidthPx = row.borderWidth?.let { dp(it) } ?: 0
        if (forceBackground || bgColor != null || borderColor != null) {
            view.background = buildBackgroundDrawable(
                cornerRadiusElement = row.cornerRadius,
                fillColor = bgColor ?: Color.TRANSPARENT,
                strokeWidthPx = borderWidthPx,
                strokeColor = borderColor ?: Color.TRANSPARENT
            )
        }
        // Applied after the background is set, so the clip follows the new rounded shape.
        applyCornerClipping(view, row.cornerRadius)
    }

    /** Converts a dp value to pixels. */
    private fun dp(value: Int): Int = (value * root.resources.displayMetrics.density).toInt()

    /** Converts a dp value (Float) to pixels. */
    private fun dpF(value: Float): Float = value * root.resources.displayMetrics.density
}
