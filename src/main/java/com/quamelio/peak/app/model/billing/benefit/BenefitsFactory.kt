package com.quamelio.peak.app.model.billing.benefit

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.game.IGameService
import javax.inject.Inject

/**
 * Factory for the benefits of the applications
 */
class BenefitsFactory @Inject
constructor(private val gameService: IGameService) {

    /**
     * Create the benefits list.
     *
     * @param context app context
     * @param regular tells if the offer is regular; extra benefits are added when it is not
     * @param introductory indicates if the offer is in introductory mode or not
     *
     * @return @List<BenefitItem>
     */
    fun buildBenefits(context: Context, regular: Boolean, introductory: Boolean): List<BenefitItem> {
        val benefits = ArrayList<BenefitItem>()

        benefits.add(BenefitItem(R.drawable.benefit_icon_point_5, context.getString(R.string.upsell_billing_benefit_5_short_version_v2)))

        // Introductory offers put benefit 4 second, right after benefit 5; list order is insertion
        // order.
        if (introductory)
            benefits.add(BenefitItem(R.drawable.benefit_icon_point_4, context.getString(R.string.upsell_billing_benefit_4_short_version)))

        // The games count is read from allGames() on each call, so the text shows the count at
        // build time.
        benefits.add(BenefitItem(R.drawable.benefit_icon_point_1, context.getString(R.string.upsell_billing_benefit_1_short_version, gameService.allGames().size)))
        benefits.add(BenefitItem(R.drawable.benefit_icon_point_2, context.getString(R.string.upsell_billing_benefit_2_short_version)))
        benefits.add(BenefitItem(R.drawable.benefit_icon_point_3, context.getString(R.string.upsell_billing_benefit_3_short_version)))

        // Non-regular offers append benefits 6 and 7 last, so the list holds four to seven items.
        if (!regular) {
            benefits.add(BenefitItem(R.drawable.benefit_icon_point_6, context.getString(R.string.upsell_billing_benefit_6_short_version)))
            benefits.add(BenefitItem(R.drawable.benefit_icon_point_7, context.getString(R.string.upsell_billing_benefit_7_short_version)))
        }

        return benefits
    }

}
