package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import hotchemi.android.rate.PreferenceHelper
import java.math.BigDecimal

// Fills in price, headline and CTA texts of the upsell screen, saves offer
// details to preferences, and builds toggle switches from rows.
class DynamicFtueScreenInterpreter(private val root: ConstraintLayout) {

    private val textById = mutableMapOf<String, TextView>()
    private val buttonById = mutableMapOf<String, Button>()
    private val switchStates = mutableMapOf<String, Boolean>()
    private val switchIcons = mutableMapOf<String, ImageView>()
    private val switchLabels = mutableMapOf<String, TextView>()
    private val switchRows = mutableMapOf<String, DynamicRow>()

    private val screenWidthDp = root.resources.configuration.screenWidthDp
    private val screenHeightDp = root.resources.configuration.screenHeightDp

    private fun updatePrimaryCtaText(product: Product, styleVersion: String) {
        // Each updater looks up its view by id and does nothing if the screen lacks it.
        val button = buttonById["price_cta_primary"] ?: return
        val context = root.context
        val text = when {
            product.price == null ->
                context.getString(R.string.interstitial_refresh_opt_in_upgrade_to_pro_cta)
            // BigDecimal.compareTo is used rather than equals because equals also compares scale,
            // so 0.00 would not match ZERO. A zero amount is treated as a free trial. This check
            // comes before the billingCycleCount check, so a zero price with cycles still counts
            // as a trial. The same order is used in every method below.
            product.price?.amount?.compareTo(BigDecimal.ZERO) == 0 ->
                context.getString(R.string.ftue_new_upsell_billing_subscribe_v1)
            (product.price?.billingCycleCount ?: 0) > 0 -> {
                val discountPct = UtilKotlin.getDiscountPercent(
                    product.price ?: throw IllegalArgumentException("Required value was null.")
                )
                context.getString(R.string.ftue_discount_cta, "$discountPct%")
            }
            // styleVersion only affects prices with no trial and no discount.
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

    private fun updatePriceLabelText(product: Product, styleVersion: String) {
        val priceLabel = textById["price_label"] ?: return
        val context = root.context
        // If periodFromDays gives null for product.days, the year word is used.
        val periodWord = PreferredSkuUtils.periodFromDays(context, product.days)
            ?: context.getString(R.string.upgrade_to_yearly_year_word)

        // A null price leaves the label empty.
        var text = ""
        if (product.price != null) {
            val price = product.price
                ?: throw IllegalArgumentException("Required value was null.")
            if (price.amount.compareTo(BigDecimal.ZERO) == 0) {
                // The struck-through reference price prefers the base price, then the
                // original-currency amount, then the display amount.
                val amount =
                    product.price?.basePriceAmountWithCurrency
                        ?: product.price?.amountWithCurrencyOrg
                        ?: product.price?.amountWithCurrency
                        ?: ""
               text = context.getString(R.string.ftue_new_upsell_billing_price_free_trial_v2, UtilKotlin.getTrialPeriodText(product.price ?: throw IllegalArgumentException("Required value was null.")), amount, periodWord)
            } else if ((product.price?.billingCycleCount ?: 0) > 0) {
                // Inside this branch the count is already above zero, so coercing only guards the
                // null fallback.
                val cycleCount = (product.price?.billingCycleCount ?: 1).coerceAtLeast(1)
                val discountedPrice =
                    product.price
                        ?: throw IllegalArgumentException("Required value was null.")
                val newPrice = discountedPrice.amountWithCurrencyOrg
                    ?: discountedPrice.amountWithCurrency
                // The undiscounted product's own price is preferred as the "was" price over fields
                // of the discounted price.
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
        // Only English gets an "s". A word that already ends in "s" is left unchanged. For
        // example, "year" with 2 cycles becomes "years", while other locales keep the word as
        // given.
        if (cycleCount <= 1) return basePeriodWord
        val locale = root.resources.configuration.locales[0]
        val isEnglish = locale.language.equals("en", ignoreCase = true)
        if (!isEnglish) return basePeriodWord
        return if (basePeriodWord.endsWith("s")) basePeriodWord else "${basePeriodWord}s"
    }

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
        // amountWithCurrencyOrg is preferred here, matching the discount label.
        val discountedPrice = price.amountWithCurrencyOrg ?: price.amountWithCurrency

        // The ~~ markers are the strikethrough markup resolved by applyStrikethroughMarkup. For
        // example, "~~$59.99~~  →  $29.99" shows the old price struck out.
        val line2Markdown = "$line1\n~~$originalPrice~~  →  $discountedPrice"
        headlineView.text = DynamicStringTokenResolver.applyStrikethroughMarkup(
            line2Markdown,
            context
        )
    }

    private fun discountPeriodText(product: Product): String {
        val cycleCount = (product.price?.billingCycleCount ?: 1).coerceAtLeast(1)
        val periodWord = PreferredSkuUtils.periodFromDays(root.context, product.days)
            ?: root.context.getString(R.string.upgrade_to_yearly_year_word)
        val pluralPeriod = periodWordWithCount(periodWord, cycleCount)
        // With 3 cycles of "month" in English the result is "3 months". With 1 cycle (or a null
        // count) it is just "month", with no number.
        return if (cycleCount > 1) "$cycleCount $pluralPeriod" else periodWord
    }

    /**
     * Offer type and value are always written as a pair. No-offer cases store an empty value so an
     * earlier trial or discount value is not left behind.
     */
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
        val id = row.id ?: ""
        // A state already stored for this id wins over the row default, so rebuilding a row keeps
        // the user's toggle. The default is on only for "on" in any case. Rows without an id all
        // share the "" key.
        val initialValue = switchStates[id] ?: row.defaultValue?.equals("on", ignoreCase = true) ?: false
        switchStates[id] = initialValue

        // Any axis other than "horizontal", including null, lays the icon above the label.
        val isVertical = row.axis != "horizontal"
        val container = LinearLayout(root.context).apply {
            orientation = if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_HORIZONTAL

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Weight 1 lets switches placed in the same LinearLayout split its free space
                // equally.
                weight = 1f
            }

        }
        // The icon is a square of switchIconSize dp, 40 if unset.
        val iconSizeDp = row.switchIconSize ?: 40
        val iconSizePx = dp(iconSizeDp)
        val icon = ImageView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        applySwitchIcon(icon, row, initialValue)
        val label = buildSwitchLabel(row, initialValue, if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
        // These views and the row are registered under the row id, because the click listener
        // passes only the id.
        switchIcons[id] = icon
        switchLabels[id] = label
        switchRows[id] = row
        container.setOnClickListener { toggleSwitch(id) }
        container.addView(icon)
        container.addView(label)
        applyRowBackground(container, row)
        return container
    }

    private fun buildSwitchLabel(row: DynamicRow, isOn: Boolean, orientation: Int): TextView {
        // itemSpacing is resolved against screen size in dp, defaulting to 4, then converted to
        // pixels.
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
            // The margin goes on the side facing the icon, since the label is added after it.
            if (orientation == LinearLayout.VERTICAL) {
                params.topMargin = spacingDp
            } else {
                params.leftMargin = spacingDp
            }
            layoutParams = params
            text = resolveText(row.text)
            // A missing or unparsable textSize gives 14.
            applyTextSize(this, row.textSize?.toFloatOrNull() ?: 14f)
            gravity = Gravity.CENTER
            typeface = resolveTypefaceForStyle(row.style)
            setTextColor(resolveSwitchLabelColor(row, isOn))
        }
        return label
    }

    private fun resolveSwitchLabelColor(row: DynamicRow, isOn: Boolean): Int {
        val onColor = parseColorOrNull(row.switchOnLabelColor)
        val offColor = parseColorOrNull(row.switchOffLabelColor)
        // With neither on nor off colour set, the label keeps textColor in both states. If only
        // one is set, the other state falls back to textColor, or dark grey.
        if (onColor == null && offColor == null) {
            return parseColorOrDefault(row.textColor, Color.DKGRAY)
        }
        val fallback = parseColorOrDefault(row.textColor, Color.DKGRAY)
        return if (isOn) onColor ?: fallback else offColor ?: fallback
    }

}
