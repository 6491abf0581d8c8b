/*
 * Draws one plan card for an upsell screen, along with text helpers that can shrink their font to
 * fit. UpsellPlanItem reads the Plan, its product price and the style config, then lays out a
 * three-column card: plan name, countdown and discount on the left; prices, trial and description
 * lines in the middle; a fixed label on the right. A badge is centred on the card's top edge and
 * shows only for highlighted plans. The middle description text comes from getDescriptionResource
 * unless a yearly plan has a discount. The AutoSizeText overloads share one loop that cuts the
 * font by 10% each time shouldShrink says the text is still too tall.
 */
package com.quamelio.peak.ui.feature.billing.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontLoader
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.billing.UpsellContentConfig
import com.quamelio.peak.app.model.billing.UpsellStyleConfig
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.SkuDuration
import java.math.BigDecimal

/**
 * The Spacer is emitted before the ConstraintLayout and outside the caller's modifier, so the
 * parent layout places it. Highlighted plans get 8dp more space above the card, where their badge
 * sits half outside it. Any price test written as price?.amount?.compareTo(...) == n is false when
 * the product or price is null, so null prices hide every block that needs a zero or positive
 * amount.
 */
@Composable
fun UpsellPlanItem(
    modifier: Modifier = Modifier,
    contentConfig: UpsellContentConfig,
    styleConfig: UpsellStyleConfig,
    plan: Plan,
    highlightedTitle: String
) {
    // Unspecified lets the right-hand label fall back to its style's colour when the plan is not
    // highlighted.
    val highlightTextColor = if (plan.isHighlighted) Color.White else Color.Unspecified
    // This colour paints both the outer card layer and the right-hand label background, so both
    // follow the highlight state together.
    val highlightColor = if (plan.isHighlighted) {
        com.quamelio.peak.ui.core.extension.getColor(styleConfig.highlightedPlanColor)
    } else {
        com.quamelio.peak.ui.core.extension.getColor(styleConfig.notHighlightedPlanColor)
    }
    // The trial line always uses the highlighted colour, whether or not this plan is highlighted.
    val freeTrialTextColor = com.quamelio.peak.ui.core.extension.getColor(styleConfig.highlightedPlanColor)
    // Together with the next line, this swaps the pill's colours: highlighted plans get white text
    // on a discount-coloured fill, and other plans get discount-coloured text on white. The border
    // stays discount-coloured either way.
    val discountTextColor = if (plan.isHighlighted) Color.White else com.quamelio.peak.ui.core.extension.getColor(styleConfig.discountColor)
    val discountColor = if (plan.isHighlighted) com.quamelio.peak.ui.core.extension.getColor(styleConfig.discountColor) else Color.White
    val descriptionLetterSpacing = 0.7.sp
    val topSpacing = if (plan.isHighlighted) 20.dp else 12.dp
    val price: Price? = plan.product?.price
    Spacer(modifier = Modifier.height(topSpacing))
    ConstraintLayout(modifier = modifier) {
        val (badge, card) = createRefs()
        // The highlight colour is drawn first and then inset by 3dp only when highlighted. The
        // inner surface drawn next therefore leaves a 3dp frame; with 0dp padding the inner layer
        // covers it.
        val finalModifier = Modifier
            .constrainAs(card) {
                top.linkTo(parent.top)
            }
            .fillMaxWidth()
            .background(highlightColor, MaterialTheme.shapes.small)
            .padding(if (plan.isHighlighted) 3.dp else 0.dp)
        // The modifier order matters here: the inner background is applied after the frame
        // padding, so it is inset. The last padding only spaces the row's content.
        val finalModifier2 = finalModifier.background(
            MaterialTheme.colorScheme.surfaceVariant,
            RoundedCornerShape(6.dp)
        ).padding(
            horizontal = 4.dp,
            vertical = 8.dp
        )
        // Weights 0.25, 0.5 and 0.25 give the middle price column half of the card's width and
        // each side column a quarter.
        Row(
            modifier = finalModifier2,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = {
                Column(
                    modifier = Modifier.weight(0.25f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        val finalSubtitle = when (plan.product.skuDuration) {
                            // Any duration other than these four yields an empty string, so
                            // AutoSizeText still emits an empty Text.
                            SkuDuration.SUBSCRIPTION_WEEKLY -> stringResource(R.string.upsell_plans_weekly_plan)
                            SkuDuration.SUBSCRIPTION_MONTHLY -> stringResource(R.string.upsell_plans_monthly_plan)
                            SkuDuration.SUBSCRIPTION_YEARLY -> stringResource(R.string.upsell_plans_yearly_plan)
                            SkuDuration.LIFETIME -> stringResource(R.string.upsell_plans_lifetime_plan)
                            else -> ""
                        }
                        AutoSizeText(
                            text = finalSubtitle,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        if (plan.countdownDays > 0 && plan.countdownHours > 0 && price?.amount?.compareTo(BigDecimal.ZERO) == 0) {
                            // This is reached only when both days and hours are above zero and the
                            // amount is exactly zero. For example, 2 days and 0 hours hides the
                            // countdown. The show flag below is therefore always true here.
                            com.quamelio.peak.ui.core.component.PeakRoundCornerText(
                                text = stringResource(
                                    R.string.upsell_plans_countdown,
                                    plan.countdownDays,
                                    plan.countdownHours
                                ),
                                color = com.quamelio.peak.ui.core.extension.getColor(styleConfig.trialCountdownColor),
                                backgroundColor = com.quamelio.peak.ui.core.extension.getColor(styleConfig.trialCountdownBackgroundColor),
                                paddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                                style = MaterialTheme.typography.bodySmall,
                                show = plan.countdownDays != 0 || plan.countdownHours != 0
                            )
                        }
                        val discountText = plan.discount?.let {
                            // The discount is a string, so "25" becomes "25%" before formatting. A
                            // null discount gives null text, which the show flag hides.
                            stringResource(
                                R.string.upsell_plans_discount_off,
                                "$it%"
                            )
                        }
                        com.quamelio.peak.ui.core.component.PeakRoundCornerText(
                            text = discountText,
                            color = discountTextColor,
                            borderWidth = 1.dp,
                            borderColor = com.quamelio.peak.ui.core.extension.getColor(styleConfig.discountColor),
                            backgroundColor = discountColor,
                            paddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                            style = MaterialTheme.typography.bodySmall,
                            show = plan.discount.isNotNullOrEmpty()
                        )
                    }
                )
                Column(
                    modifier = Modifier.weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    content = {
                        com.quamelio.peak.ui.core.component.PeakText(
                            text = plan.originalPrice,
                            color = com.quamelio.peak.ui.core.extension.getColor(styleConfig.discountColor),
                            style = MaterialTheme.typography.labelSmall.copy(textDecoration = TextDecoration.LineThrough),
                            show = plan.originalPrice.isNotNullOrEmpty() &&
                                (plan.product.childSkuId.isEmpty() ||
                                    plan.product.childSkuId.isNotEmpty() && plan.discount.isNotNullOrEmpty())
                        )
                        val descriptionPrice = if (plan.isFreeTrial && price?.amount?.compareTo(BigDecimal.ZERO) == 1) {
                            // A free trial with a positive amount (compareTo returns 1) shows
                            // descriptionPrice. Every other case, including a zero amount or a
                            // null price, shows currentPrice. For example, a trial at 4.99 shows
                            // descriptionPrice, and a trial at 0 shows currentPrice.
                            plan.descriptionPrice ?: ""
                        } else {
                            plan.currentPrice ?: ""
                        }
                        com.quamelio.peak.ui.core.component.PeakText(
                            text = descriptionPrice,
                            style = MaterialTheme.typography.bodyLarge,
                            show = plan.currentPrice.isNotNullOrEmpty() ||
                                (plan.isFreeTrial && price?.amount?.compareTo(BigDecimal.ZERO) == 1)
                        )
                        // Products with a child SKU take the trial length from their billing period
                        val freeDays = if (plan.product.childSkuId.isNotEmpty()) {
                            // The cast throws if the map holds a non-Int under "days". A missing
                            // key gives 0, which hides the trial line below.
                            Util.getBillingPeriodDetails(plan.product.freeTrialPeriod).getOrDefault("days", 0) as Int
                        } else {
                            // Plans without a child SKU take their trial length from the content
                            // config instead of the product.
                            contentConfig.freeDay
                        }
                        AutoSizeText(
                            text = stringResource(R.string.upsell_plans_freetrial, freeDays),
                            style = MaterialTheme.typography.bodyMedium,
                            textColor = freeTrialTextColor,
                            textAlign = TextAlign.Center,
                            visible = plan.isFreeTrial &&
                                price?.amount?.compareTo(BigDecimal.ZERO) == 0 &&
                                freeDays > 0
                        )
                        if ((plan.product.skuDuration == SkuDuration.SUBSCRIPTION_MONTHLY || plan.product.skuDuration == SkuDuration.LIFETIME) &&
                            !plan.product.isFreeTrial
                        ) {
                            // This checks plan.product.isFreeTrial, not plan.isFreeTrial as the
                            // other blocks do. The else branch cannot be reached inside this if.
                            val period = when (plan.product.skuDuration) {
                                // The monthly line formats descriptionPrice into the
                                // year-conversion text; a null descriptionPrice formats as an
                                // empty argument.
                                SkuDuration.SUBSCRIPTION_MONTHLY -> stringResource(
                                    R.string.upsell_plans_monthly_description_year_convert,
                                    plan.descriptionPrice ?: ""
                                )
                                // The lifetime line takes no price argument.
                                SkuDuration.LIFETIME -> stringResource(R.string.upsell_plans_lifetime_description)
                                else -> ""
                            }
                            com.quamelio.peak.ui.core.component.PeakText(
                                text = period,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall.copy(letterSpacing = descriptionLetterSpacing),
                                show = period.isNotNullOrEmpty()
                            )
                        }
                        val originalAmount = plan.product.nonDiscountedProduct?.price?.amount
                        val currentAmount = plan.product.price?.amount
                        val hasDiscount = if (originalAmount != null && currentAmount != null) {
                            // BigDecimal comparison ignores scale, so 39.90 and 39.9 count as
                            // equal. When either amount is null, the discount string is parsed
                            // instead: "20" gives true, while "abc", "0" or null give false.
                            originalAmount > currentAmount
                        } else {
                            (plan.discount?.toIntOrNull() ?: 0) > 0
                        }
                        val descriptionResource = if (plan.product.skuDuration == SkuDuration.SUBSCRIPTION_YEARLY && hasDiscount) {
                            // A discounted yearly plan always uses this text, whatever its trial
                            // or price state.
                            R.string.upsell_plans_yearly_discount_description
                        } else {
                            // Zero-priced means an amount exactly equal to 0. A null price counts
                            // as not free, so it takes the non-trial branch of
                            // getDescriptionResource.
                            getDescriptionResource(
                                plan.isFreeTrial,
                                plan.product.skuDuration,
                                price?.amount?.compareTo(BigDecimal.ZERO) == 0
                            )
                        }
                        if (descriptionResource != -1) {
                            // Only reached when a description resource exists; -1 draws nothing.
                            // The Elvis chain falls through on null only, so an empty string found
                            // early is used as is.
                            val basePrice = plan.product.nonDiscountedProduct?.price?.amountWithCurrencyOrg
                                ?: plan.product.price?.basePriceAmountWithCurrency
                                ?: plan.product.price?.amountWithCurrencyOrg
                                ?: plan.descriptionPrice
                                ?: plan.currentPrice
                                ?: ""
                            // The yearly check comes first, so a yearly free trial also gets
                            // basePrice rather than the introductory price.
                            val descriptionArgument = when {
                                plan.product.skuDuration == SkuDuration.SUBSCRIPTION_YEARLY -> basePrice
                                // The comparison is 0 only when price is non-null, so
                                // introductoryPrice is read from a real price here. It falls back
                                // to "" when that field is null.
                                plan.isFreeTrial && price?.amount?.compareTo(BigDecimal.ZERO) == 0 -> price?.introductoryPrice ?: ""
                                else -> plan.descriptionPrice ?: ""
                            }
                            // Visibility depends only on descriptionPrice, even when the argument
                            // comes from basePrice or introductoryPrice.
                            com.quamelio.peak.ui.core.component.PeakText(
                                text = stringResource(descriptionResource, descriptionArgument),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall.copy(letterSpacing = descriptionLetterSpacing),
                                show = plan.descriptionPrice.isNotNullOrEmpty()
                            )
                        }
                    }
                )
                Column(
                    modifier = Modifier.weight(0.25f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    content = {
                        com.quamelio.peak.ui.core.component.PeakRoundCornerText(
                            text = stringResource(R.string.upsell_plans_button_title),
                            color = highlightTextColor,
                            backgroundColor = highlightColor,
                            paddingValues = PaddingValues(
                                horizontal = 16.dp,
                                vertical = 6.dp
                            ),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                )
            }
        )
        // The badge text is looked up through the application context from this singleton, not the
        // composition's context. This lookup runs even when the badge is hidden, because arguments
        // are evaluated before show is checked.
        val context = SHRFirebaseApp.getInstance().application as Context
        // The badge is declared after the Row, so it draws on top of the card.
        com.quamelio.peak.ui.core.component.PeakRoundCornerText(
            modifier = Modifier.constrainAs(badge) {
                // Top and bottom are both linked to the card's top, which centres the badge
                // vertically on that edge.
                top.linkTo(card.top)
                bottom.linkTo(card.top)
                // Linking start and end to the card centres the badge horizontally.
                start.linkTo(card.start)
                end.linkTo(card.end)
            },
            text = ResUtils.getStringResource(context, highlightedTitle),
            color = Color.White,
            backgroundColor = com.quamelio.peak.ui.core.extension.getColor(styleConfig.highlightedPlanBadgeBackgroundColor),
            paddingValues = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            style = MaterialTheme.typography.bodySmall,
            show = plan.isHighlighted
        )
    }
}

/**
 * Returns a string resource id, or -1 when no description applies. The caller checks for -1 and
 * skips the text.
 */
private fun getDescriptionResource(isFreeTrial: Boolean, skuDuration: SkuDuration, isFreePrice: Boolean): Int {
    // A free trial counts here only when the price is also zero; paid trials fall through to the
    // no-price table below.
    if (isFreeTrial && isFreePrice) {
        // Lifetime and any other duration return -1, so zero-priced lifetime trials get no
        // description.
        return when (skuDuration) {
            SkuDuration.SUBSCRIPTION_WEEKLY -> {
                R.string.upsell_plans_weekly_freetrial_description
            }

            SkuDuration.SUBSCRIPTION_MONTHLY -> {
                R.string.upsell_plans_monthly_freetrial_description
            }

            SkuDuration.SUBSCRIPTION_YEARLY -> {
                R.string.upsell_plans_yearly_freetrial_description
            }

            else -> -1
        }
    }
    // Monthly is absent from this table, so a paid monthly plan gets -1. That plan shows only the
    // year-conversion line drawn earlier.
    return when (skuDuration) {
        SkuDuration.SUBSCRIPTION_WEEKLY -> {
            R.string.upsell_plans_weekly_description_no_price
        }

        SkuDuration.SUBSCRIPTION_YEARLY -> {
            R.string.upsell_plans_yearly_description_no_price
        }

        else -> -1
    }
}

/**
 * With the defaults (minTextSize Unspecified, unlimited lines), shouldShrink returns false at once
 * and the text keeps its style's size.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    visible: Boolean = true
) {
    // When not visible, nothing is emitted, so the text takes no space in the parent Column.
    if (visible) {
        // BoxWithConstraints supplies the constraints that shouldShrink measures against.
        BoxWithConstraints(modifier = modifier) {
            // Merging with LocalTextStyle gives a concrete font size to compare and measure, even
            // when the passed style leaves fontSize unset.
            var mergedStyle = LocalTextStyle.current + style
            while (shouldShrink(
                    text = text,
                    style = mergedStyle,
                    minTextSize = minTextSize,
                    maxLines = maxLines
                )
            ) {
                // Each pass multiplies by 0.9 and builds a new Paragraph. For example, 16sp
                // becomes 14.4sp, then 12.96sp, until the size is at or below minTextSize or the
                // text fits.
                mergedStyle = mergedStyle.copy(fontSize = mergedStyle.fontSize * 0.9f)
            }
            // Only the computed font size is carried over; Text merges the local style itself, so
            // every other property comes from the original style.
            Text(
                text = text,
                maxLines = maxLines,
                style = style + TextStyle(fontSize = mergedStyle.fontSize)
            )
        }
    }
}

/**
 * Same shrink loop as the first overload, adding a text colour and an alignment that defaults to
 * centred.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    textColor: Color,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    visible: Boolean = true
) {
    if (visible) {
        BoxWithConstraints(modifier = modifier) {
            var mergedStyle = LocalTextStyle.current + style
            while (shouldShrink(
                    text = text,
                    style = mergedStyle,
                    minTextSize = minTextSize,
                    maxLines = maxLines
                )
            ) {
                // The shrink step is the same 10% per pass as in the other overloads.
                mergedStyle = mergedStyle.copy(fontSize = mergedStyle.fontSize * 0.9f)
            }
            // The colour goes into the style passed to Text, so it overrides any colour that style
            // carries.
            Text(
                text = text,
                textAlign = textAlign,
                maxLines = maxLines,
                style = style + TextStyle(
                    color = textColor,
                    fontSize = mergedStyle.fontSize
                )
            )
        }
    }
}

/**
 * Same loop, but the Text gets its own background and padding inside the box.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textColor: Color,
    backgroundColor: Color,
    padding: PaddingValues,
    minTextSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    visible: Boolean = true
) {
    if (visible) {
        BoxWithConstraints(modifier = modifier) {
            var mergedStyle = LocalTextStyle.current + style
            while (shouldShrink(
                    text = text,
                    style = mergedStyle,
                    minTextSize = minTextSize,
                    maxLines = maxLines
                )
            ) {
                // The box's width and height are measured without subtracting the padding, so the
                // fit check ignores the padding.
                mergedStyle = mergedStyle.copy(fontSize = mergedStyle.fontSize * 0.9f)
            }
            // The background is applied before the padding, so the fill covers the padded area
            // around the text.
            Text(
                text = text,
                maxLines = maxLines,
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(padding),
                style = style + TextStyle(
                    color = textColor,
                    fontSize = mergedStyle.fontSize
                )
            )
        }
    }
}

// Measures the text only when a minimum size is set and the font is still above it
@Composable
private fun BoxWithConstraintsScope.shouldShrink(
    text: String,
    style: TextStyle,
    minTextSize: TextUnit,
    maxLines: Int
): Boolean {
    // With the default minTextSize of Unspecified this is false at once and no Paragraph is built,
    // so the callers' loops never run. A Paragraph is measured only when a minimum is set and the
    // current size is above it. It returns true only if the text at maxLines and the box's
    // maxWidth is taller than maxHeight.
    val shouldShrink = minTextSize != TextUnit.Unspecified &&
            style.fontSize > minTextSize &&
            Paragraph(
                text = text,
                style = style,
                maxLines = maxLines,
                width = constraints.maxWidth.toFloat(),
                density = LocalDensity.current,
                resourceLoader = LocalFontLoader.current
            ).height > constraints.maxHeight
    // An unbounded height constraint is Int.MAX_VALUE, so inside a scrolling or unbounded parent
    // no measured height exceeds it and the loop stops at once.
    return shouldShrink
}
