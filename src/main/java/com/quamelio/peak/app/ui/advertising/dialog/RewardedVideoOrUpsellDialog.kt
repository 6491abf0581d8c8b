/*
 * Shows a dialog that offers either a rewarded video or an upgrade to Pro before a game or workout
 * action. A companion factory packs the dialog type, a background color and a payload into the
 * fragment arguments, and onCreate reads them back before any view is built. onCreateDialog
 * inflates the layout and hands it to setupView, for text, icon and tint, and to setupCTA, for the
 * buttons. The host context receives the watch-ad choice through Listener and, if it implements
 * DismissListener, a dismiss callback. Each step also sends upsell analytics tagged with the
 * dialog type.
 */
package com.quamelio.peak.app.ui.advertising.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.common.android.util.extensions.SerializableUtils
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.time.TimeUtils

import hotchemi.android.rate.PreferenceHelper
import hotchemi.android.rate.PreferenceHelper.SubscriptionOfferType

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Open so that a subclass can supply its own layout through getLayoutId and override setupView or
 * setupCTA. Every view lookup here tolerates a missing id, so a subclass layout may leave views
 * out.
 */
open class RewardedVideoOrUpsellDialog : SHRBaseDialogFragment() {

    companion object {
        const val TAG = "RewardedVideoOrUpsellDialog"

        const val EXTRA_CONTENT_TYPE = "EXTRA_CONTENT_TYPE"
        const val EXTRA_BACKGROUND_COLOR = "EXTRA_BACKGROUND_COLOR"
        const val EXTRA_PARAM1 = "EXTRA_PARAM1"
        const val EXTRA_PARAM2 = "EXTRA_PARAM2"
        const val EXTRA_PAYLOAD = "EXTRA_REWARDED_VIDEO_OR_UPSELL_DIALOG_PAYLOAD"

        /**
         * A color resource id, resolved through Context.getColor only when no category color was
         * passed. It is a mutable internal var, so it can be changed from outside this class.
         */
        internal var BACKGROUND_COLOR_DEFAULT: Int = R.color.peak_blue_3

        /**
         * Play, switch and replay take a non-null color, while the restart factory accepts null.
         */
        @JvmStatic
        fun createPlayGameDialog(gameCategoryColor: Int, payload: RewardedVideoOrUpsellDialogPayload): RewardedVideoOrUpsellDialog =
                createRewardedVideoOrUpsellDialog(RewardedVideoOrUpsellDialogType.PLAY_GAME, gameCategoryColor, payload)

        @JvmStatic
        fun createSwitchGameDialog(gameCategoryColor: Int, payload: RewardedVideoOrUpsellDialogPayload): RewardedVideoOrUpsellDialog =
                createRewardedVideoOrUpsellDialog(RewardedVideoOrUpsellDialogType.SWITCH_GAME, gameCategoryColor, payload)

        @JvmStatic
        fun createReplayGameDialog(gameCategoryColor: Int, payload: RewardedVideoOrUpsellDialogPayload): RewardedVideoOrUpsellDialog =
                createRewardedVideoOrUpsellDialog(RewardedVideoOrUpsellDialogType.REPLAY_GAME, gameCategoryColor, payload)

        @JvmStatic
        fun createRestartGameDialog(gameCategoryColor: Int?, payload: RewardedVideoOrUpsellDialogPayload): RewardedVideoOrUpsellDialog =
                createRewardedVideoOrUpsellDialog(RewardedVideoOrUpsellDialogType.RESTART_GAME, gameCategoryColor, payload)

        /**
         * Any instance built here starts from arguments alone, so the values survive recreation of
         * the fragment. EXTRA_PARAM1 and EXTRA_PARAM2 are not put here, and getInt reads a missing
         * key as 0.
         */
        @JvmStatic
        private fun createRewardedVideoOrUpsellDialog(
            dialogType: RewardedVideoOrUpsellDialogType,
            gameCategoryColor: Int?,
            payload: RewardedVideoOrUpsellDialogPayload
        ): RewardedVideoOrUpsellDialog =
                RewardedVideoOrUpsellDialog().apply {
                    // A null gameCategoryColor is stored as a null entry, which getInt in onCreate
                    // reads back as 0. That 0 is what selects the default background color.
                    arguments = bundleOf(
                        EXTRA_BACKGROUND_COLOR to gameCategoryColor,
                        EXTRA_CONTENT_TYPE to dialogType,
                        EXTRA_PAYLOAD to payload
                    )
                }
    }

