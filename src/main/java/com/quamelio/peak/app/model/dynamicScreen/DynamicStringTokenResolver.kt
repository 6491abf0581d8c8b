package com.quamelio.peak.app.model.dynamicScreen

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Three-phase engine for resolving `{token}` placeholders in localized strings
 * within dynamic screen templates.
 *
 * Phase 1 — [resolve]: Replaces `{token_name}` placeholders with values from a caller-supplied
 *            map. Unknown tokens are stripped and the result is sanitized (extra spaces,
 *            leading/trailing whitespace).
 *
 * Phase 2 — [buildTokenMap] + [resolveString]: Constructs the token map from a [Product]
 *            according to the offer scenario (free trial, discount, or plain plan),
 *            then resolves a string resource in one step.
 *
 * Phase 3 — [resolveToSpannable] / [applyStrikethroughMarkup] / [applyHighlightMarkup] /
 *            [resolveStringToSpannable]: Handles styling syntax:
 *            - `~~text~~` renders as thick strikethrough text (for price cards)
 *            - `**text**` renders as styled inline text, bold by default (for description highlights)
 *
 * Supported tokens:
 *   {full_price}               — Plan price with currency (from [nonDiscountedProduct] when available)
 *   {discounted_price}         — Discounted price with currency
 *   {discount}                 — Discount percentage (e.g., "49%")
 *   {offer_duration}           — Formatted offer period (e.g., "1 Week", "3 Months")
 *   {plan_duration}            — Plan period label, or empty if unavailable
 *   {full_price_in_days}       — Price divided by the days in the plan period, formatted with currency
 *   {full_price_in_weeks}      — Price divided by the weeks in the plan period, formatted with currency
 *   {full_price_in_months}     — Price divided by the months in the plan period, formatted with currency
 *   {full_price_in_years}      — Price for a full year, formatted with currency
 *   {strikeout_full_price}     — Same as {full_price} — use with `~~...~~` for strikethrough
 */
object DynamicStringTokenResolver {

    private const val TAG = "DynamicStringToken"

    /**
     * Only lowercase letters and underscores form a token name, so `{Price}` or `{a1}` is left
     * untouched by both resolve and containsTokens.
     */
    private val TOKEN_PATTERN = Regex("\\{([a-z_]+)\\}")
    /**
     * The lazy `.+?` makes `~~a~~ and ~~b~~` two separate spans. Empty `~~~~` is not matched, and
     * `.` stops a span from crossing a line break.
     */
    private val STRIKETHROUGH_PATTERN = Regex("~~(.+?)~~")
    private val HIGHLIGHT_PATTERN = Regex("\\*\\*(.+?)\\*\\*")
    /**
     * Only runs of plain spaces are collapsed; tabs and newlines are kept.
     */
    private val EXTRA_SPACES = Regex(" {2,}")

    /**
     * Calendar approximations. A monthly product is divided by 30 days, 4 weeks or 1 month. Any
     * other product is divided by 365, 52 or 12.
     */
    private const val WEEKS_IN_MONTH = 4L
    private const val WEEKS_IN_YEAR = 52L
    private const val MONTHS_IN_YEAR = 12L
    private const val DAYS_IN_MONTH = 30L
    private const val DAYS_IN_YEAR = 365L

    /**
     * Converted with the screen density, e.g. 3dp at density 2.0 gives a 6px line.
     */
    private const val STRIKETHROUGH_THICKNESS_DP = 3f

    /**
     * Classifies a [Product] into one of the three known [OfferScenario] values.
     *
     * Detection logic:
     * - Free trial: price amount is zero.
     * - Discount: price has billing cycles remaining (intro pricing phase active).
     * - Plain: everything else (standard subscription without discounts).
     */
    fun detectScenario(product: Product?): OfferScenario {
        // A null product or null price counts as no offer.
        val price = product?.price ?: return OfferScenario.NO_OFFER
        return when {
            // compareTo ignores scale, so `0.00` is zero here; equals would treat `0.00` and `0`
            // as different. Zero is checked first, so a zero price with billing cycles is still a
            // free trial.
            price.amount.compareTo(BigDecimal.ZERO) == 0 -> OfferScenario.FREE_TRIAL
            (price.billingCycleCount ?: 0) > 0 -> OfferScenario.DISCOUNT
            else -> OfferScenario.NO_OFFER
        }
    }

