/*
 * Shows a product list fragment for one product family and drives the purchase screens from a view
 * model's state stream. onCreate installs the fragment first, which reads the required family id
 * extra, then builds DefaultUpsellViewModel from a Toothpick-provided factory and observes two
 * streams. The connectivity stream toggles a blocking loading dialog, and each state goes through
 * processState to progress, purchase, confirmation, registration, error or finish handling. The
 * confirmation and registration screens report back through onActivityResult, which tells the view
 * model that step is done, and billing error dialogs call back through PopUpDialog.Listener.
 */
package com.quamelio.peak.app.ui.billingnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.billingnew.productlist.ProductListUpsellFragment
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.login.displayTermsAndConditions
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import java.util.Locale
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import toothpick.Toothpick

class FamilyPlansActivity : AppCompatActivity(), PopUpDialog.Listener {

    /**
     * Assigned in onCreate after the fragment transaction; processState, onActivityResult and the
     * dialog callbacks all read it.
     */
    private lateinit var viewModel: DefaultUpsellViewModel
    /**
     * Created before state is observed, so the non-null assertion in showBillingError holds once
     * an Error state arrives.
     */
    private var billingErrorViewHandler: BillingErrorViewHandler? = null
    /**
     * Tracks only the most recently shown waiting dialog, so hiding reaches that instance alone.
     */
    private var progressDialog: SHRLoadingDialog? = null
    /**
     * Filled in setupProductListFragment and passed with every purchase flow start.
     */
    private lateinit var gameSource: String