    /**
     * Serializable so that it can travel in the argument Bundle. billingSource is the value passed
     * to the upgrade flow. The enum's own billingSource is used only for analytics. noAdWatch
     * hides the watch-ad button.
     */
    data class RewardedVideoOrUpsellDialogPayload(
        val billingSource: SHRBillingSource,
        val gameIdentifier: String?,
        val workoutId: String?,
        val rvQuestionType: RVQuestionType,
        val noAdWatch: Boolean = false,
        val isCancelable: Boolean = true
    ) : Serializable

    /**
     * Each constant fixes the title, icon, background pattern and analytics billing source for one
     * trigger. Its name also becomes the analytics screen name.
     */
    enum class RewardedVideoOrUpsellDialogType(
        @get:StringRes internal val titleResId: Int,
        @get:DrawableRes internal val iconResId: Int,
        @get:DrawableRes internal val backgroundImageResId: Int,
        internal val billingSource: SHRBillingSource
    ) {
        PLAY_GAME(
            R.string.rv_or_upsell_dialog_play_game_title,
            R.drawable.icon_dialog_play_game,
            R.drawable.dialog_bg_game_pattern,
            SHRBillingSource.SHRBillingSourceUpsellOrRVPlayGame
        ),
        SWITCH_GAME(
            R.string.rv_or_upsell_dialog_switch_game_title,
            R.drawable.icon_dialog_switch,
            R.drawable.dialog_bg_game_pattern,
            SHRBillingSource.SHRBillingSourceUpsellOrRVSwitch
        ),
        REPLAY_GAME(
            R.string.rv_or_upsell_dialog_replay_game_title,
            R.drawable.icon_dialog_replay,
            R.drawable.dialog_bg_game_pattern,
            SHRBillingSource.SHRBillingSourceUpsellOrRVReplay
        ),
        CONTINUE_WORKOUT(
            R.string.rv_or_upsell_dialog_continue_workout_title,
            R.drawable.icon_dialog_workout_progress,
            R.drawable.dialog_bg_random_pattern,
            SHRBillingSource.SHRBillingSourceUpsellOrRVContinueWorkout
        ),
        RESTART_GAME(
            R.string.rv_or_upsell_dialog_restart_game_title,
            R.drawable.icon_dialog_replay,
            R.drawable.dialog_bg_game_pattern,
            SHRBillingSource.SHRBillingSourceUpsellOrRVRestart
        )
    }

    // region Listener

