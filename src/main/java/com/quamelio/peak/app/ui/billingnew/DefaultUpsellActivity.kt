/*
 * Hosts the default upsell screen. It reads the product family, game source and FTUE flag from the
 * launch intent and passes them as arguments to the navigation graph that shows the main fragment.
 * After that, it turns each state emitted by the view model into one UI action, such as a progress
 * dialog, the purchase flow, a confirmation screen, registration, an error or finishing. Results
 * with request codes 1130 and 1404 are forwarded to the view model, and the Finish state closes
 * the activity with RESULT_OK.
 */
package com.quamelio.peak.app.ui.billingnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.billingnew.mainscreen.DefaultUpsellFragment
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.ProgressDialog
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import toothpick.Toothpick

open class DefaultUpsellActivity : AppCompatActivity(), PopUpDialog.Listener {

    private lateinit var viewModel: DefaultUpsellViewModel

    private lateinit var billingErrorViewHandler: BillingErrorViewHandler

    /**
     * Assigned in setupMainScreenFragment and later passed to startPurchaseFlow. onCreate runs
     * that setup before observing state, so processState never reads it uninitialized.
     */
    private lateinit var gameSource: String

    companion object {

        protected const val EXTRA_PRODUCT_FAMILY_ID = "productFamilyId"
        protected const val EXTRA_GAMESOURCE = "gameSource"
        protected const val EXTRA_IS_FTUE_STEP = "isFTUEStep"

        /**
         * A null gameSource is stored as a null extra. Setup later reads it with an empty-string
         * default, so it arrives as "". isFtueStep defaults to false.
         */
        fun getIntent(context: Context, productFamilyId: String, gameSource: String?, isFtueStep: Boolean = false): Intent {
            val intent = Intent(context, DefaultUpsellActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_FAMILY_ID, productFamilyId)
            intent.putExtra(EXTRA_GAMESOURCE, gameSource)
            intent.putExtra(EXTRA_IS_FTUE_STEP, isFtueStep)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsell_default)
        // Throws IllegalStateException when the product family id extra is missing. The FTUE check
        // only throws when the extras bundle is null, because getBoolean returns false for a
        // missing key.
        this.setupMainScreenFragment()

        val peakViewModelFactory = Toothpick.openScope(this.application).getInstance(PeakViewModelFactory::class.java)
        this.viewModel = ViewModelProvider(this, peakViewModelFactory).get(DefaultUpsellViewModel::class.java)
        this.billingErrorViewHandler = BillingErrorViewHandler(supportFragmentManager, lifecycle)

        // Every state change goes through processState, which maps one state to one action.
        observe(this.viewModel.state) { state -> this.processState(state) }

        // Setting the result up front means leaving by back press also reports RESULT_OK, not only
        // the Finish path.
        this.setResult(Activity.RESULT_OK)
    }

    private fun setupMainScreenFragment() {
        val productFamilyId = intent.extras?.getString(EXTRA_PRODUCT_FAMILY_ID)
            ?: throw IllegalStateException("Module source is not found, please make sure the required extras are passed.")

        val isFTUEStep = intent.extras?.getBoolean(EXTRA_IS_FTUE_STEP)
            ?: throw IllegalStateException("Module source is not found, please make sure the required extras are passed.")

        // Bundle.getString with a default returns "" both when the key is absent and when it holds
        // null, so the trailing elvis only covers missing extras.
        gameSource = intent.extras?.getString(EXTRA_GAMESOURCE, "") ?: ""

        val bundle = DefaultUpsellFragment.Arguments(productFamilyId, gameSource, isFTUEStep).toBundle()
        // The bundle becomes the arguments of the graph's start destination.
        findNavController(R.id.navHostFragment).setGraph(R.navigation.navigation_billing_screen, bundle)
    }

    private fun processState(state: DefaultUpsellViewModel.State?) {
        // The else branch covers null and any unlisted state by hiding the progress dialog, so an
        // idle state clears a leftover spinner.
        when (state) {
            is DefaultUpsellViewModel.State.InTransaction -> this.showProgressDialog()
            is DefaultUpsellViewModel.State.StartPurchaseFlow -> viewModel.startPurchaseFlow(this, state.productToPurchase, gameSource)
            is DefaultUpsellViewModel.State.PurchaseSuccessful -> this.showPurchaseConfirmation()
            is DefaultUpsellViewModel.State.InRegistrationFlow -> this.showRegistrationScreen()
            is DefaultUpsellViewModel.State.Error -> this.showBillingError(state)
            is DefaultUpsellViewModel.State.Finish -> this.onFinish()
            else -> this.hideProgressDialog()
        }
    }

    private fun showPurchaseConfirmation() {
        // Hides the spinner before launching the confirmation screen so it does not remain over
        // the returning activity.
        hideProgressDialog()
        // 1130: request code of the welcome-to-pro screen
        startActivityForResult(WelcomeToProActivity.getIntent(this), 1130)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes fall through to the superclass, so fragments started for a result
        // still receive theirs.
        when (requestCode) {
            // Returning from the welcome-to-pro screen
            1130 -> this.viewModel.onPurchaseConfirmationShown()
            // Returning from the guest registration flow
            1404 -> this.viewModel.onRegistrationFlowFinished()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the confirmation and registration screens.
        PeakLog.debug("PhoenixAnalyticsProvider", message = "Default Upsell Screen Opened!  renewTransactionInfoIfExpired")
        val peakAnalyticsUtil = TransactionAnalyticsUtil(this)
        peakAnalyticsUtil.renewTransactionInfoIfExpired()
    }

    private fun showRegistrationScreen() {
        GuestLoginController.showRegistrationScreen(
            this, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceAfterConversion)
    }

    private fun showProgressDialog() {
        val message = getString(this.getProgressDialogMessageResId())
        ProgressDialog.show(message, supportFragmentManager)
    }

    /**
     * The when has no else branch, so a new PaymentProvider value needs its own message here or
     * this stops compiling.
     */
    private fun getProgressDialogMessageResId(): Int =
        when (this.viewModel.selectedPaymentProvider) {
            PaymentProvider.GOOGLE -> R.string.google_progress_dialog_message
            PaymentProvider.PAYPAL -> R.string.paypal_progress_dialog_starting_message
        }

    private fun hideProgressDialog() {
        ProgressDialog.hide(this.supportFragmentManager)
    }

    private fun showBillingError(state: DefaultUpsellViewModel.State.Error) {
        hideProgressDialog()
        billingErrorViewHandler.handle(state.code)
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        // No main button action.
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the "billingError" tag reloads the view model; alternative clicks from other
        // dialogs are ignored.
        when (dialogTag) {
            "billingError" -> viewModel.reload()
        }
    }

    private fun onFinish() {
        // The FTUE continuation is requested before the result is set and the activity finishes,
        // while this activity can still act as the context.
        this.viewModel.continueFtueIfNeeded(this)
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }
}
