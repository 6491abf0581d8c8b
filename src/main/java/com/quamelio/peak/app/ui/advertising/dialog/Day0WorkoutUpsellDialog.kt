/*
 * Shows the day-zero workout upsell popup after the first or a later game of a workout, filling
 * the shared continue-workout layout with offer-dependent text and wiring the purchase, continue
 * and close buttons. The companion factory chooses the content type from the game number and
 * stores it in the arguments along with the payload and colour. setupView works out the game
 * number, the analytics popup source and every label, and setupCTA attaches the click handlers.
 * Each handler sends a popup analytics event tagged with the source set in setupView and then
 * dismisses the dialog, so setupView must run before any click.
 */
package com.quamelio.peak.app.ui.advertising.dialog

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.quamelio.peak.app.R
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRPopupAction
import net.lorlanor.peakalytics.enums.SHRPopupSource
import net.lorlanor.peakalytics.event.SHREventPopupView

/**
 * The game number and continue callback come in through the constructor. The colour, content
 * type, payload and game number go into the arguments bundle.
 */
class Day0WorkoutUpsellDialog(
    private var gameNumber: Int = WORKOUT_GAME_1,
    private val onContinueButton: () -> Unit = {}
) : RewardedVideoOrUpsellDialog() {

    @Inject lateinit var analyticsService: IAnalyticsService
    // Set only in setupView. Because it is lateinit, reading it earlier, as a click handled before
    // setupView would, throws.
    private lateinit var analyticsPopupSource: SHRPopupSource

    override fun setupView(view: View) {
        // The bundle value overrides the constructor value. A fragment the system rebuilds uses
        // the default constructor, so the bundle is what keeps the game number. A missing key or
        // null arguments keep the current field.
        gameNumber = arguments?.getInt("EXTRA_GAME_NUMBER", gameNumber) ?: gameNumber
        // Game 1 maps to the first-game source; any other number, not only 2, maps to the
        // second-game source.
        analyticsPopupSource = if (gameNumber == 1) {
            SHRPopupSource.SHRPopupSourceD0WorkoutFirstGame
        } else {
            SHRPopupSource.SHRPopupSourceD0WorkoutSecondGame
        }

        view.findViewById<TextView?>(R.id.rv_or_upsell_dialog_title)?.setText(contentType.titleResId)
        view.findViewById<ImageView?>(R.id.rv_or_upsell_dialog_image)?.setImageResource(contentType.iconResId)
        view.findViewById<ImageView?>(R.id.rv_or_upsell_dialog_bg_mask_image)?.setImageResource(contentType.backgroundImageResId)
        view.findViewById<ImageView?>(R.id.rv_or_upsell_dialog_bg_base_image)?.apply {
            // mutate gives this view its own drawable state, so the colour filter does not tint
            // other views that share the same background resource.
            val drawable = background.mutate()
            drawable.colorFilter = PorterDuffColorFilter(getBackgroundColor(context), PorterDuff.Mode.SRC_ATOP)
        }

        // The alternative button is always hidden here, whereas ContinueWorkoutDialog hides it
        // only when isNoAds is true.
        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_alternative_button_text)?.hide()
        view.findViewById<TextView?>(R.id.rv_or_upsell_dialog_message)?.apply {
            // Uses the same three-way offer-type choice as ContinueWorkoutDialog, with param1 +
            // param2 as the count; with no context the message is empty.
            text = context?.let {
                val offerType = PreferenceHelper.getOfferTypeForYearlySubscription(it)
                when (offerType) {
                    PreferenceHelper.SubscriptionOfferType.FREE_TRIAL -> {
                        it.getString(
                            R.string.popup_continue_workout_description_free_trial_no_ads_with_vars_dynamic,
                            PreferenceHelper.getOfferValueForYearlySubscription(it),
                            param1 + param2
                        )
                    }
                    PreferenceHelper.SubscriptionOfferType.DISCOUNT -> {
                        it.getString(
                            R.string.popup_continue_workout_description_discount_no_ads_with_vars_dynamic,
                            PreferenceHelper.getOfferValueForYearlySubscription(it),
                            param1 + param2
                        )
                    }
                    else -> {
                        it.getString(R.string.popup_continue_workout_description_no_offer_no_ads_with_vars_dynamic, param1 + param2)
                    }
                }
            }.orEmpty()
        }

        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_main_button)?.apply {
            // The button label follows the offer type; the literal fallback is used only when the
            // button has no context.
            text = context?.let {
                val offerType = PreferenceHelper.getOfferTypeForYearlySubscription(it)
                when (offerType) {
                    PreferenceHelper.SubscriptionOfferType.FREE_TRIAL -> {
                        it.getString(R.string.rv_or_upsell_dialog_start_free_trial_cta)
                    }
                    PreferenceHelper.SubscriptionOfferType.DISCOUNT -> {
                        it.getString(R.string.ftue_claim_my_discount)
                    }
                    else -> {
                        it.getString(R.string.rv_or_upsell_dialog_convert_to_pro_cta)
                    }
                }
            } ?: "Upgrade to Pro"
        }

        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_third_button_text)?.apply {
            // Game 1 gets the continue label; every other value gets the incomplete label.
            when (gameNumber) {
                WORKOUT_GAME_1 -> setText(R.string.continue_workout_dialog_upsell_cta)
                else -> setText(R.string.continue_workout_dialog_upsell_incomplete_cta)
            }
        }
    }

    override fun setupCTA(view: View) {
        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_main_button)?.setOnClickListener {
            // Stores the source name, then starts the upgrade flow with the payload's billing
            // source, game identifier and workout id.
            BillingSourceNamePreferences.setSourceName("workoutEnd_popUp_getMoreFromPeakWithPro")
            billingController.displayUpgradeToPro(requireActivity(), payload.billingSource, payload.gameIdentifier, payload.workoutId)
            sendAnalyticsEvent(SHRPopupAction.SHRPopupActionPurchase)
            // dismissAllowingStateLoss lets the dismiss go through even after the host's state has
            // been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_third_button_text)?.setOnClickListener {
            onContinueButton.invoke()
            sendAnalyticsEvent(SHRPopupAction.SHRPopupActionContinue)
            dismissAllowingStateLoss()
        }

        // Close only logs the event and dismisses; it neither continues the workout nor starts a
        // purchase.
        view.findViewById<ImageView?>(R.id.rv_or_upsell_dialog_close_button_text)?.setOnClickListener {
            sendAnalyticsEvent(SHRPopupAction.SHRPopupActionClose)
            dismissAllowingStateLoss()
        }
    }

    private fun sendAnalyticsEvent(action: SHRPopupAction) {
        analyticsService.sendEvent(SHREventPopupView(analyticsPopupSource, action))
    }

    override fun getLayoutId(): Int = R.layout.dialog_continue_workout

    companion object {
        const val WORKOUT_GAME_1 = 1
        const val WORKOUT_GAME_2 = 2

        fun createD0WorkoutUpsellDialog(
            gameNumber: Int,
            gameCategoryColor: Int? = null,
            payload: RewardedVideoOrUpsellDialogPayload,
            onContinueButton: () -> Unit
        ): Day0WorkoutUpsellDialog {
            val dialog = Day0WorkoutUpsellDialog(gameNumber, onContinueButton)
            dialog.arguments = bundleOf(
                "EXTRA_BACKGROUND_COLOR" to gameCategoryColor,
                "EXTRA_CONTENT_TYPE" to if (gameNumber == 1) RewardedVideoOrUpsellDialogType.REPLAY_GAME else RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT,
                "EXTRA_REWARDED_VIDEO_OR_UPSELL_DIALOG_PAYLOAD" to payload,
                "EXTRA_GAME_NUMBER" to gameNumber
            )
            return dialog
        }
    }
}
