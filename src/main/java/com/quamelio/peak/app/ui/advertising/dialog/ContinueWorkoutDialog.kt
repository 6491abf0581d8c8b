/*
 * Shows the continue-workout popup on top of the rewarded-video-or-upsell dialog base, adding a
 * finish-workout button, an alternative button that may be hidden, and a message that depends on
 * the current offer. The companion factory packs the content type, the payload and two counts into
 * the arguments bundle. setupView then uses param1 and param2 to decide whether the alternative
 * button shows and to fill in the message. The host context must implement Listener, which
 * onAttach checks before any view is set up; every finish click calls that listener and logs a
 * CLICK upsell analytics event.
 */
package com.quamelio.peak.app.ui.advertising.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase
import com.quamelio.peak.common.android.util.extensions.hide
import hotchemi.android.rate.PreferenceHelper

class ContinueWorkoutDialog : RewardedVideoOrUpsellDialog() {

    private var listener: Listener? = null

    /**
     * True only when param1 is positive and param2 is zero: 3 and 0 give true, while 3 and 1, or 0
     * and 0, give false. Being lazy, it is worked out once, on first use.
     */
    private val isNoAds: Boolean by lazy {
        param1 > 0 && param2 == 0
    }

    override fun setupView(view: View) {
        super.setupView(view)
        view.findViewById<Button?>(R.id.rv_or_upsell_dialog_third_button_text)?.setOnClickListener {
            listener?.onCompleteWorkoutCTA()
            sendUpsellAnalyticsUseCase.execute(
                SendUpsellAnalyticsUseCase.Input(
                    action = SendUpsellAnalyticsUseCase.Action.CLICK,
                    billingSource = contentType.billingSource,
                    screenType = SendUpsellAnalyticsUseCase.ScreenType.POPUP,
                    screenName = contentType.name,
                    clickDetail = SendUpsellAnalyticsUseCase.ClickDetail.FINISH_WORKOUT
                )
            )
        }
        if (isNoAds) {
            view.findViewById<Button?>(R.id.rv_or_upsell_dialog_alternative_button_text)?.hide()
        }

        // Picks one of three string templates by the yearly subscription offer type. Free trial
        // and discount also pass the offer value, and all three pass param1 + param2, so 2 and 3
        // give 5. With no context the message is empty.
        val descriptionText = context?.let {
            val offerType = PreferenceHelper.getOfferTypeForYearlySubscription(this@ContinueWorkoutDialog.context)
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

        view.findViewById<TextView?>(R.id.rv_or_upsell_dialog_message)?.text = descriptionText
    }

    override fun getLayoutId(): Int = R.layout.dialog_continue_workout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails at once with a message naming the context,
        // instead of leaving listener null so that finish clicks do nothing.
        listener = try {
            context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ContinueWorkoutDialog.Listener")
        }
    }

    interface Listener {
        fun onCompleteWorkoutCTA()
    }

    companion object {

        const val TAG = "RewardedVideoOrUpsellDialog"

        @JvmStatic
        fun createContinueWorkoutDialog(payload: RewardedVideoOrUpsellDialogPayload, nbofLocked: Int = 0, nbofUnlocked: Int = 0): ContinueWorkoutDialog {
            val dialog = ContinueWorkoutDialog()
            dialog.arguments = bundleOf(
                "EXTRA_CONTENT_TYPE" to RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT,
                "EXTRA_REWARDED_VIDEO_OR_UPSELL_DIALOG_PAYLOAD" to payload,
                "EXTRA_PARAM1" to nbofLocked,
                "EXTRA_PARAM2" to nbofUnlocked
            )
            return dialog
        }
    }
}
