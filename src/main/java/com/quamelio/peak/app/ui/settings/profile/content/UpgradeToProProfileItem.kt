/*
 * Builds the upgrade banner on the profile screen. At construction it asks the billing controller
 * once whether the user can move from a weekly or monthly plan to a yearly one, and title,
 * subtitle and layout all branch on that answer. When upgrading is possible, the title shows the
 * percent saved and the subtitle shows the yearly price spread per week or per month. Prices fall
 * back from the product's positive price to its non-discounted price and then to zero, and the
 * active plan's live store price is used when it has loaded. A tap sends premium users to the
 * yearly upgrade and everyone else to the pro upgrade.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Context
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.android.util.extensions.CurrencyFormatter
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase
import com.quamelio.peak.domain.product.model.Product
import java.math.BigDecimal
import net.lorlanor.peakalytics.enums.SHRBillingSource

class UpgradeToProProfileItem(
    private val context: Context,
    private val appContext: PeakApplication?,
    private val userService: IUserService,
    private val billingController: SHRBillingController,
    private val yearlyProduct: Product?,
    private val monthlyProduct: Product?,
    private val weeklyProduct: Product?,
    private val seasonalGameVariableProvider: SeasonalGameVariableProvider,
    private val getActiveWeeklySubscriptionUseCase: GetActiveWeeklySubscriptionUseCase,
    private val getActiveMonthlySubscriptionUseCase: GetActiveMonthlySubscriptionUseCase,
) : SHRBaseProfileItem(0) {

    /**
     * This is evaluated once when the item is created, so a later change in the user's
     * subscription does not update it.
     */
    private val canUpgradeToYearly: Boolean =
        billingController.canUserUpgradeFromWeeklyOrMonthlyToYearly(context)

    override fun getTitleResId(): Int = 0
    override fun getSubtitleResId(): Int = 0

    override fun getTitle(): String {
        // Without a yearly price the title is empty, and the same check guards the subtitle.
        if (canUpgradeToYearly && yearlyProduct?.price != null) {
            val yearlyAmount = getActualYearlyAmount(yearlyProduct)
            val weeklyAmount =
                getActualActiveAmount(weeklyProduct, getActiveWeeklySubscriptionUseCase() != null)
            val monthlyAmount =
                getActualActiveAmount(monthlyProduct, getActiveMonthlySubscriptionUseCase() != null)
            val percentOff = UtilKotlin.getPercentOff(
                yearlyAmount,
                weeklyAmount,
                monthlyAmount,
                getActiveWeeklySubscriptionUseCase() != null,
                getActiveMonthlySubscriptionUseCase() != null
            )
            val discountText = "${percentOff}%"
            // A positive discount fills the discount title, e.g. 20 gives "20%"; zero or less uses
            // the plain title.
            return if (percentOff > 0) {
                context.getString(R.string.upgrade_to_yearly_profile_title3, discountText)
            } else {
                context.getString(R.string.upgrade_to_yearly_profile_title1)
            }
        }
        return ""
    }

    private fun getActualYearlyAmount(product: Product): BigDecimal {
        // For example, a price of 0 with a non-discounted price of 59.99 gives 59.99; if both are
        // missing the result is zero.
        return product.price?.amount?.takeIf { it > BigDecimal.ZERO }
            ?: product.nonDiscountedProduct?.price?.amount ?: BigDecimal.ZERO
    }

    private fun getActualActiveAmount(
        product: Product?, isCurrentActive: Boolean
    ): BigDecimal {
        val nonDiscountedAmount =
            product?.price?.amount?.takeIf { it > BigDecimal.ZERO } ?: product?.nonDiscountedProduct?.price?.amount
            ?: BigDecimal.ZERO
        val formattedPrice =
            appContext?.activeSubscriptionFormattedPriceGoogle
        val activePrice = appContext?.getActiveSubscriptionPriceInMicrosGoogle() ?: 0L
        // An empty or null formatted price means the store price has not loaded yet, so the
        // product price is used instead.
        val peakPricingToBeLoaded = formattedPrice.isNullOrEmpty()
        // For example, 4990000 micros becomes 4.99. Division by one million always ends, so the
        // exact divide cannot throw.
        return if (isCurrentActive && !peakPricingToBeLoaded && activePrice > 0) {
            // Store price is given in micros
            BigDecimal.valueOf(activePrice)
                .divide(BigDecimal.valueOf(1000000))
        } else {
            nonDiscountedAmount
        }
    }

    override fun getSubtitle(): String? {
        if (canUpgradeToYearly && yearlyProduct?.price != null) {
            val activeWeeklySubscription = getActiveWeeklySubscriptionUseCase() != null
            val activeMonthlySubscription = getActiveMonthlySubscriptionUseCase() != null

            // The weekly check comes first, so if both plans report active the weekly divisor
            // wins.
            val weeksOrMonths = when {
                activeWeeklySubscription -> WEEKS_IN_A_YEAR
                activeMonthlySubscription -> MONTHS_IN_A_YEAR
                else -> 1
            }

            val amount =
                (yearlyProduct.price?.amount?.takeIf { it > BigDecimal.ZERO }
                    ?: yearlyProduct.nonDiscountedProduct?.price?.amount
                    ?: BigDecimal.ZERO)
            // For example, a yearly amount of 59.88 over 12 months gives 4.99 per month.
            val weeklyOrMonthlyPrice = amount.toFloat() / weeksOrMonths

            // With neither plan active, the format string is empty, so the subtitle comes out
            // empty.
            val formatString = when {
                activeWeeklySubscription -> context.getString(R.string.upgrade_to_yearly_profile_subtitle_weekly_price)
                activeMonthlySubscription -> context.getString(R.string.upgrade_to_yearly_profile_subtitle)
                else -> ""
            }
            return String.format(
                LocationUtils.getDefaultLocale(),
                formatString,
                CurrencyFormatter.format(weeklyOrMonthlyPrice, yearlyProduct.price!!.currencyCode)
            )
        }
        return super.getSubtitle()
    }

    override fun getLayoutResId(): Int {
        // Upgrade eligibility outranks the Christmas season, so eligible users always get the
        // yearly banner.
        return when {
            canUpgradeToYearly -> R.layout.upgrade_to_yearly_profile_banner
            seasonalGameVariableProvider.isXmasSeason -> R.layout.upgrade_to_pro_profile_banner_xmas
            else -> R.layout.upgrade_to_pro_profile_banner
        }
    }

    override fun executeOnClickAction() {
        // Only the non-premium path records a billing source name before opening the upgrade
        // screen.
        if (userService.getUser().isPremium) {
            billingController.displayUpgradeToYearly(
                context,
                SHRBillingSource.SHRBillingSourceAccount
            )
        } else {
            BillingSourceNamePreferences.setSourceName(
                context,
                "meTab_contentCard_upgradeToPro"
            )
            billingController.displayUpgradeToPro(context, SHRBillingSource.SHRBillingSourceAccount)
        }
    }

    companion object {
        const val WEEKS_IN_A_YEAR = 52
        const val WEEKS_IN_A_MONTH = 4
        const val MONTHS_IN_A_YEAR = 12
    }
}
