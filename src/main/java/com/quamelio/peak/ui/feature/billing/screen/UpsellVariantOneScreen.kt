/*
 * Renders a scrollable subscription upsell screen from an UpsellState. The screen has a corner
 * close or skip control, marketing copy with an illustration, a grid of plan cards, a
 * call-to-action button and a row of terms and privacy links. The selected plan lives in local
 * state as a string key, which is the child SKU or else the SKU. The key resets whenever the plan
 * list changes, the plan row reports taps back to update it, and only the button press reaches the
 * caller, through onPlanSelected. Private helpers derive price suffixes, trial lengths and a
 * per-month figure for yearly plans, which is formatted with Price's locale helpers.
 */
package com.quamelio.peak.ui.feature.billing.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.ui.core.component.PeakText
import com.quamelio.peak.ui.core.res.gothamSsmFamily
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/**
 * Log tag used by the plan cards when they log their plan on each composition.
 */
private const val SCREEN_TAG = "UpsellVariantOneScreen"
/**
 * Palette private to this screen; each Highlighted/Default or Selected/Unselected pair below is
 * chosen by whether a card is selected, not by its highlighted flag.
 */
private val VariantOnePrimaryButtonColor = Color(0xFF29B2F4)
private val VariantOnePlanBorderHighlighted = Color(0xFF29B2F4)
private val VariantOnePlanBorderDefault = Color(0xFFB6C3D5)
private val VariantOnePlanBackgroundHighlighted = Color(0xFFE6FAFF)
private val VariantOnePlanBackgroundDefault = Color(0xFFEAEFF6)
private val VariantOneBestPriceHeaderColor = Color(0xFF29B2F4)
private val VariantOneBestPriceHeaderColorUnselected = Color(0xFFCCD8E8)
private val VariantOneBestPriceIconTintUnselected = Color(0xFF8A96A8)
private val VariantOneLinkColor = Color(0xFFC0C4DB)
private val VariantOneDiscountBadgeColor = Color(0xFFFF9F00)
private val VariantOneDiscountBadgeColorUnSelected = Color(0xFFFFC266)
private val VariantOneCtaDescTextColor = Color(0xFF4C4C4C)
private val VariantOneCtaFreeTrialDescTextColor = Color(0xFF8C8C8C)
private val VariantOnePlanTextColor = Color(0xFF3C3C3C)
private val VariantOnePlanSecondaryTextColor = Color(0xFF6B6B6B)

/**
 * Stateless apart from the selected key and scroll position; showSkipButton decides both what the
 * corner control shows and whether a tap calls onSkip or onClose, and onPlanSelected fires only
 * from the main button with the selected plan's product.
 */
