/*
 * Developer screen that lists every PopUpList entry in a RecyclerView and, when a row is tapped,
 * shows the matching dialog or flow so it can be checked by eye. A tap passes the row's label to
 * showPopUp, which tries the rewarded-video and upsell handler first, then the error handler, then
 * its own cases. Each handler turns the label back into an enum constant with PopUpList.valueOf
 * and returns false for constants it does not handle, so the next handler can try. The dialog
 * listener methods the activity implements have empty bodies, so button presses in the shown
 * dialogs trigger nothing here.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource
import com.quamelio.peak.app.ui.advertising.dialog.ContinueWorkoutDialog
import com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueWorkoutUpsellBillingViewModel
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.home.view.HomeUpsellContinueDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource
import toothpick.Toothpick

class DevPopUpListActivity : SHRDevBaseActivity(), PopUpDialog.Listener, RewardedVideoOrUpsellDialog.Listener, ContinueWorkoutDialog.Listener, FtueNewUpsellContinueDialog.Listener {

    companion object {
        const val TAG = "DevPopUpListActivity"
    }

    /**
     * The declaration order sets the row order on screen. Each constant's name is both the row
     * label and the key that valueOf parses in every handler, so renaming a constant changes both
     * at once.
     */
    enum class PopUpList {
        PurchaseConfirmation,
        BillingError,
        NetworkError,
        LoginErrorDefault,
        SignUpErrorDefault,
        EmailSignUpError,
        ErrorWithGoogle,
        ErrorWithLine,
        FacebookLoginError,
        ForgotPasswordConfirmation,
        EmailLoginError,
        UpdateUserDetailsProblem,
        ThanksForPlayingAndRateUs,
        MarketingEmailsSubscription,
        GetSkuDetailsConnectionError,
        RvOrUpsellPlayGameDialog,
        RvOrUpsellReplayGameDialog,
        RvOrUpsellRestartGameDialog,
        RvOrUpsellSwitchGameDialog,
        RvOrUpsellContinueWorkoutDialog,
        RvOrUpsellInGameDialog,
        FtueUpsellAccountDialog,
        HomeUpsellAccountDialog,
        WelcomBackToPro,
        WarningConsentDialog,
        SignUpRequired;

        companion object {
            /**
             * Builds an array of empty strings sized to values(), then mapIndexed replaces each
             * slot with the name at the same index, so index 0 becomes "PurchaseConfirmation" and
             * the last becomes "SignUpRequired".
             */
            fun toStringArray(): Array<String> = Array(PopUpList.values().size, { "" }).mapIndexed { index, _ ->
                PopUpList.values()[index].name
            }.toTypedArray()
        }
    }

    @Inject
    lateinit var billingController: SHRBillingController

    private lateinit var billingViewModel: FtueWorkoutUpsellBillingViewModel

    /**
     * onCreate uses this right after setContentView, so it must already be bound by then;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.dev_popup_list_recycler_view)
    lateinit var popupListRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_popup_list)

        popupListRecyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter only knows strings. The anonymous listener sends the tapped label straight
        // to showPopUp, which parses it back into a PopUpList constant.
        val popUpAdapter = PopupListAdapter(PopUpList.toStringArray(), object : PopUpItemClickListener {
            override fun onPopUpItemClick(popupName: String) {
                showPopUp(popupName)
            }
        })

        popupListRecyclerView.adapter = popUpAdapter

        // This assigns a second LinearLayoutManager, which replaces the one set above. It also
        // adds one divider decoration to the list.
        with(popupListRecyclerView) {
            layoutManager = LinearLayoutManager(this@DevPopUpListActivity)
            addItemDecoration(DividerItemDecoration(this@DevPopUpListActivity))
        }

        // The factory comes from the application-level Toothpick scope. Because the provider is
        // scoped to this activity, the same view model instance is returned after a configuration
        // change.
        billingViewModel = ViewModelProvider(this, Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)).get(FtueWorkoutUpsellBillingViewModel::class.java)

    }

    /**
     * Each label comes from toStringArray, so valueOf always finds a constant. A string that is
     * not a constant name would make valueOf throw IllegalArgumentException.
     */
    fun showPopUp(popupName: String) {
        // Rewarded video / upsell and error pop-ups are handled first; the rest falls through to here
        if (!showPopUpRvOrUpsell(popupName) && !showPopUpErrors(popupName)) {
            var dialog: PopUpDialog? = null
            // The upsell and rate-us branches show their own UI and leave dialog null. The else
            // branch covers the constants the two helpers above have already handled.
            when (PopUpList.valueOf(popupName)) {
                PopUpList.PurchaseConfirmation -> dialog = PopUpDialogHelper.createPurchaseConfirmationPopUp()
                PopUpList.ForgotPasswordConfirmation -> dialog = PopUpDialogHelper.createForgotPasswordConfirmationPopUp()
                PopUpList.MarketingEmailsSubscription -> dialog = PopUpDialogHelper.createMarketingEmailsSubscriptionPopUp()
                PopUpList.WelcomBackToPro -> dialog = PopUpDialogHelper.createWelcomeBackToProPopUp()
                PopUpList.WarningConsentDialog -> dialog = PopUpDialogHelper.createWarningConsentPopUp()
                PopUpList.SignUpRequired -> dialog = PopUpDialogHelper.createSignUpRequiredPopUp()
                PopUpList.FtueUpsellAccountDialog -> {
                    // This local dialog shadows the outer variable. The outer one stays null, so
                    // the check below does not show anything a second time.
                    val dialog = FtueNewUpsellContinueDialog.createFtueNewUpsellContinueDialog()
                    dialog.show(supportFragmentManager)
                }
                PopUpList.HomeUpsellAccountDialog -> HomeUpsellContinueDialog.createDialog().show(supportFragmentManager, TAG)

                PopUpList.ThanksForPlayingAndRateUs -> {
                    // The !! throws a NullPointerException if rateUsController is null when this
                    // row is tapped.
                    rateUsController!!.displayRateUsFlow(this, RateUsSource.DEV_CONSOLE)
                }
                else -> {}
            }

            // Only PopUpDialog instances built by PopUpDialogHelper reach this point. They are
            // shown under the "devPopUpDialog" tag.
            if (dialog != null) {
                dialog.show(supportFragmentManager, "devPopUpDialog")
            }
        }
    }

    /**
     * Returns true once it has handled an error entry and false for any other entry, which lets
     * showPopUp go on. For example, "NetworkError" builds createNetworkErrorPopUp(0, 0, 0), shows
     * it and returns true.
     */
    private fun showPopUpErrors(popupName: String): Boolean {
        var dialog: PopUpDialog? = null
        when (PopUpList.valueOf(popupName)) {
            PopUpList.LoginErrorDefault -> dialog = PopUpDialogHelper.createLoginErrorDefaultPopUp(0, 0, 0)
            PopUpList.SignUpErrorDefault -> dialog = PopUpDialogHelper.createSignUpErrorDefaultPopUp(0, 0, 0)
            PopUpList.EmailSignUpError -> dialog = PopUpDialogHelper.createEmailSignUpErrorPopUp()
            PopUpList.EmailLoginError -> dialog = PopUpDialogHelper.createEmailLoginErrorPopUp()
            PopUpList.ErrorWithGoogle -> dialog = PopUpDialogHelper.createErrorWithGooglePopUp()
            PopUpList.ErrorWithLine -> dialog = PopUpDialogHelper.createErrorWithLinePopUp()
            PopUpList.FacebookLoginError -> dialog = PopUpDialogHelper.createFacebookLoginErrorPopUp(R.string.popup_facebook_login_error_message)
            PopUpList.BillingError -> dialog = PopUpDialogHelper.createBillingErrorPopUp(0, 0, 0)
            PopUpList.NetworkError -> dialog = PopUpDialogHelper.createNetworkErrorPopUp(0, 0, 0)
            // This entry reuses the billing error pop-up but passes the product-request title,
            // message and retry strings instead of zeros.
            PopUpList.GetSkuDetailsConnectionError -> dialog = PopUpDialogHelper.createBillingErrorPopUp(R.string.billing_requestproduct_error_title, R.string.billing_requestproduct_error_message, R.string.billing_requestproduct_error_retry)
            PopUpList.UpdateUserDetailsProblem -> dialog = PopUpDialogHelper.createUpdateUserDetailsProblemPopUp()
            else -> return false
        }

        if (dialog != null) {
            dialog.show(supportFragmentManager, "devPopUpDialog")
        }

        return true
    }

    /**
     * Each branch shows its own dialog or activity and then returns true. Constants it does not
     * handle return false before anything is shown. The colour passed differs per branch and comes
     * from a colour resource.
     */
    private fun showPopUpRvOrUpsell(popupName: String): Boolean {
        when (PopUpList.valueOf(popupName)) {
            PopUpList.RvOrUpsellPlayGameDialog -> RewardedVideoOrUpsellDialog.createPlayGameDialog(
                    getColor(R.color.memory_3),
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUndefined,
                            null,
                            null,
                            RVQuestionType.GOTD
                    )
            ).show(supportFragmentManager)
            PopUpList.RvOrUpsellReplayGameDialog -> RewardedVideoOrUpsellDialog.createReplayGameDialog(
                    getColor(R.color.focus_3),
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUndefined,
                            null,
                            null,
                            RVQuestionType.REPLAY
                    )
            ).show(supportFragmentManager)
            PopUpList.RvOrUpsellRestartGameDialog -> RewardedVideoOrUpsellDialog.createRestartGameDialog(
                    getColor(R.color.focus_3),
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUndefined,
                            null,
                            null,
                            RVQuestionType.RESTART
                    )
            ).show(supportFragmentManager)
            // Unlike the other payloads, this one passes two more boolean arguments, both false.
            PopUpList.RvOrUpsellSwitchGameDialog -> RewardedVideoOrUpsellDialog.createSwitchGameDialog(
                    getColor(R.color.problem_solving_3),
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUndefined,
                            null,
                            null,
                            RVQuestionType.SWITCH,
                            false,
                            false
                    )
            ).show(supportFragmentManager)
            PopUpList.RvOrUpsellContinueWorkoutDialog -> ContinueWorkoutDialog.createContinueWorkoutDialog(
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUndefined,
                            null,
                            null,
                            RVQuestionType.WORKOUT
                    ),
                    3,
                    0
            ).show(supportFragmentManager)
            // This entry opens an activity through an Intent instead of showing a dialog fragment,
            // so it appears on top of this screen as a new activity.
            PopUpList.RvOrUpsellInGameDialog -> startActivity(RestartGameRewardedVideoOrUpsellHelperActivity.createIntent(
                    this,
                    null,
                    null,
                    getColor(R.color.language_3)
            ))
            else -> return false
        }

        return true
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        // Called when the main dialog button is clicked.
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        // Called when the alternative button is clicked.
    }

    override fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType) {
        //no-op
    }

    override fun onStartFreeTrialInstead() {
        //no-op
    }

    override fun onCompleteWorkoutCTA() {
        //no-op
    }

    override fun onContinueFtue() {
        //no-op
    }

    /**
     * Keeps the adapter separate from the activity. The adapter reports only the tapped label and
     * knows nothing about how dialogs are shown.
     */
    interface PopUpItemClickListener {
        fun onPopUpItemClick(popupName: String)
    }

    /**
     * Holds a fixed array of labels and has no way to change it. The list stays the same for the
     * life of the adapter, and its size comes from getItemCount.
     */
    class PopupListAdapter(
            private val mDataset: Array<String>,
            private val onClickListener: PopUpItemClickListener
    ) : RecyclerView.Adapter<PopupListAdapter.ViewHolder>() {

        class ViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
            var mTextView: TextView

            init {
                // The field is declared non-null, so if the item layout lacks this id the null
                // from findViewById makes construction fail.
                mTextView = rootView.findViewById(R.id.tv_dev_popup_list_item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupListAdapter.ViewHolder {

            // attachToRoot is false because the RecyclerView attaches the row itself. The parent
            // is still passed so the row's layout params are set from it.
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_dev_popup_list, parent, false)

            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.mTextView.text = mDataset[position]

            // The listener is set again on every bind, so a recycled row reports its current
            // label. The label is read from the TextView at click time, and that text was set from
            // mDataset[position] just above.
            holder.rootView.setOnClickListener { onClickListener.onPopUpItemClick(holder.mTextView.text.toString()) }
        }

        override fun getItemCount() = mDataset.size
    }
}
