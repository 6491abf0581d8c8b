/*
 * Shows a home-screen upsell dialog that steers the user toward the Pro upgrade flow.
 * onCreateDialog inflates the layout, wires the three buttons and logs a "view_promotion" event
 * before building a rounded-corner AlertDialog. The continue button stores a billing source name,
 * asks the billing controller to show the upgrade screen, then dismisses; the free-account and
 * close buttons only dismiss. trackVisit reads its plans from HomeListViewModel.basePlans, while
 * getBasePlans derives Google Play plans from HomeListViewModel.latestManifest.
 */
package com.quamelio.peak.app.ui.home.view

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.Promotion
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

class HomeUpsellContinueDialog : SHRBaseDialogFragment() {

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    internal lateinit var getFreeTrialTimeLeft: GetFreeTrialTimeLeftUseCase

    @Inject
    lateinit var googleBillingSkuDetailsFactory: GoogleBillingSkuDetailsFactory

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // compile all views and build to Dialog
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_continue_home,
            null
        )
        val builder = AlertDialog.Builder(view.context, R.style.DialogWithRoundedCorners)
            .setView(view)

        setupButtons(view)
        // Runs each time the dialog is built, so a rebuilt dialog logs another view.
        trackVisit()

        // The companion constant is true, so back press and outside taps close the dialog.
        isCancelable = isCancelableOn
        return builder.create()

    }

    private fun trackVisit() {
        val storedTag = AppPreferences.getSkuAndSalePreferences(requireContext())
        // The independent offer tag wins over the default one; if neither is stored, null goes to
        // buildItemIds.
        val subscriptionTag: String? =
            storedTag.getString("independent_offer_tag", null)
                ?: storedTag.getString("default_offer_tag", null)
        // Only the first built item id is reported; if three ids come back, the event carries just
        // one.
        val skus = googleBillingSkuDetailsFactory.buildItemIds(HomeListViewModel.basePlans, subscriptionTag).take(1)
        firebaseAnalyticsLogger.log(
            Promotion(
                "home_screen", "insitu_offer",
                skus,
                null, null, null,
                LocaleHelper.getLanguage(context).language,
                "android",
                null, null,
                "view_promotion"
            )
        )
    }

    fun getBasePlans(): List<GoogleBillingSkuDetailsFactory.BasePlanEntry> {

        // Returns an empty list when there is no manifest or no provider whose id matches
        // "google_play" ignoring case, e.g. "Google_Play" matches.
        return HomeListViewModel.latestManifest?.paymentProviders
            ?.firstOrNull { it.id.equals("google_play", ignoreCase = true) }
            ?.let { provider ->
                val selectedFamilyReference =
                    provider.modules.firstNotNullOfOrNull { it.defaultFamily }
                // Families from all modules of the provider are searched, not only the module that
                // supplied the default.
                provider.modules.asSequence().flatMap { it.skuFamilies.asSequence() }
                    .filter { family -> family.reference == selectedFamilyReference }.flatMap {
                        it.skus.asSequence().map { sku ->
                            GoogleBillingSkuDetailsFactory.BasePlanEntry(
                                sku.id,
                                sku.basePlanId?.takeIf { it.isNotEmpty() },
                                sku.duration
                            )
                        }
                    }.distinct().toList()
            } ?: emptyList()
    }

    private fun setupButtons(view: View) {
        view.findViewById<Button>(R.id.dialog_button_continue)?.apply {
            // The offer type picks the label: FREE_TRIAL shows the free-trial text, DISCOUNT the
            // discount text, anything else the generic upgrade text. The literal is used only when
            // context is null.
            text = context?.let { ctx ->
                if (PreferenceHelper.getOfferTypeForYearlySubscription(this.context) == PreferenceHelper.SubscriptionOfferType.FREE_TRIAL) {
                    ctx.getString(R.string.ftue_new_upsell_dialog_start_free_trial)
                } else if (PreferenceHelper.getOfferTypeForYearlySubscription(this.context) == PreferenceHelper.SubscriptionOfferType.DISCOUNT) {
                    ctx.getString(R.string.ftue_claim_my_discount)
                } else {
                    ctx.getString(R.string.interstitial_refresh_opt_in_upgrade_to_pro_cta)
                }
            } ?: "Get Pro Now!"

            setOnClickListener {

                // The source name is written before displayUpgradeToPro, so it is already stored
                // when the upgrade flow starts.
                context?.let { ctx ->
                    BillingSourceNamePreferences.setSourceName(
                        ctx,
                        "todayTab_popUp_insituOffer"
                    )
                }

                billingController.displayUpgradeToPro(
                    requireActivity(),
                    SHRBillingSource.SHRBillingSourceHomescreenTimedTrigger
                )
                // Allowing state loss keeps the dismiss from throwing if the activity state was
                // already saved.
                dismissAllowingStateLoss()

            }

        }

        view.findViewById<Button>(R.id.dialog_button_free_account).apply {
            // OR-ing the flag adds an underline while keeping the paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { dismissAllowingStateLoss() }

        }

        view.findViewById<ImageView>(R.id.dialog_button_close).apply {
            setOnClickListener { dismissAllowingStateLoss() }

        }
    }

    fun show(manager: FragmentManager) {
        // The fixed TAG lets the fragment be found again by tag in the manager.
        super.show(manager, TAG)
    }

    companion object {
        const val isCancelableOn = true
        const val TAG = "HomeUpsellContinueDialog"

        @JvmStatic
        fun createDialog(): HomeUpsellContinueDialog {
            return HomeUpsellContinueDialog()
        }
    }
}