@Composable
fun UpsellVariantOneScreen(
    state: UpsellState,
    showSkipButton: Boolean,
    onClose: () -> Unit,
    onSkip: () -> Unit,
    onPlanSelected: (Product) -> Unit
) {
    val scrollState = rememberScrollState()
    // Default choice is the first highlighted plan, else the first plan, and null when the list is
    // empty, which later disables the button.
    val defaultSelectedPlan = state.plans.firstOrNull { it.isHighlighted } ?: state.plans.firstOrNull()
    // Keyed on state.plans, so a new plan list resets the choice to the new default; holding a key
    // instead of a Plan keeps the choice when equal-keyed plans are recomposed.
    var selectedPlanKey by remember(state.plans) { mutableStateOf(defaultSelectedPlan?.planKey()) }
    // If the stored key matches no current plan, this falls back to the default instead of leaving
    // nothing selected.
    val selectedPlan = state.plans.firstOrNull { it.planKey() == selectedPlanKey } ?: defaultSelectedPlan
    // Colour changes across the first 15% of the gradient height and stays constant from 0.15 down
    // to 1.0.
    val backgroundBrush = Brush.verticalGradient(
        0.0f to Color(0xFFB5DBFC),
        0.04f to Color(0xFFD0E8FF),
        0.10f to Color(0xFFE9F4FF),
        0.15f to Color(0xFFFFFFFF),
        1.0f to Color(0xFFFFFFFF)
    )

    // The background sits before verticalScroll, so it fills the viewport and does not move, while
    // the paddings sit after it and scroll with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush)
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // End arrangement pushes the single close or skip control to the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val closeButtonDescription = stringResource(R.string.upgrade_skip_button)
            // The click branch mirrors the content branch below: the skip label calls onSkip, the
            // close icon calls onClose.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.2f))
                    .clickable {
                        if (showSkipButton) onSkip() else onClose()
                    },
                contentAlignment = Alignment.Center
            ) {
                // With skip allowed, the control is a text pill; otherwise it is a close icon with
                // its own content description.
                if (showSkipButton) {
                    Text(
                        text = closeButtonDescription,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        ),
                        fontSize = 14.sp
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.subscription_details_back),
                        modifier = Modifier.padding(4.dp),
                        tint = Color.White
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(18.dp))

        PeakText(
            text = stringResource(R.string.ftue_become_best_vesrion),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = gothamSsmFamily,
            lineHeight = 26.sp,
            fontSize = 22.sp,
            color = MaterialTheme.colorScheme.onBackground
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Fixed 220dp height, so the illustration takes the same vertical space whatever its
        // intrinsic size.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            painter = painterResource(R.drawable.upsell_v2_headerimage),
            contentDescription = "upsell illustration",
            alignment = Alignment.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))

        PeakText(
            text = stringResource(R.string.ftue_play_with_no_limits),
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            fontFamily = gothamSsmFamily,
            fontSize = 20.sp,
            color = MaterialTheme.colorScheme.onBackground
        )
        PeakText(
            text = stringResource(R.string.ftue_unlock_all_features),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp).padding(top = 8.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            fontFamily = gothamSsmFamily,
            fontSize = 18.sp,
            color = Color.Gray
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Receives the resolved selectedPlan, including the default fallback, so the card shown as
        // selected is the one the button will buy.
        UpsellVariantOnePlansRow(
            plans = state.plans,
            plan = selectedPlan,
            onPlanTapped = { selectedPlanKey = it.planKey() }
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Trial days are looked up only for plans flagged isFreeTrial; resolveFreeTrialDays
        // returns the parsed trial length or falls back to contentConfig.freeDay.
        val freeTrialDays = selectedPlan
            ?.takeIf { it.isFreeTrial }
            ?.let { resolveFreeTrialDays(it, state.contentConfig.freeDay) }
        val freeTrialOriginalPrice = selectedPlan?.originalPrice
        // A blank suffix collapses to an empty string; otherwise it gains a leading space, so a
        // monthly plan yields " / " plus the month word for the description format.
        val selectedPlanPriceSuffix = selectedPlan?.let { planPriceSuffix(it) }
            ?.takeIf { it.isNotBlank() }
            ?.let { " $it" }
            .orEmpty()
        // All three checks must pass for trial copy; the non-null assertions below rely on this
        // flag, so loosening it would let them throw.
        val hasFreeTrial = freeTrialDays != null && freeTrialDays > 0 && !freeTrialOriginalPrice.isNullOrBlank()
        // Trial plans get a label formatted with the day count; every other case uses the generic
        // continue label.
        val ctaText = if (hasFreeTrial) {
            stringResource(
                R.string.upsell_variant_one_free_trial_cta,
                freeTrialDays!!
            )
        } else {
            stringResource(R.string.gamesummary_continue_cta)
        }
        // Trial description is formatted with days, original price and the suffix, in that order,
        // so the string resource's placeholders must follow the same order.
        val securityText = if (hasFreeTrial) {
            stringResource(
                R.string.upsell_variant_one_free_trial_description,
                freeTrialDays!!,
                freeTrialOriginalPrice!!,
                selectedPlanPriceSuffix
            )
        } else {
            stringResource(R.string.upsell_variant_one_security_text)
        }
        val ctaDescColor = if (hasFreeTrial) {
            VariantOneCtaDescTextColor
        } else {
            VariantOneCtaFreeTrialDescTextColor
        }
        val ctaText2 = ctaText
        // Disabled when no plan is resolved, i.e. an empty plan list; onClick still guards with a
        // null-safe call.
        Button(
            onClick = {
                selectedPlan?.let { onPlanSelected(it.product) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = selectedPlan != null,
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = VariantOnePrimaryButtonColor)
        ) {
            PeakText(
                text = ctaText2,
                modifier = Modifier
                    .fillMaxWidth().padding(horizontal = 12.dp),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontFamily = gothamSsmFamily,
                fontSize = 20.sp,
                color = Color.White
            )
        }
        // Shows the trial description or the security text chosen above, under the button.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = securityText,
            color = ctaDescColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        // Terms and privacy links sit last, 8dp under the description.
        UpsellVariantOneTermsAndPrivacy(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }
}

/**
 * Lays plans out as an optional full-width top card followed by rows of at most two cards, marking
 * as selected the card whose key matches the given plan.
 */
@Composable
private fun UpsellVariantOnePlansRow(
    plans: List<Plan>,
    plan: Plan?,
    onPlanTapped: (Plan) -> Unit
) {
    // Nothing at all is drawn for an empty list. The sort below is stable, so plans with the same
    // flags keep their incoming order, and any plan with none of the three flags sorts last.
    if (plans.isEmpty()) return

    // Weekly plans first, then monthly, then yearly
    val orderedPlans = plans.sortedWith(
        compareByDescending<Plan> { it.product.isWeekly }
            .thenByDescending { it.product.isMonthly }
            .thenByDescending { it.product.isYearly }
    )

    // Only the first highlighted plan in sorted order is considered, even if several are
    // highlighted.
    val highlightedPlan = orderedPlans.firstOrNull { it.isHighlighted }
    // The top slot is used only with three or more plans; for example, with weekly, monthly
    // (highlighted) and yearly, monthly goes on top and weekly and yearly share a row, but with
    // two plans both share one row even if one is highlighted.
    val topPlan = if (orderedPlans.size >= 3) highlightedPlan else null
    val bottomPlans = if (topPlan != null) {
        // Removal uses equals, so any other plan equal to the top plan is dropped from the rows as
        // well.
        orderedPlans.filter { it != topPlan }
    } else {
        orderedPlans
    }
    // Selection is compared by key, not by object identity, so a freshly built but equal-keyed
    // plan still shows as selected.
    val selectedPlanKey = plan?.planKey()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (topPlan != null) {
            UpsellVariantOnePlanCard(
                plan = topPlan,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                highlighted = topPlan.isHighlighted,
                selected = selectedPlanKey == topPlan.planKey(),
                onPlanTapped = onPlanTapped
            )
        }
        // Pairs the remaining plans, so an odd count leaves a final one-plan row; for example,
        // three bottom plans give rows of two and one.
        bottomPlans.chunked(2).forEach { rowPlans ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // IntrinsicSize.Min on the row together with fillMaxHeight on each card makes both
                // cards in a row as tall as the taller one.
                rowPlans.forEach { rowPlan ->
                    UpsellVariantOnePlanCard(
                        plan = rowPlan,
                        modifier = if (rowPlans.size == 1) {
                            // A lone card in its row takes the full width instead of half.
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                        } else {
                            // Two cards split the row evenly by equal weight.
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        },
                        highlighted = rowPlan.isHighlighted,
                        selected = selectedPlanKey == rowPlan.planKey(),
                        onPlanTapped = onPlanTapped
                    )
                }
                // Adds one weighted spacer to a one-plan row; for a two-plan row the count is zero
                // and nothing is added.
                repeat(2 - rowPlans.size) {
                    Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                }
            }
        }
    }
}