    /**
     * Replaces all `{token_name}` placeholders in [template] with values from [tokenMap].
     *
     * Unknown tokens are stripped from the output, unless [tokenMap] is empty, in which
     * case they are kept as-is. After replacement, collapses multiple consecutive spaces
     * into one and trims leading/trailing whitespace.
     */
    fun resolve(
        template: String,
        tokenMap: Map<String, String>
    ): String {
        // With no `{` the template is returned untouched, so spaces are not collapsed and it is
        // not trimmed.
        if (!template.contains("{")) return template

        val replaced = TOKEN_PATTERN.replace(template) { match ->
            val tokenName = match.groupValues[1]
            // An empty map, as returned for a null product or price, keeps placeholders, so
            // containsTokens still finds them and setDynamicText leaves the view unchanged.
            tokenMap[tokenName] ?: if (tokenMap.isEmpty()) {
                match.value
            } else {
                Log.w(TAG, "Unrecognized token {$tokenName} — stripped")
                ""
            }
        }

        // Stripping can leave double spaces, e.g. "Only {x} today" becomes "Only  today", which
        // this turns into "Only today".
        return replaced.replace(EXTRA_SPACES, " ").trim()
    }

    /**
     * Returns `true` if [text] still contains unresolved `{token_name}` placeholders.
     */
    fun containsTokens(text: String): Boolean = TOKEN_PATTERN.containsMatchIn(text)

    /**
     * Constructs a token map from a [Product] based on the product's [OfferScenario].
     * The returned map is meant to be passed to [resolve] to fill `{token}` placeholders.
     *
     * Scenario-based token population:
     * - Free trial: offer_duration = trial period text, discounted_price and discount are empty
     * - Discount: offer_duration = "N Week(s)", discount = "X%", discounted_price = formatted amount
     * - Plain: offer_duration = "", discounted_price and discount are empty
     *
     * Full price for discount scenarios is sourced from [Product.nonDiscountedProduct]
     * (the true pre-discount catalog price) when available, not the active discounted price.
     *
     * Per-unit prices ({full_price_in_*}) are derived from the product's current price
     * (`amount`), or from the non-discounted product's amount when the current one is zero.
     */
    fun buildTokenMap(
        context: Context,
        product: Product?
    ): Map<String, String> {
        // An empty map makes resolve keep every placeholder instead of stripping it.
        val price = product?.price ?: return emptyMap()

        val map = mutableMapOf<String, String>()

        val fullPrice = resolveFullPrice(product)
        // periodFromDays may return null; the label then becomes an empty string.
        val periodLabel = PreferredSkuUtils.periodFromDays(context, product.days).orEmpty()

        map["full_price"] = fullPrice
        map["plan_duration"] = periodLabel
        // Same value as full_price; strikethrough comes only from `~~...~~` in the template.
        map["strikeout_full_price"] = fullPrice

        when {
            // The branch order matches detectScenario and resolveFullPrice: zero price first, then
            // billing cycles. All three must stay in step.
            price.amount.compareTo(BigDecimal.ZERO) == 0 -> {
                map["offer_duration"] = UtilKotlin.getTrialPeriodText(price)
                map["discounted_price"] = ""
                map["discount"] = ""
            }
            (price.billingCycleCount ?: 0) > 0 -> {
                // Prefers amountWithCurrencyOrg when it is present.
                map["discounted_price"] = price.amountWithCurrencyOrg ?: price.amountWithCurrency
                map["discount"] = "${UtilKotlin.getDiscountPercent(price)}%"
                map["offer_duration"] = buildDiscountPeriodText(context, product)
            }
            else -> {
                map["discounted_price"] = ""
                map["discount"] = ""
                map["offer_duration"] = ""
            }
        }

        // Divides the product price by the number of units in its period (e.g., 12 months).
        map["full_price_in_days"] = calculatePricePerUnit(product, DAYS_IN_YEAR, DAYS_IN_MONTH)
        // For a monthly product, 9.99 / 4 = 2.4975, which gives 2.50.
        map["full_price_in_weeks"] = calculatePricePerUnit(product, WEEKS_IN_YEAR, WEEKS_IN_MONTH)
        // A divisor of 1 returns a monthly product's price as is.
        map["full_price_in_months"] = calculatePricePerUnit(product, MONTHS_IN_YEAR, 1L)
        map["full_price_in_years"] = calculatePricePerYear(product)

        return map
    }

    /**
     * Determines the full price string for the `{full_price}` token.
     *
     * - Free trial: prefers `basePriceAmountWithCurrency`, falling back to the original
     *   and then the current price with currency.
     * - Discount: prefers the non-discounted original product's price, falling back to
     *   the product's `basePriceAmountWithCurrency` or discounted price.
     * - Plain: returns the product's current price with currency.
     */
    private fun resolveFullPrice(product: Product): String {
        val price = product.price ?: return ""
        return when {
            price.amount.compareTo(BigDecimal.ZERO) == 0 -> {
                price.basePriceAmountWithCurrency
                    ?: price.amountWithCurrencyOrg
                    ?: price.amountWithCurrency
            }
            (price.billingCycleCount ?: 0) > 0 -> {
                // Falls through to this product's own price strings when there is no
                // non-discounted product or it has no amountWithCurrencyOrg.
                val originalPrice = product.nonDiscountedProduct?.price
                originalPrice?.amountWithCurrencyOrg
                    ?: price.basePriceAmountWithCurrency
                    ?: price.amountWithCurrencyOrg
                    ?: price.amountWithCurrency
            }
            else -> {
                price.amountWithCurrency
            }
        }
    }

