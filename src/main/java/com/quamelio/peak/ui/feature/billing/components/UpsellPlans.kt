/*
 * Renders a title above a vertical list of upsell plans. When a plan is tapped, it records that
 * plan's product details before passing the product to the caller. The tap handler copies product
 * fields into a PurchaseInfo and stores it as JSON in preferences through PreferenceHelper. Only
 * after that does it call onPlanSelected, so the stored data is already in place when the callback
 * runs.
 */
package com.quamelio.peak.ui.feature.billing.components

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.billing.UpsellContentConfig
import com.quamelio.peak.app.model.billing.UpsellStyleConfig
import com.quamelio.peak.app.model.billing.purchase.datatype.PurchaseInfo
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.core.component.PeakText
import hotchemi.android.rate.PreferenceHelper

@Composable
fun UpsellPlans(
    modifier: Modifier = Modifier,
    contentConfig: UpsellContentConfig,
    styleConfig: UpsellStyleConfig,
    plans: List<Plan>,
    onPlanSelected: (Product) -> Unit
) {

    Column(modifier = modifier) {
        // averageText is set only when there are more than two plans: three plans give true, two
        // give false.
        PeakText(
            text = stringResource(R.string.upsell_plans_title),
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodySmall,
            averageText = plans.size > 2
        )

        // Zero spacing stacks the plan items with no gap between them.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            plans.forEach { plan ->
                UpsellPlanItem(
                    modifier = Modifier
                        .clickable {
                            Log.d("Purchase data", "Upsell Screen Product -> ${plan.product}")
                            // A new PurchaseInfo is built on every tap, so the stored JSON holds
                            // only the tapped plan's values.
                            val purchaseData = PurchaseInfo()
                            plan.product.run {
                                purchaseData.sku = sku
                                // If price is null, the safe call gives null and toString() turns
                                // it into the text "null", so amount and currency are then saved
                                // as "null".
                                purchaseData.amount = price?.amount.toString()
                                purchaseData.currency = price?.currencyCode.toString()
                                purchaseData.isTrial = isFreeTrial
                                purchaseData.discount = discountPercentage
                                purchaseData.isFamily = isFamily
                                purchaseData.isYearly = isYearly
                                purchaseData.isMonthly = isMonthly
                                purchaseData.isLifetime = isLifetime
                                purchaseData.isModulePurchase = isModulePurchase
                            }
                            Log.d("Purchase data", "Upsell Screen Purchase Info to Save -> ${purchaseData.toJson()}")
                            // The context comes from the SHRFirebaseApp singleton's application,
                            // not from the composition.
                            val context: Context = (SHRFirebaseApp.getInstance().application as Context)
                            PreferenceHelper.setCurrentPurchaseDataJSON(context, purchaseData.toJson())
                            // Reads the value back from preferences so the log shows what was
                            // actually written.
                            Log.d("Purchase data", "Upsell Screen Purchase Info Saved to Prefs. Context -> ${context} and" + " \n Saved Purchase Data -> ${PreferenceHelper.getCurrentPurchaseDataJSON(context)}")

                            // This runs last, after the preference write.
                            onPlanSelected(plan.product)
                        },
                    contentConfig = contentConfig,
                    styleConfig = styleConfig,
                    plan = plan,
                    highlightedTitle = if(plans.size > 1) contentConfig.highlightedPlanText else "billing_plan_special_offer_label"
                )
            }
        }
    }

}