    /**
     * displayPaymentPolicy checks whether this was set and opens a fixed URL when it was not.
     */
    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_plans)
        // Runs before the view model exists and throws if the family id extra is absent, so the
        // activity stops in onCreate.
        setupProductListFragment()

        val viewModelFactory = Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DefaultUpsellViewModel::class.java)

        observe(viewModel.isWaitingForConnectivity) { isWaitingForConnectivity ->
            if (isWaitingForConnectivity) {
                displayBlockingProgressDialog()
            } else {
                hideBlockingProgressDialog()
            }
        }

        billingErrorViewHandler = BillingErrorViewHandler(supportFragmentManager, lifecycle)
        // The observed state is asserted non-null; a null emission would throw here.
        observe(viewModel.state) { state -> processState(state!!) }

        setupViews()

        // The result is OK from the start, so the caller gets OK even when the user leaves with
        // back; onFinish sets it again before finishing.
        setResult(Activity.RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        PeakLog.debug("PhoenixAnalyticsProvider", message = "Family Plans Screen Opened!  renewTransactionInfoIfExpired")
        TransactionAnalyticsUtil(this).renewTransactionInfoIfExpired()
    }

    @Suppress("DEPRECATION")
    private fun displayBlockingProgressDialog() {
        // Dismisses any earlier dialog first, so repeated true emissions do not stack dialogs.
        hideBlockingProgressDialog()

        progressDialog = SHRLoadingDialog().apply {
            val b = Bundle()
            b.putInt("loadingMessage", R.string.waiting_for_connection_message)
            b.putBoolean("showCloseBtn", true)
            // Both sides get the same 10 dp padding, from LEFT_PADDING_DP.
            b.putInt("customPaddingLeftInDP", LEFT_PADDING_DP)
            b.putInt("customPaddingRightInDP", LEFT_PADDING_DP)
            arguments = b
        }
        progressDialog?.run {
            // Not cancelable, so back or an outside tap does not close it; a false connectivity
            // emission hides it.
            isCancelable = false
            show(supportFragmentManager, "waiting_for_connection")
        }
    }

    private fun hideBlockingProgressDialog() {
        progressDialog?.run {
            // Allowing state loss keeps a dismissal after onSaveInstanceState from throwing; the
            // field is not cleared afterwards.
            if (!this.isDetached) this.dismissAllowingStateLoss()
        }
    }

    private fun setupViews() {
        ActionBarUtils.setRegularTextActionBar(
            this,
            findViewById<Toolbar>(R.id.pro_plans_action_bar),
            resources.getString(R.string.account_billing_family).uppercase(Locale.getDefault()),
            ContextCompat.getColor(this, R.color.peak_blue_default))
        findViewById<TextView>(R.id.pro_plans_payment_policy_textview).setOnClickListener { displayPaymentPolicy() }
    }

    private fun setupProductListFragment() {
        // A missing extras bundle and a missing key both yield null, and the elvis turns either
        // case into the exception.
        val productFamilyId = (if (intent.extras != null) intent.extras?.getString(EXTRA_PRODUCT_FAMILY_ID) else null)
            ?: throw IllegalStateException("Module source is not found, " +
                    "please make sure the required extras are passed.")
        // Falls back to an empty string when the extras or the key are absent; getIntent never
        // sets this key.
        gameSource = if (intent.extras != null) intent.extras?.getString(EXTRA_GAMESOURCE, "") ?: "" else ""

        val fragmentToAdd = ProductListUpsellFragment().apply {
            arguments = ProductListUpsellFragment.Arguments(productFamilyId).toBundle()
        }

        // Runs on every onCreate, including recreation, so a fragment restored into the container
        // is replaced by a fresh one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.pro_plans_content_linearlayout, fragmentToAdd, "productsList")
                .commit()
    }

    private fun processState(state: DefaultUpsellViewModel.State) {
        when (state) {
            is DefaultUpsellViewModel.State.InTransaction -> showProgressDialog()
            is DefaultUpsellViewModel.State.StartPurchaseFlow -> viewModel.startPurchaseFlow(
                    this,
                    state.productToPurchase,
                    gameSource
            )
            is DefaultUpsellViewModel.State.PurchaseSuccessful -> showPurchaseConfirmation()
            is DefaultUpsellViewModel.State.InRegistrationFlow -> showRegistrationScreen()
            is DefaultUpsellViewModel.State.Error -> showBillingError(state)
            is DefaultUpsellViewModel.State.Finish -> onFinish()
            else -> hideProgressDialog()
        }
    }

    private fun displayPaymentPolicy() {
        if (::urlTagHandler.isInitialized) {
            displayTermsAndConditions(urlTagHandler)
        } else {
            Util.openUrl(this, "https://www.terms.example/termsofservice")
        }
    }

    private fun showPurchaseConfirmation() {
        hideProgressDialog()
        // Request code 1130 routes the result back to onPurchaseConfirmationShown.
        startActivityForResult(WelcomeToProActivity.getIntent(this),
                WELCOME_TO_PRO_CONFIRM_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Routing uses only the request code; resultCode and data are ignored for both handled
        // codes.
        return when (requestCode) {
            WELCOME_TO_PRO_CONFIRM_REQUEST_CODE -> viewModel.onPurchaseConfirmationShown()
            PURCHASE_REGISTRATION_REQUEST_CODE -> viewModel.onRegistrationFlowFinished()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showRegistrationScreen() {
        GuestLoginController.showRegistrationScreen(
                this,
                SHRGuestLoginRegistrationSource.SHRGuestLoginSourceAfterConversion
        )
    }

    private fun showProgressDialog() {
        ProgressDialog.show(getString(R.string.google_progress_dialog_message), supportFragmentManager)
    }

    private fun hideProgressDialog() {
        ProgressDialog.hide(supportFragmentManager)
    }

    private fun showBillingError(billingError: DefaultUpsellViewModel.State.Error) {
        hideProgressDialog()
        // Relies on the handler created in onCreate; the error code decides which view it shows.
        billingErrorViewHandler!!.handle(billingError.code)
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the billingError dialog's alternative button acts, asking the view model to reload;
        // other tags are ignored.
        when (dialogTag) {
            "billingError" -> viewModel.reload()
        }
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts as back, and the item still falls through to the
            // superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_PRODUCT_FAMILY_ID = "productFamilyId"
        private const val EXTRA_GAMESOURCE = "gameSource"
        private const val LEFT_PADDING_DP = 10
        private const val WELCOME_TO_PRO_CONFIRM_REQUEST_CODE = 1130
        private const val PURCHASE_REGISTRATION_REQUEST_CODE = 1404

        /**
         * Only the family id is put; callers that need a game source must add EXTRA_GAMESOURCE
         * themselves, or it stays empty.
         */
        fun getIntent(context: Context, productFamilyId: String): Intent {
            val intent = Intent(context, FamilyPlansActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_FAMILY_ID, productFamilyId)
            return intent
        }
    }

}