    /**
     * Builds the human-readable offer duration label for discount scenarios.
     *
     * Uses the period label derived from the product's days
     * (e.g., "Week", "Month") with appropriate pluralization based on billing cycle count.
     */
    private fun buildDiscountPeriodText(
        context: Context,
        product: Product
    ): String {
        // A null count becomes 1, and the result is never below 1, so the text never reads "0
        // ...".
        val billingCycles = (product.price?.billingCycleCount ?: 1).coerceAtLeast(1)
        val periodLabel = PreferredSkuUtils.periodFromDays(context, product.days).orEmpty()

        return if (billingCycles <= 1) {
            "$billingCycles $periodLabel"
        } else {
            // A label already ending in "s" is kept, otherwise "s" is appended: 3 cycles with
            // "Month" gives "3 Months".
            val plural = periodLabel.endsWith("s").let {
                if (it) periodLabel else "${periodLabel}s"
            }
            "$billingCycles $plural"
        }
    }

    /**
     * Computes the effective price per day/week/month for the `{full_price_in_*}` tokens.
     *
     * Divides the product price by [daysPerUnit] for monthly products and by [unit]
     * otherwise, rounded half-up to 2 decimal places and formatted with the currency.
     * When the current price is zero, the non-discounted product's amount is used.
     */
    private fun calculatePricePerUnit(
        product: Product,
        unit: Long,
        daysPerUnit: Long
    ): String {
        val price = product.price ?: return ""
        val totalPrice = when {
            // A zero or negative amount falls back to the non-discounted amount; with none
            // available the token is empty.
            price.amount.compareTo(BigDecimal.ZERO) > 0 -> price.amount
            else -> {
                val originalPrice = product.nonDiscountedProduct?.price ?: return ""
                originalPrice.amount ?: return ""
            }
        }

        val divisor = if (product.isMonthly) {
            BigDecimal.valueOf(daysPerUnit)
        } else {
            BigDecimal.valueOf(unit)
        }
        // Guards against the ArithmeticException that dividing by zero would throw.
        if (divisor.compareTo(BigDecimal.ZERO) == 0) return ""

        // Two decimals, half-up: 59.99 / 52 = 1.1536..., which gives 1.15; 9.99 / 30 gives 0.33.
        val result = totalPrice.divide(divisor, 2, RoundingMode.HALF_UP)
        // The currency code always comes from the current price, even when the amount came from
        // the non-discounted product.
        return formatCurrency(result, price.currencyCode)
    }

    /**
     * Computes the effective yearly price for the `{full_price_in_years}` token.
     *
     * For monthly subscriptions: multiplies the monthly price by 12.
     * For other subscriptions: returns the price as-is.
     * The result is formatted with the price's currency.
     */
    private fun calculatePricePerYear(product: Product): String {
        val price = product.price ?: return ""
        val totalPrice = when {
            price.amount.compareTo(BigDecimal.ZERO) > 0 -> price.amount
            else -> {
                val originalPrice = product.nonDiscountedProduct?.price ?: return ""
                originalPrice.amount ?: return ""
            }
        }

        // A monthly 9.99 becomes 119.88.
        if (product.isMonthly) {
            val monthsInYear = BigDecimal.valueOf(MONTHS_IN_YEAR)
            val result = totalPrice.multiply(monthsInYear)
            return formatCurrency(result, price.currencyCode)
        }

        // A non-monthly amount is returned unscaled.
        return formatCurrency(totalPrice, price.currencyCode)
    }

    /**
     * Formats a [BigDecimal] as a currency string via [format].
     */
    private fun formatCurrency(value: BigDecimal, currencyCode: String): String {
        return value.format(currencyCode)
    }

    /**
     * Convenience function: loads the string resource from XML, builds a token map
     * from [product], and resolves all tokens in a single call.
     */
    fun resolveString(
        context: Context,
        stringRes: Int,
        product: Product?
    ): String {
        val template = context.getString(stringRes)
        val tokenMap = buildTokenMap(context, product)
        return resolve(template, tokenMap)
    }

    // ────────────────────────────────────────────────────────────────
    // Phase 3: Strikethrough markup
    // ────────────────────────────────────────────────────────────────

