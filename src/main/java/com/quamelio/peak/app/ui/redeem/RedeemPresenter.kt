/*
 * Redeems a pending referral code by wrapping the callback-based referral service in a suspending
 * call, then turns the outcome into a dialog. redeemReferralCodeIfNeeded suspends until a listener
 * callback resumes it with a RedeemResult, and on Success it submits rebuilt user details before
 * returning. The caller then hands that result and a FragmentManager to processResult, which shows
 * the welcome or error dialog, or only logs when nothing was redeemed. Both error dialogs share
 * one look from createDialogParameters and differ only by text and fragment tag.
 */
package com.quamelio.peak.app.ui.redeem

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.referral.IReferralService
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.referral.IReferralRedeemListener
import com.quamelio.peak.common.util.log.PeakLog

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

private const val REFERRAL_LIMIT: Int = 10
/**
 * Error code that swaps the service's alert text for the billing error title and message.
 */
private const val NETWORK_ERROR_CODE: Int = 668
/**
 * Fragment tags passed to show(), so the two error dialogs can be told apart in the
 * FragmentManager.
 */
private const val REDEEM_ERROR_DIALOG: String = "referralErrorDialog"
private const val REDEEM_ALREADY_PRO_ERROR_DIALOG: String = "referralAlreadyProErrorDialog"
private const val USER_DETAILS_TAG: String = "RedeemPresenter"

class RedeemPresenter @Inject constructor(
        private val referralService: IReferralService,
        private val userService: IUserService,
        private val userDetailsHolder: UserDetailsHolder
) {

    /**
     * The continuation is resumed only from the listener callbacks below. resetRedeemParams clears
     * the stored referral preferences but never resumes, so the call keeps waiting for another
     * callback.
     */
    suspend fun redeemReferralCodeIfNeeded(context: Context): RedeemResult {
        return suspendCancellableCoroutine<RedeemResult> {
            referralService.redeemReferralCode(context, object : IReferralRedeemListener {

                override fun resetRedeemParams() {
                    referralService.removeReferralPreferences(context)
                }

                override fun referralRedeemError(alertMessage: String?, errorCode: Int) {
                    val params: PopUpDialog.Parameters
                    // A network error ignores alertMessage entirely. Any other code keeps the
                    // service's message as the title, or falls back to the billing error title
                    // when it is null.
                    if (errorCode == NETWORK_ERROR_CODE) {
                        params = createDialogParameters(context.getString(R.string.billing_error_title), context.getString(R.string.billing_error_message_80002))
                    } else {
                        params = createDialogParameters(alertMessage ?: context.getString(R.string.billing_error_title), context.getString(R.string.referral_error_message))
                    }
                    it.resume(RedeemResult.Error(params, REDEEM_ERROR_DIALOG))
                }

                override fun referralCodeRedeemedByFriend(days: Int, referralLimit: String?) {
                    // Nothing is reported once the referral limit has been exceeded
                    if (referralLimit?.isEmpty() == false && referralLimit.toIntOrNull()?.let { it <= REFERRAL_LIMIT } != true) {
                        // This resumes with no offer to redeem, so no dialog is shown. For
                        // example, a referralLimit of "11" is above REFERRAL_LIMIT (10) and ends
                        // up here, while "10" or an empty or null value still reports success.
                        it.resume(RedeemResult.NoOfferToRedeem)
                        return
                    }
                    // The first name is shown fully upper-cased. A null name falls back to the
                    // default guest name, while an empty name stays empty.
                    val userFirstName = userService.getUser().getFirstName()?.uppercase() ?: context.getString(R.string.guest_login_default_user_name)
                    it.resume(RedeemResult.Success(userFirstName, days))
                }

                override fun referralAlreadyPro() {
                    val userFirstName = userService.getUser().getFirstName()
                    val alertMessage: String
                    if (!userFirstName.isNullOrEmpty()) {
                        // Capitalises only the first letter and lowercases the rest, so "sAM"
                        // becomes "Sam". The isNullOrEmpty check above guarantees that
                        // substring(0, 1) has a character to take.
                        alertMessage = context.getString(R.string.referral_already_pro_message).format(userFirstName.substring(0, 1).uppercase() + userFirstName.substring(1).lowercase())
                    } else {
                        alertMessage = context.getString(R.string.referral_already_pro_message_guest)
                    }
                    val dialogParams = createDialogParameters(context.getString(R.string.referral_already_pro_title), alertMessage)
                    it.resume(RedeemResult.Error(dialogParams, REDEEM_ALREADY_PRO_ERROR_DIALOG))
                }

                override fun noReferralCodeToRedeem() {
                    it.resume(RedeemResult.NoOfferToRedeem)
                }
            })
        }.also {
            // Runs after the coroutine resumes, so the details are submitted before the caller
            // receives the result. Error and NoOfferToRedeem outcomes send nothing.
            if (it is RedeemPresenter.RedeemResult.Success) {
                sendUserDetails(context)
            }
        }
    }

    /**
     * RedeemResult is sealed, so this when covers every case without an else branch.
     */
    fun processResult(result: RedeemResult, fragmentManager: FragmentManager) {
        when (result) {
            is RedeemResult.Success -> showWelcomeToProDialog(result, fragmentManager)
            is RedeemResult.Error -> showErrorDialog(result, fragmentManager)
            is RedeemResult.NoOfferToRedeem -> PeakLog.verbose(message = "No offer to redeem")
        }
    }

    private fun showWelcomeToProDialog(redeemedOffer: RedeemResult.Success, fragmentManager: FragmentManager) {
        referralService.showWelcomeToProDialog(fragmentManager, redeemedOffer.duration, redeemedOffer.name, null)
    }

    private fun showErrorDialog(errorResult: RedeemResult.Error, fragmentManager: FragmentManager) {
        PopUpDialog.createPopUpDialog(errorResult.params).show(fragmentManager, errorResult.tag)
    }

    /**
     * Every error dialog gets the same image, colour and OK button label. Only the title and
     * message vary.
     */
    private fun createDialogParameters(title: String, alertMessage: String): PopUpDialog.Parameters = PopUpDialog.Parameters().apply {
        imageResId = R.drawable.popup_referral_link_error
        colorResId = R.color.peak_blue_default
        this.title = title
        message = alertMessage
        mainButtonLabelResId = R.string.download_error_ok
    }

    private suspend fun sendUserDetails(context: Context) {
        PeakLog.debug(message = "Updating user details as pro status changed due to a referral")
        // Built from the user's current state, after the referral has changed their pro status.
        val shrUserDetails = userService.buildUserDetailsRequest()
        userDetailsHolder.submitChanges(context, shrUserDetails, USER_DETAILS_TAG)
    }

    /**
     * The three outcomes of a redeem attempt. Only Success and Error carry the data that
     * processResult needs to show a dialog.
     */
    sealed class RedeemResult {

        object NoOfferToRedeem : RedeemResult()

        data class Success(val name: String, val duration: Int) : RedeemResult()

        data class Error(val params: PopUpDialog.Parameters, val tag: String) : RedeemResult()
    }
}