    interface Listener {
        /**
         * Receives the dialog type so the host knows which action to unlock after the video.
         */
        fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialogType)
    }

    /**
     * Optional. onAttach stores it only if the host implements it.
     */
    interface DismissListener {
        fun onRewardedVideoOrUpsellDialogDismiss()
    }

    /**
     * Both listeners hold the attached context. onDetach clears them so the dialog keeps no
     * reference to it afterwards.
     */
    private var listener: Listener? = null
    private var dismissListener: DismissListener? = null
    // endregion

    // region Parameters
    protected lateinit var contentType: RewardedVideoOrUpsellDialogType
    /**
     * Read in onCreate, so any method that reads these lateinit values before that point throws.
     */
    protected lateinit var payload: RewardedVideoOrUpsellDialogPayload
    /**
     * Summed into the continue-workout message, for example 2 + 3 becomes the number 5 in the
     * text.
     */
    protected var param1: Int = 0
    protected var param2: Int = 0
    // endregion

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var storeAdsChoiceDayIdUseCase: StoreAdsChoiceDayIdUseCase

    @Inject
    internal lateinit var sendUpsellAnalyticsUseCase: SendUpsellAnalyticsUseCase

    /**
     * Holds a resolved color int, not a resource id. 0 means none was given, so a real color value
     * of 0 also falls back to the default.
     */
    private var backgroundColor: Int = 0

    /**
     * Runs again whenever the fragment is recreated. The day-id store and the VIEW_SCREEN event
     * therefore repeat on each recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            // Fails fast with an exception if the type or payload argument is missing. Every later
            // method relies on both being set.
            this@RewardedVideoOrUpsellDialog.contentType = requireNotNull(SerializableUtils.deserialize(getSerializable(EXTRA_CONTENT_TYPE)))
            this@RewardedVideoOrUpsellDialog.backgroundColor = getInt(EXTRA_BACKGROUND_COLOR)
            this@RewardedVideoOrUpsellDialog.payload = requireNotNull(SerializableUtils.deserialize(getSerializable(EXTRA_PAYLOAD)))
            this@RewardedVideoOrUpsellDialog.param1 = getInt(EXTRA_PARAM1)
            this@RewardedVideoOrUpsellDialog.param2 = getInt(EXTRA_PARAM2)
        }

        // Cancelable is forced to true here, whatever the payload carries.
        isCancelable = true

        // Records today's id with the question type, so the ad choice is tied to the day on which
        // the dialog appeared.
        storeAdsChoiceDayIdUseCase.execute(TimeUtils.getTodayId(), payload.rvQuestionType)

        // Must come after contentType is assigned, because the event reads its billing source and
        // name.
        sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.VIEW_SCREEN)
    }

    /**
     * The view is inflated with no parent and configured by setupView and setupCTA before the
     * AlertDialog is created. Both methods work on dialogView directly, not on the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            LayoutInflater.from(context).inflate(getLayoutId(), null).let { dialogView ->
                val dialogBuilder = AlertDialog.Builder(dialogView.context, R.style.DialogWithRoundedCorners)
                        .setView(dialogView)

                setupView(dialogView)
                setupCTA(dialogView)
                dialogBuilder.create()
            }

    @LayoutRes
    protected open fun getLayoutId(): Int = R.layout.dialog_rv_or_upsell

    /**
     * Wrapped in with(...) and ended with Unit, so overrides return nothing.
     */
    protected open fun setupView(dialogView: View) = with(dialogView) {
        val dialogType = contentType
        findViewById<TextView>(R.id.rv_or_upsell_dialog_title)?.let { titleTextView ->
            titleTextView.setText(dialogType.titleResId)
        }
        // The message depends on two things: the dialog type and the yearly-subscription offer
        // type from PreferenceHelper. If the view has no context, the text falls back to an empty
        // string.
        findViewById<TextView>(R.id.rv_or_upsell_dialog_message)?.let { messageTextView ->
            messageTextView.text = messageTextView.context?.let { context ->
                val planType = PreferenceHelper.getOfferTypeForYearlySubscription(context)
                val planValue = PreferenceHelper.getOfferValueForYearlySubscription(context)
                // Any offer type other than FREE_TRIAL or DISCOUNT takes the no-offer string,
                // which takes no offer value.
                val messageStrResId = when (dialogType) {
                    RewardedVideoOrUpsellDialogType.PLAY_GAME -> {
                        when (planType) {
                            SubscriptionOfferType.FREE_TRIAL -> R.string.rv_or_upsell_dialog_play_game_messsage_free_trial_dynamic
                            SubscriptionOfferType.DISCOUNT -> R.string.rv_or_upsell_dialog_play_game_messsage_discount_dynamic
                            else -> R.string.rv_or_upsell_dialog_play_game_messsage_no_offer_dynamic
                        }
                    }
                    RewardedVideoOrUpsellDialogType.SWITCH_GAME -> {
                        when (planType) {
                            SubscriptionOfferType.FREE_TRIAL -> R.string.rv_or_upsell_dialog_switch_game_messsage_free_trial_dynamic
                            SubscriptionOfferType.DISCOUNT -> R.string.rv_or_upsell_dialog_switch_game_messsage_discount_dynamic
                            else -> R.string.rv_or_upsell_dialog_switch_game_messsage_no_offer_dynamic
                        }
                    }
                    RewardedVideoOrUpsellDialogType.REPLAY_GAME -> {
                        when (planType) {
                            SubscriptionOfferType.FREE_TRIAL -> R.string.rv_or_upsell_dialog_replay_game_messsage_free_trial_dynamic
                            SubscriptionOfferType.DISCOUNT -> R.string.rv_or_upsell_dialog_replay_game_messsage_discounts_dynamic
                            else -> R.string.rv_or_upsell_dialog_replay_game_messsage_no_offer_dynamic
                        }
                    }
                    RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT -> {
                        when (planType) {
                            SubscriptionOfferType.FREE_TRIAL -> R.string.popup_continue_workout_description_free_trial_no_ads_with_vars_dynamic
                            SubscriptionOfferType.DISCOUNT -> R.string.popup_continue_workout_description_discount_no_ads_with_vars_dynamic
                            else -> R.string.popup_continue_workout_description_no_offer_no_ads_with_vars_dynamic
                        }
                    }
                    RewardedVideoOrUpsellDialogType.RESTART_GAME -> {
                        when (planType) {
                            SubscriptionOfferType.FREE_TRIAL -> R.string.rv_or_upsell_dialog_restart_game_messsage_free_trial_dynamic
                            SubscriptionOfferType.DISCOUNT -> R.string.rv_or_upsell_dialog_restart_game_messsage_discount_dynamic
                            else -> R.string.rv_or_upsell_dialog_restart_game_messsage_no_offer_dynamic
                        }
                    }
                }
                // The format arguments must match the chosen string. Offer strings take the offer
                // value first. Continue-workout strings also take param1 + param2. For example,
                // FREE_TRIAL with param1 = 1 and param2 = 4 calls getString(res, planValue, 5).
                when (dialogType) {
                    RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT -> {
                        if (planType == SubscriptionOfferType.FREE_TRIAL || planType == SubscriptionOfferType.DISCOUNT) {
                            context.getString(messageStrResId, planValue, param1 + param2)
                        } else {
                            context.getString(messageStrResId, param1 + param2)
                        }
                    }
                    else -> {
                        if (planType == SubscriptionOfferType.FREE_TRIAL || planType == SubscriptionOfferType.DISCOUNT) {
                            context.getString(messageStrResId, planValue)
                        } else {
                            context.getString(messageStrResId)
                        }
                    }
                }
            } ?: ""
        }
        findViewById<ImageView>(R.id.rv_or_upsell_dialog_image)?.let { iconImageView ->
            iconImageView.setImageResource(dialogType.iconResId)
        }
        findViewById<ImageView?>(R.id.rv_or_upsell_dialog_bg_mask_image)?.let { backgroundMaskImageView ->
            backgroundMaskImageView.setImageResource(dialogType.backgroundImageResId)
        }
        // mutate() gives this view its own drawable state, so the SRC_ATOP tint does not spread to
        // other users of the same background drawable.
        findViewById<ImageView?>(R.id.rv_or_upsell_dialog_bg_base_image)?.let { backgroundBaseImageView ->
            backgroundBaseImageView.background.mutate()
                .setColorFilter(PorterDuffColorFilter(getBackgroundColor(backgroundBaseImageView.context),
                    PorterDuff.Mode.SRC_ATOP))
        }
        // Dismissing here still runs onDismiss, which sends the DISMISS analytics event.
        findViewById<ImageView?>(R.id.rv_or_upsell_dialog_close_button_text)?.setOnClickListener {dismissAllowingStateLoss() }
        Unit
    }

    /**
     * Example: a null color from createRestartGameDialog is stored as 0, so this returns the
     * resolved peak_blue_3 color.
     */
    fun getBackgroundColor(context: Context): Int =
        if (backgroundColor == 0) context.getColor(BACKGROUND_COLOR_DEFAULT) else backgroundColor

    /**
     * The host context must implement Listener, otherwise attaching throws a ClassCastException
     * naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.listener = context as Listener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$context must implement $TAG.Listener")
        }

        // A safe cast: a host without DismissListener simply gets no dismiss callback.
        dismissListener = context as? DismissListener
    }

    override fun onDetach() {
        listener = null
        dismissListener = null
        super.onDetach()
    }

    /**
     * The main button text follows the same offer type as the message. If the button has no
     * context, the text falls back to a fixed English label.
     */
    protected open fun setupCTA(dialogView: View) = with(dialogView) {
        val upgradeButton = findViewById<Button?>(R.id.rv_or_upsell_dialog_main_button)
        upgradeButton?.let { ctaBtn ->
            ctaBtn.text = ctaBtn.context?.let { ctx ->
                when {
                    PreferenceHelper.getOfferTypeForYearlySubscription(ctaBtn.context) == PreferenceHelper.SubscriptionOfferType.FREE_TRIAL -> {
                        ctx.getString(R.string.rv_or_upsell_dialog_start_free_trial_cta)
                    }
                    PreferenceHelper.getOfferTypeForYearlySubscription(ctaBtn.context) == PreferenceHelper.SubscriptionOfferType.DISCOUNT -> {
                        ctx.getString(R.string.ftue_claim_my_discount)
                    }
                    else -> ctx.getString(R.string.rv_or_upsell_dialog_convert_to_pro_cta)
                }
            } ?: "Upgrade to Pro"

            // PLAY_GAME falls to the else branch and stores no source name. The other four types
            // save a fixed name before the upgrade screen opens.
            ctaBtn.setOnClickListener { _ ->
                when (contentType) {
                    RewardedVideoOrUpsellDialogType.SWITCH_GAME -> BillingSourceNamePreferences.setSourceName(
                        requireContext(),
                        "levelStart_screen_switchGame"
                    )
                    RewardedVideoOrUpsellDialogType.REPLAY_GAME -> BillingSourceNamePreferences.setSourceName(
                        requireContext(),
                        "levelEnd_screen_replayGame"
                    )
                    RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT -> BillingSourceNamePreferences.setSourceName(
                        requireContext(),
                        "workoutEnd_popUp_continueYourWorkout"
                    )
                    RewardedVideoOrUpsellDialogType.RESTART_GAME -> BillingSourceNamePreferences.setSourceName(
                        requireContext(),
                        "levelPlay_screen_restartGame"
                    )
                    else -> { /* No Op */ }
                }

                // Needs the fragment to be attached, since requireActivity throws otherwise. It
                // passes the payload's billing source, game and workout ids.
                billingController.displayUpgradeToPro(requireActivity(),
                    payload.billingSource,
                    payload.gameIdentifier,
                    payload.workoutId)

                // The dismiss that follows triggers onDismiss, so a purchase click produces a
                // CLICK/PURCHASE event followed by a CLICK/DISMISS event.
                sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.CLICK, SendUpsellAnalyticsUseCase.ClickDetail.PURCHASE)

                dismissAllowingStateLoss()
            }
        }

        val watchAdTextCTA = findViewById<Button?>(R.id.rv_or_upsell_dialog_alternative_button_text)
        // With noAdWatch set, the alternative button is hidden and gets no click handler.
        if (payload.noAdWatch) {
            watchAdTextCTA?.let { ctaBtn ->
                ctaBtn.hide()
            }
        } else {
            // The listener is null after detach, in which case the click only sends analytics and
            // dismisses.
            watchAdTextCTA?.setOnClickListener { _ ->
                listener?.onWatchAnRVCTA(contentType)

                sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.CLICK, SendUpsellAnalyticsUseCase.ClickDetail.WATCH_AD)

                dismissAllowingStateLoss()
            }
        }

        Unit
    }

    /**
     * Always uses TAG as the fragment tag, so the host can look the dialog up by it.
     */
    fun show(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    /**
     * Runs on every dismissal, whether from the close button, a call-to-action click, a cancel or
     * an outside tap. The DISMISS event is therefore sent in every one of these cases.
     */
    override fun onDismiss(dialog: DialogInterface) {
        sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.CLICK, SendUpsellAnalyticsUseCase.ClickDetail.DISMISS)

        // Called before super.onDismiss, so the host is told while the fragment is still attached.
        dismissListener?.onRewardedVideoOrUpsellDialogDismiss()
        super.onDismiss(dialog)
    }

    /**
     * The event carries the type's own billingSource and enum name, not the payload's billing
     * source. The screen type is always POPUP, and clickDetail defaults to NONE for view events.
     */
    private fun sendUpselFlowAnalyticsEvent(action: SendUpsellAnalyticsUseCase.Action, clickDetail: SendUpsellAnalyticsUseCase.ClickDetail = SendUpsellAnalyticsUseCase.ClickDetail.NONE) {
        sendUpsellAnalyticsUseCase.execute(SendUpsellAnalyticsUseCase.Input(
            action = action,
            billingSource = contentType.billingSource,
            screenType = SendUpsellAnalyticsUseCase.ScreenType.POPUP,
            screenName = contentType.name,
            clickDetail = clickDetail
        ))
    }
}