    /**
     * Resolves `{tokens}` and applies strikethrough markup in one step.
     * Returns a [CharSequence] with thick strikethrough spans applied to
     * any text wrapped in `~~...~~`.
     */
    fun resolveToSpannable(
        template: String,
        tokenMap: Map<String, String>,
        context: Context
    ): CharSequence {
        // Tokens are resolved before markup so values inside markers get struck, e.g.
        // `~~{full_price}~~`.
        val resolved = resolve(template, tokenMap)
        return applyStrikethroughMarkup(resolved, context)
    }

    /**
     * Loads a string resource, resolves `{tokens}`, and applies strikethrough
     * markup in one step.
     */
    fun resolveStringToSpannable(
        context: Context,
        stringRes: Int,
        product: Product?
    ): CharSequence {
        val template = context.getString(stringRes)
        val tokenMap = buildTokenMap(context, product)
        return resolveToSpannable(template, tokenMap, context)
    }

    /**
     * Parses `~~...~~` markers in [text] and replaces them with [ThickStrikethroughSpan]
     * styling. All other text remains unchanged. If no markers are found, returns
     * the original [CharSequence] as-is (no copy overhead).
     */
    fun applyStrikethroughMarkup(
        text: String,
        context: Context
    ): CharSequence {
        // Without markers the same String is returned and no builder is allocated.
        if (!text.contains("~~")) return text

        val metrics = context.resources.displayMetrics
        val thicknessPx = STRIKETHROUGH_THICKNESS_DP * metrics.density

        val builder = SpannableStringBuilder()
        var cursor = 0

        STRIKETHROUGH_PATTERN.findAll(text).forEach { match ->
            builder.append(text, cursor, match.range.first)

            // Offsets are taken from the builder, not from text, because the removed markers shift
            // every later index.
            val spanStart = builder.length
            builder.append(match.groupValues[1])
            val spanEnd = builder.length

            builder.setSpan(
                ThickStrikethroughSpan(thicknessPx),
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // range.last is inclusive, so copying resumes just past the closing marker.
            cursor = match.range.last + 1
        }

        // Copies the text after the last marker; an unpaired `~~` stays in the output as literal
        // text.
        builder.append(text, cursor, text.length)
        return builder
    }

    // ────────────────────────────────────────────────────────────────
    // Bold highlight markup (**text**)
    // ────────────────────────────────────────────────────────────────

    /**
     * Parses `**word**` markers in [input] and makes the enclosed text bold.
     * All other text remains unchanged. If no markers are found, returns
     * the original [CharSequence] as-is (no copy overhead).
     *
     * Each `**marker**` gets its own [DynamicHighlight] from [highlights] by index.
     * If a highlight entry exists for the 0-based marker index, it overrides the default
     * bold style (color, size, or style are applied accordingly).
     */
    fun applyHighlightMarkup(
        input: CharSequence,
        highlights: List<DynamicHighlight>?,
        density: Float,
        typefaceResolver: (String) -> Typeface
    ): CharSequence {
        // When markers are present, the output is rebuilt from this plain string, so spans already
        // on input are not carried into the result.
        val text = input.toString()
        if (!text.contains("**")) return input

        val builder = SpannableStringBuilder()
        var cursor = 0
        // Counts matched markers; markers beyond the end of highlights get the default bold style.
        var markerIndex = 0

        HIGHLIGHT_PATTERN.findAll(text).forEach { match ->
            builder.append(text, cursor, match.range.first)

            val spanStart = builder.length
            builder.append(match.groupValues[1])
            val spanEnd = builder.length

            val highlight = highlights?.getOrNull(markerIndex)
            // With no entry or no style, "bold" is passed to typefaceResolver.
            val style = highlight?.style ?: "bold"
            builder.setSpan(
                CustomTypefaceSpan(typefaceResolver(style)),
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A blank or unparseable color adds no color span, so the text keeps its inherited
            // color.
            parseHighlightColor(highlight?.color)?.let { colorInt ->
                builder.setSpan(
                    ForegroundColorSpan(colorInt),
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The size is read as sp and converted to whole pixels, e.g. "18" at density 2.0 gives
            // 36px. Non-numeric sizes are ignored.
            highlight?.size?.toFloatOrNull()?.let { sizeSp ->
                builder.setSpan(
                    AbsoluteSizeSpan((sizeSp * density).toInt()),
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            cursor = match.range.last + 1
            markerIndex++
        }

        builder.append(text, cursor, text.length)
        return builder
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown formats; that case maps to null
     * instead.
     */
    private fun parseHighlightColor(hex: String?): Int? {
        if (hex.isNullOrBlank()) return null
        return try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