/**
 * Draws one selectable plan card; selected sets border, background and badge colours, while
 * highlighted adds the best-price header and icon and switches the body's sizing and padding.
 */
@Composable
private fun UpsellVariantOnePlanCard(
    plan: Plan,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    selected: Boolean = false,
    onPlanTapped: (Plan) -> Unit
) {
    // Runs on every composition of the card, not only when the plan changes.
    PeakLog.debug(SCREEN_TAG, message = "Plan Details: ${plan}")
    val borderColor =
        if (selected) VariantOnePlanBorderHighlighted else VariantOnePlanBorderDefault
    val backgroundColor =
        if (selected) VariantOnePlanBackgroundHighlighted else VariantOnePlanBackgroundDefault
    // Suffix is computed once here and appended to the main price line below.
    val priceSuffix = planPriceSuffix(plan)
    // Durations other than the four listed get an empty label, which still renders as an empty
    // uppercase line.
    val planLabel = when (plan.product.skuDuration) {
        SkuDuration.SUBSCRIPTION_WEEKLY -> stringResource(R.string.upsell_plans_weekly_plan)
        SkuDuration.SUBSCRIPTION_MONTHLY -> stringResource(R.string.upsell_plans_monthly_plan)
        SkuDuration.SUBSCRIPTION_YEARLY -> stringResource(R.string.upsell_plans_yearly_plan)
        SkuDuration.LIFETIME -> stringResource(R.string.upsell_plans_lifetime_plan)
        else -> ""
    }
    // Highlighted cards use 16dp of vertical body padding instead of 20dp.
    val contentVerticalPadding = if (highlighted) 16.dp else 20.dp

    // The border is drawn before the clip, and background and click ripple come after it, so both
    // stay inside the rounded shape.
    Column(
        modifier = modifier
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(18.dp)
            )
            .clip(RoundedCornerShape(18.dp))
            .background(backgroundColor)
            .clickable { onPlanTapped(plan) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only highlighted cards get the best-price header; its colours follow selection, and
        // unselected cards use black text on the lighter header.
        if (highlighted) {
            val headerBackgroundColor = if (selected) {
                VariantOneBestPriceHeaderColor
            } else {
                VariantOneBestPriceHeaderColorUnselected
            }
            val headerTextColor = if (selected) Color.White else Color.Black
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = headerBackgroundColor,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                PeakText(
                    text = stringResource(R.string.ftue_best_price),
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothamSsmFamily,
                    fontSize = 15.sp,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = headerTextColor,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
            }
        }
        // Non-highlighted bodies take weight(1f) so they stretch to the card height the row
        // imposes; highlighted bodies wrap their content under the header.
        Box(
            modifier = (if (highlighted) {
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = contentVerticalPadding, horizontal = 18.dp)
            } else {
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true)
                    .padding(vertical = contentVerticalPadding, horizontal = 18.dp)
            }),
            contentAlignment = Alignment.TopStart
        ) {
            // Vertical centering inside the full-height column centres the text block within
            // stretched cards.
            Column(
                modifier = (if (highlighted) Modifier else {
                    Modifier
                        .fillMaxHeight()
                }).align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PeakText(
                    text = planLabel.uppercase(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothamSsmFamily,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = VariantOnePlanTextColor,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                // A trial badge needs both the flag and a trial period; the fallback of 0 plus
                // takeIf turns an unparsable period or a missing child SKU into null rather than a
                // zero-day badge.
                val freeTrialDays = if (plan.isFreeTrial && !plan.product.freeTrialPeriod.isNullOrBlank()) {
                    resolveFreeTrialDays(plan, fallbackDays = 0).takeIf { it > 0 }
                } else {
                    null
                }
                // A blank discount counts as none; a value such as "20" is formatted into the
                // discount string as "20%".
                val discountValue = plan.discount?.takeIf { it.isNotBlank() }
                val discountText = discountValue?.let {
                    stringResource(R.string.upsell_plans_discount_off, "$it%")
                }
                // The trial badge wins over the discount, so at most one pill is shown.
                val priceSubLabel = freeTrialDays?.let {
                    stringResource(R.string.upsell_variant_one_trial_badge, it)
                } ?: discountText
                // With a pill the gap is 6dp above plus 8dp below; without one only 8dp, so the
                // price moves up.
                if (priceSubLabel != null) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .background(
                                if (selected) {
                                    VariantOneDiscountBadgeColor
                                } else {
                                    VariantOneDiscountBadgeColorUnSelected
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        PeakText(
                            text = priceSubLabel,
                            fontWeight = FontWeight.Bold,
                            fontFamily = gothamSsmFamily,
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Fallback chain: current price if non-blank, else original price (used even if
                // blank), else the product's formatted amount, else empty.
                val currentValue = plan.currentPrice?.takeIf { it.isNotBlank() }
                    ?: plan.originalPrice
                    ?: plan.product.price?.amountWithCurrency
                    ?: ""
                // For example, a current price of "9.99" on a weekly plan gives "9.99 / " plus the
                // week word; an empty price yields an empty line with no suffix.
                val displayValue = buildString {
                    if (currentValue.isNotEmpty()) {
                        append(currentValue)
                        if (priceSuffix.isNotEmpty()) {
                            append(" ")
                            append(priceSuffix)
                        }
                    }
                }
                PeakText(
                    text = displayValue,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothamSsmFamily,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = VariantOneCtaDescTextColor,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The secondary price is computed for every plan but shown only for yearly
                // products, as a per-month line.
                val resolvedSecondaryPrice = resolveSecondaryPrice(plan)
                if (!resolvedSecondaryPrice.isNullOrEmpty()) {
                    if (plan.product.isYearly) {
                        Spacer(modifier = Modifier.height(4.dp))
                        PeakText(
                            text = stringResource(
                                R.string.upsell_variant_one_price_per_month,
                                resolvedSecondaryPrice
                            ),
                            fontWeight = FontWeight.Bold,
                            fontFamily = gothamSsmFamily,
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = VariantOnePlanSecondaryTextColor,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
        // The best-price icon is anchored bottom-end and lifted 12dp, overlapping the body above;
        // a null filter keeps its own colours when selected, and it is tinted grey-blue otherwise.
        if (highlighted) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-12).dp)
                    .padding(end = 8.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_upsell_best_price),
                    contentDescription = "best price",
                    modifier = Modifier.size(26.dp),
                    colorFilter = if (selected) null else {
                        ColorFilter.tint(VariantOneBestPriceIconTintUnselected)
                    }
                )
            }
        }
    }
}

/**
 * Key is the child SKU when non-blank, otherwise the SKU; plans sharing a key are selected
 * together.
 */
private fun Plan.planKey(): String = product.childSkuId?.takeIf { it.isNotBlank() } ?: product.sku

@Composable
private fun planPriceSuffix(plan: Plan) = when (plan.product.skuDuration) {
    SkuDuration.SUBSCRIPTION_WEEKLY -> "/ ${stringResource(R.string.upgrade_to_yearly_week_word)}"
    SkuDuration.SUBSCRIPTION_MONTHLY -> "/ ${stringResource(R.string.upgrade_to_yearly_month_word)}"
    SkuDuration.SUBSCRIPTION_YEARLY -> "/ ${stringResource(R.string.upgrade_to_yearly_year_word)}"
    else -> ""
}

/**
 * Parses the trial period only when both child SKU and trial period are present; a missing or
 * non-Int "days" entry counts as 0, and only a positive parsed value beats fallbackDays.
 */
private fun resolveFreeTrialDays(plan: Plan, fallbackDays: Int): Int {
    if (!plan.product.childSkuId.isNullOrEmpty() && !plan.product.freeTrialPeriod.isNullOrEmpty()) {
        val freePeriodDetails = Util.getBillingPeriodDetails(plan.product.freeTrialPeriod)
        val trialDays = freePeriodDetails["days"] as? Int ?: 0
        if (trialDays > 0) return trialDays
    }
    return fallbackDays
}

/**
 * Prefers the plan's description price unless it is blank or parses as zero. Otherwise, for yearly
 * products only, it divides the yearly amount by 12 to two places with HALF_UP, e.g. 59.99 / 12 =
 * 4.9991… becomes 5.00. The amount comes from the product price when its base amount, or else its
 * amount, is above zero, and otherwise from the non-discounted product; without either, or without
 * a currency code, it returns null.
 */
private fun resolveSecondaryPrice(plan: Plan): String? {
    val descriptionPrice = plan.descriptionPrice
    if (!descriptionPrice.isNullOrBlank() && !descriptionPrice.isZeroCurrency()) {
        return descriptionPrice
    }
    if (plan.product.isYearly) {
        val price = plan.product.price?.takeIf {
            (it.basePriceAmount ?: it.amount)?.let { amount -> amount > BigDecimal.ZERO } == true
        } ?: plan.product.nonDiscountedProduct?.price ?: return null
        val priceAmount = price.basePriceAmount ?: price.amount
        val currencyCode = price.currencyCode
        if (priceAmount != null && !currencyCode.isNullOrBlank()) {
            val monthlyPrice = priceAmount.divide(BigDecimal(12), 2, RoundingMode.HALF_UP)
            return formatCurrency(monthlyPrice, currencyCode)
        }
    }
    return null
}

/**
 * Keeps only digits and dots, so "$0.00" becomes "0.00" and counts as zero; text with no digits or
 * with several dots fails to parse and counts as non-zero.
 */
private fun String.isZeroCurrency(): Boolean {
    val normalizedValue = this.filter { it.isDigit() || it == '.' }
    return try {
        BigDecimal(normalizedValue).compareTo(BigDecimal.ZERO) == 0
    } catch (_: NumberFormatException) {
        false
    }
}

/**
 * Picks a locale suited to the currency, or the device default, and formats with that currency;
 * any failure, such as an unknown currency code rejected by Currency.getInstance, falls back to
 * the bare number, e.g. "5.00".
 */
private fun formatCurrency(amount: BigDecimal, currencyCode: String): String {
    return try {
        val locale = Price.findBestLocalSet(currencyCode)?.locale ?: Locale.getDefault()
        val format = Price.localStyleForeignFormat(locale)
        format.setCurrency(Currency.getInstance(currencyCode))
        format.format(amount)
    } catch (e: Exception) {
        amount.toPlainString()
    }
}

/**
 * Builds one centred line with two tapped-link ranges; a tap opens the URL annotated at the tapped
 * character.
 */
@Composable
private fun UpsellVariantOneTermsAndPrivacy(
    modifier: Modifier = Modifier
) {
    // Context is captured during composition because the click lambda that opens the URL runs
    // outside it.
    val context: Context = LocalContext.current
    val termsText = stringResource(R.string.packages_policy_button)
    val privacyText = stringResource(R.string.billing_terms_privacy_policy)
    val linkColor = VariantOneLinkColor
    // Each link is a string annotation wrapping an underlined span; the tag names are not read
    // back, since lookup below takes any annotation at the offset.
    val linkText = buildAnnotatedString {
        pushStringAnnotation(tag = "terms", annotation = "https://www.vendor.example/termsofservice")
        withStyle(
            SpanStyle(
                color = linkColor,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        ) { append(termsText) }
        // Popping closes the terms annotation so the separator carries none, and a tap on it does
        // nothing.
        pop()

        withStyle(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium)) {
            append("  &  ")
        }

        // The privacy range gets its own annotation, so each link resolves to its own URL.
        pushStringAnnotation(tag = "privacy", annotation = "https://www.vendor.example/privacypolicy")
        withStyle(
            SpanStyle(
                color = linkColor,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        ) { append(privacyText) }
        pop()
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Looks up annotations covering exactly the tapped offset and opens only the first one
        // found.
        ClickableText(
            text = linkText,
            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
        ) { offset ->
            linkText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                Util.openUrl(context, annotation.item)
            }
        }
    }
}
