/*
 * Shows a referral screen that either invites the user to share a referral link or, when an offer
 * type arrives in the arguments, offers a free Pro period to redeem. setArguments fills tintColor
 * and offerType before the view exists. onViewCreated falls back to the default tint, and onResume
 * writes the texts for whichever mode is active. Tapping the share button takes one of two paths.
 * With an offer it asks referralService to redeem a fixed SKU. Otherwise it shows the spinner and
 * asks billingManager for a code, which comes back through referralCodeRetrieved or
 * referralCodeRetrieveError. A retrieved code becomes a Branch short URL shared through the system
 * chooser, and failures appear as PopUpDialog pop-ups.
 */
package com.quamelio.peak.app.ui.referral

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.referral.IReferralService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.SHRBillingManager
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import net.lorlanor.peakalytics.enums.SHRPeakProOffer
import net.lorlanor.peakalytics.event.SHREventPeakProOfferClick
import net.lorlanor.peakalytics.event.SHREventReferralShareView

/**
 * Serves as its own listener for the share button, the code request, the redeem outcome and the
 * pop-ups, so billingManager and referralService report straight back into this instance.
 */
class ReferralFragment : SHRBaseFragment(), View.OnClickListener, IReferralRequestCodeListener,
                         IReferralRedeemListener, PopUpDialog.Listener {

    /**
     * ButterKnife-bound views; as lateinit fields they throw if read before the binding has run.
     */
    @BindView(R.id.rl_referral_root) lateinit var rootRelativeLayout: ConstraintLayout
    @BindView(R.id.tv_referral_title) lateinit var titleTextView: TextView
    @BindView(R.id.tv_referral_subtitle1) lateinit var subtitle1TextView: TextView
    @BindView(R.id.tv_referral_subtitle2) lateinit var subtitle2TextView: TextView
    @BindView(R.id.btn_referral_share) lateinit var referralShareButton: Button
    @BindView(R.id.pb_referral) lateinit var progressBar: ProgressBar
    @BindView(R.id.ll_referral_progressbar) lateinit var progressBarLinearLayout: LinearLayout

    @Inject lateinit var userService: IUserService

    @Inject lateinit var referralService: IReferralService

    /**
     * Supplies the referral code asynchronously and answers through referralCodeRetrieved or
     * referralCodeRetrieveError on this fragment.
     */
    @Inject lateinit var billingManager: SHRBillingManager

    @Inject lateinit var analyticsService: IAnalyticsService

    /**
     * -1 marks that no tint was given: setArguments may overwrite it, and onViewCreated replaces a
     * still-unset value with peak_blue_default before onResume paints with it.
     */
    private var tintColor  = -1
    /**
     * Non-null switches the screen into free-offer mode: onResume shows the offer texts and
     * onClick redeems instead of sharing.
     */
    private var offerType: SHRPeakProOffer? = null

    //region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.referral_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (tintColor == -1) {
            tintColor = ContextCompat.getColor(view.context, R.color.peak_blue_default)
        }
        referralShareButton.setOnClickListener(this)
        setupProgressBar(view.context)
        // The activity toolbar gets the status-bar inset and the share button the navigation-bar
        // inset; a null lookup is skipped by setupWindowInsets.
        setupWindowInsets(requireActivity().findViewById(R.id.toolbar), view.findViewById(R.id.btn_referral_share))
    }

    override fun setupWindowInsets(statusBar: View?, navBar: View?) {
        statusBar?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top padding changes, and it is replaced rather than added to, so repeated
            // inset dispatches give the same value.
            view.setPadding(view.paddingLeft, inset.top, view.paddingRight, view.paddingBottom)
            // Returning the insets unconsumed lets other views still receive them.
            windowInsets
        }}
        navBar?.let {
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            // The base margin is captured once, outside the listener, so each dispatch sets base
            // plus inset instead of stacking: a 16 px margin and a 48 px bar give 64 on every
            // pass, not 112 on the second.
            val marginBottom = params?.bottomMargin ?: 0
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    layoutParams.bottomMargin = marginBottom + inset.bottom
                    // Reassigning layoutParams requests a layout pass so the new margin takes
                    // effect.
                    view.layoutParams = layoutParams
                }
                windowInsets
            }
        }
    }

    private fun setupProgressBar(context: Context) {
        // SRC_IN keeps the spinner's shape but paints it peak_blue_default, independent of
        // tintColor.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.peak_blue_default),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onResume() {
        super.onResume()

        // Set background color
        rootRelativeLayout.setBackgroundColor(tintColor)
        referralShareButton.setTextColor(tintColor)

        // Texts are reapplied on every resume, so a premium status that changed since the last
        // visit is reflected.
        if (offerType != null) {
            setFreeProOfferText()
        } else {
            referralShareButton.setText(R.string.referral_share_button)

            if (userService.user.isPremium) {
                titleTextView.setText(R.string.referral_title_pro)
                subtitle1TextView.setText(R.string.referral_subtitle_pro)
            } else {
                titleTextView.setText(R.string.referral_title)
                subtitle1TextView.setText(R.string.referral_subtitle1)
                subtitle2TextView.setText(R.string.referral_subtitle2)
            }

            // Premium users see only the title and first subtitle; the second subtitle is visible
            // only for non-premium users.
            subtitle2TextView.visibility = if (!userService.user.isPremium) View.VISIBLE else View.GONE
        }
    }

    private fun setFreeProOfferText() {
        // An offer type outside the three known ones hides the title and first subtitle and sets
        // no button text.
        when (offerType) {
            SHRPeakProOffer.SHRPeakProOffer1Day -> {
                titleTextView.setText(R.string.free_offer_1day_title)
                subtitle1TextView.setText(R.string.free_offer_1day_description)
                referralShareButton.setText(R.string.free_offer_1day_cta)
            }
            SHRPeakProOffer.SHRPeakProOffer1Week -> {
                titleTextView.setText(R.string.free_offer_1week_title)
                subtitle1TextView.setText(R.string.free_offer_1week_description)
                referralShareButton.setText(R.string.free_offer_1week_cta)
            }
            SHRPeakProOffer.SHRPeakProOffer1Month -> {
                titleTextView.setText(R.string.free_offer_1month_title)
                subtitle1TextView.setText(R.string.free_offer_1month_description)
                referralShareButton.setText(R.string.free_offer_1month_cta)
            }
            else -> {
                titleTextView.visibility = View.GONE
                subtitle1TextView.visibility = View.GONE
            }
        }

        // Offer mode never uses the second subtitle, whatever the offer type.
        subtitle2TextView.visibility = View.GONE
    }

    /**
     * Arguments are read as soon as a caller sets them; newInstance passes none, so callers attach
     * the bundle themselves using the keys in the companion object.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        args?.let {
            if (it.containsKey(TINT_COLOR_ARGUMENT)) {
                tintColor = it.getInt(TINT_COLOR_ARGUMENT)
            }

            // A bundle without the offer key clears offerType back to null, whereas a missing tint
            // key keeps the earlier tintColor.
            offerType = if(it.containsKey(OFFER_TYPE_ARGUMENT)) {
                // A stored null leaves the fragment in share mode, and a value of another type
                // makes the cast throw.
                it.getSerializable(OFFER_TYPE_ARGUMENT) as SHRPeakProOffer?
            } else null
        }
    }

    //endregion

    //region OnClickListener
    override fun onClick(v: View) {
        // Only the share button is registered; the spinner is shown only on the share path, since
        // redeeming does not toggle it.
        if (v.id == referralShareButton.id) {
            if (offerType != null) {
                redeemFreeOffer()
            } else {
                showingProgressBar(true)
                billingManager.retrieveReferralCode(this)
            }
        }
    }
    //endregion

    private fun showingProgressBar(showProgress: Boolean) {

        // The spinner container changes only while the progress bar is shown or attached, so a
        // callback arriving after the view is detached and hidden changes nothing.
        if (progressBar.isShown || progressBar.isAttachedToWindow) {
            progressBarLinearLayout.visibility = if (showProgress) View.VISIBLE else View.GONE
        }
    }

    private fun redeemFreeOffer() {
        // Each known offer maps to a fixed SKU string for redeemProOffer.
        val sku = when(offerType) {
            SHRPeakProOffer.SHRPeakProOffer1Day -> "oneday1"
            SHRPeakProOffer.SHRPeakProOffer1Week -> "oneweek7"
            SHRPeakProOffer.SHRPeakProOffer1Month -> "onemonth31"

            else -> ""
        }

        // The click event is sent before the redeem request, regardless of its outcome.
        analyticsService.sendEvent(SHREventPeakProOfferClick())
        // The outcome returns through the IReferralRedeemListener methods below: success via
        // referralCodeRedeemedByFriend, failures via referralRedeemError or the two methods that
        // forward to it.
        referralService.redeemProOffer(requireContext(), this, sku)
    }

    //region IReferralRequestCodeListener
    override fun referralCodeRetrieved(redeemCode: String, validityDays: Int, limit: Int) {
        // The canonical identifier is IDENTIFIER plus the code, e.g. "referral//ABC123". The code,
        // validity days, limit and the user's session travel as custom metadata on the link.
        val universalObject = BranchUniversalObject()
            .setCanonicalIdentifier(IDENTIFIER + redeemCode)
            .setTitle(getString(R.string.referral_link_title))
            .setContentDescription(getString(R.string.referral_link_content_description))
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(REFERRAL_CODE_ID, redeemCode)
                    .addCustomMetadata(VALIDITY_DAYS_ID, validityDays.toString())
                    .addCustomMetadata(LIMIT_ID, limit.toString())
                    .addCustomMetadata(INVITEE_SESSION_ID, userService.user.session.session)
            )

        val linkProperties = LinkProperties()
            .setFeature("Referral")

        // URL generation is asynchronous, and the chooser opens only when error is null.
        universalObject.generateShortUrl(requireContext(), linkProperties) { url, error ->
            if (error == null) {
                // The url is formatted into a message template that differs for premium users.
                val message = if (userService.user.isPremium) {
                    ResUtils.getStringResource(requireContext(), R.string.referral_message_body_pro, url)
                } else {
                    ResUtils.getStringResource(requireContext(), R.string.referral_message_body, url)
                }
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.referral_message_title))
                sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // With request code 0 and FLAG_UPDATE_CURRENT, every share reuses one
                // PendingIntent whose "redeemCode" extra is replaced by the latest code.
                val intent = Intent(activity, ReferralChannelReceiver::class.java)
                intent.putExtra("redeemCode", redeemCode)
                // Mutable so the chooser can report the selected channel to the receiver
                val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                // Passing the IntentSender makes the chooser notify ReferralChannelReceiver of the
                // target the user picks.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.referral_chooser_title), pendingIntent.intentSender))

                analyticsService.sendEvent(SHREventReferralShareView())
                showingProgressBar(false)
            }
        }

        // registerView runs immediately, without waiting for the short URL callback.
        universalObject.registerView()
    }

    override fun referralCodeRetrieveError(errorCode: Int) {
        showingProgressBar(false)

        // Only NETWORK_ERROR_CODE gets the network message; every other code shows the generic
        // retrieve error.
        if (errorCode == NETWORK_ERROR_CODE) {
            showReferralCodeRetrieveErrorPopUp(R.string.billing_error_title, R.string.billing_error_message_80002)
        } else {
            showReferralCodeRetrieveErrorPopUp(R.string.billing_error_title, R.string.referral_retrieve_error_body_message)
        }
    }
    //endregion

    //region IReferralRedeemListener
    override fun referralCodeRedeemedByFriend(duration: Int, limit: String) {
        // The granted duration is passed on as validityDays; limit is not used here.
        showWelcomeDialog(duration)
    }

    override fun resetRedeemParams() {
        referralService.removeReferralPreferences(context)
    }

    override fun referralRedeemError(errorMessage: String?, errorResponseCode: Int) {
        // Network failures share the billing network message with code retrieval. Any other code,
        // including the 0 sent by referralAlreadyPro and noReferralCodeToRedeem, shows the
        // free-offer error.
        if (errorResponseCode == NETWORK_ERROR_CODE) {
            showReferralCodeRetrieveErrorPopUp(R.string.billing_error_title, R.string.billing_error_message_80002)
            return
        }

        showReferralCodeRetrieveErrorPopUp(R.string.free_offer_error_title, R.string.free_offer_error_message)
    }

    override fun referralAlreadyPro() {
        // 0 never equals NETWORK_ERROR_CODE, so this always ends in the free-offer error pop-up.
        referralRedeemError(null, 0)
    }

    override fun noReferralCodeToRedeem() {
        // Same route as referralAlreadyPro: the free-offer error pop-up.
        referralRedeemError(null, 0)
    }

    private fun showWelcomeDialog(validityDays: Int) {
        // A missing first name becomes an empty string; offerType is forwarded too and is null in
        // share mode.
        referralService.showWelcomeToProDialog(
            childFragmentManager,
            validityDays,
            userService.user.firstName ?: "",
            offerType
        )
    }
    //endregion

    private fun showReferralCodeRetrieveErrorPopUp(@StringRes title: Int, @StringRes message: Int) {
        // Every error pop-up shares the same image, color and OK label; only the title and message
        // vary per caller.
        val popUpParameters = PopUpDialog.Parameters()
        popUpParameters.imageResId = R.drawable.popup_referral_link_error
        popUpParameters.colorResId = R.color.peak_blue_default
        popUpParameters.titleResId = title
        popUpParameters.messageResId = message
        popUpParameters.mainButtonLabelResId = R.string.download_error_ok
        val dialog = PopUpDialog.createPopUpDialog(popUpParameters)
        dialog.show(childFragmentManager, "referralErrorDialog")
    }

    //region PopUpListener
    override fun onPopUpDialogClickAlternativeButton(
        dialogTag: String,
        data: Intent
    ) {
    }

    /**
     * Both button callbacks are empty, so nothing further runs in this fragment when a pop-up
     * button is pressed.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {}

    //endregion

    companion object {
        /**
         * Prefix of the Branch canonical identifier; the keys below name the custom metadata
         * entries on the link.
         */
        private const val IDENTIFIER = "referral//"
        private const val REFERRAL_CODE_ID = "referralid"
        private const val VALIDITY_DAYS_ID = "validityDays"
        private const val LIMIT_ID = "limit"
        private const val INVITEE_SESSION_ID = "inviteeSessionID"

        /**
         * Compared in both the retrieve and the redeem failure handlers to choose the network
         * message.
         */
        private const val NETWORK_ERROR_CODE = 668

        /**
         * Bundle keys read by setArguments; callers building the arguments must use these.
         */
        const val OFFER_TYPE_ARGUMENT = "offerType"
        const val TINT_COLOR_ARGUMENT = "tintColor"

        /**
         * Returns a fragment without arguments, so it starts in share mode with the default tint
         * unless setArguments is called afterwards.
         */
        @JvmStatic fun newInstance(): ReferralFragment {
            return ReferralFragment()
        }
    }
}
