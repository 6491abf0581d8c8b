/*
 * Shows the first-run upsell screen, which pairs a workout preview with a subscription offer by
 * wiring one view component to two view models. onCreate builds the component with callbacks for
 * moving on, subscribing and tapping links, gets both view models from the application-scope
 * factory, starts the workout load and sends an upsell analytics event. onViewCreated then
 * forwards each view-model stream to the component. Billing state drives the dialogs: a
 * transaction shows purchase progress, an error passes its code to the error handler, and a
 * successful purchase opens the welcome screen, whose result moves the flow forward.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.FtueWorkoutUpsellViewComponent
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueWorkoutUpsellBillingViewModel
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueWorkoutUpsellWorkoutViewModel
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.ProgressDialog
import com.safedk.android.utils.Logger

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.event.SHREventBillingUpSell

import toothpick.Toothpick

class FtueWorkoutUpsellFragment : BaseFtueFragment(), PopUpDialog.Listener{

    companion object {
        private const val PROGRESS_DIALOG_MESSAGE_KEY = "ProgressDialogMessageKey"
        private const val PURCHASE_PROGRESS_TAG = "purchase_progress"
        /**
         * Matched in onActivityResult, where any result for this code moves to the next screen
         * whatever its resultCode.
         */
        private const val REQUEST_CODE_PURCHASE = 1130

        @JvmStatic
        fun newInstance(): FtueWorkoutUpsellFragment {
            return FtueWorkoutUpsellFragment()
        }

        @JvmStatic
        fun safedk_FtueWorkoutUpsellFragment_startActivityForResult(fragment: FtueWorkoutUpsellFragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/billingnew/ftue/view/FtueWorkoutUpsellFragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null)
                return
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @Inject lateinit var analyticsService: IAnalyticsService

    @Inject lateinit var billingController: SHRBillingController

    @Inject lateinit var urlTagHandler: UrlTagHandler

    private lateinit var workoutUpsellViewComponent : FtueWorkoutUpsellViewComponent

    private lateinit var billingViewModel : FtueWorkoutUpsellBillingViewModel

    private lateinit var workoutViewModel : FtueWorkoutUpsellWorkoutViewModel

    private var progressDialog: SHRLoadingDialog? = null

    private lateinit var billingErrorViewHandler : BillingErrorViewHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate because onCreateView inflates through it; the first callback moves to
        // the next screen without a purchase.
        workoutUpsellViewComponent = FtueWorkoutUpsellViewComponent(lifecycle, { navigator.next() }, this::onSubscribeCta, this::onUrlTagClicked)

        val factory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        billingViewModel = ViewModelProvider(this, factory).get(FtueWorkoutUpsellBillingViewModel::class.java)

        val workoutFactory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        workoutViewModel = ViewModelProvider(this, workoutFactory).get(FtueWorkoutUpsellWorkoutViewModel::class.java)

        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)

        // Called once per fragment creation, not per view; results reach the component only once
        // onViewCreated observes workoutViewModel.state.
        workoutViewModel.load()

        // When the injected controller is not set or no context is attached, the family stays null
        // and the event falls back to a fixed plan id.
        val productFamily: ProductFamily? = if (this::billingController.isInitialized && context != null) {
            billingController.getCurrentProductFamily(requireContext())
        } else {
            null
        }

        analyticsService.sendEvent(SHREventBillingUpSell(  SHRBillingSource.SHRBillingSourceFTUE,
            null,
            null,
            productFamily?.id ?: "synaptic_new_user_fallback_plans"
                ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return workoutUpsellViewComponent.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        workoutUpsellViewComponent.onViewCreated()

        // Only the billing state goes through the processState state machine; the other streams
        // feed the view component directly.
        observe(billingViewModel.state, ::processState)
        observe(workoutViewModel.state) {
            workoutUpsellViewComponent.onWorkoutComponents(it)
        }
        observe(billingViewModel.benefits) {
            workoutUpsellViewComponent.onBenefitsComponents(it)
        }
        observe(billingViewModel.product) {
            workoutUpsellViewComponent.changeProductInformation(it)
        }

        // True shows the non-cancellable waiting dialog; false dismisses every blocking dialog,
        // including a purchase progress dialog.
        observe(billingViewModel.isWaitingForConnectivity) {
            if (it) displayConnectivityDialog() else hideBlockingProgressDialog()
        }
    }

    override fun getFtueScreenName(): FtueScreenName {
        return FtueScreenName.UPSELL
    }

    /**
     * The main button of any dialog triggers no action here.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {

    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the alternative button of the "billingError" dialog retries, by reloading the
        // billing view model.
        if (dialogTag == "billingError")
            billingViewModel.load()
    }

    /**
     * State Machine Logic
     */

    private fun processState(state: FtueWorkoutUpsellBillingViewModel.State?) {
        // A null state or any other state falls to else, which closes any blocking dialog.
        when (state) {
            is FtueWorkoutUpsellBillingViewModel.State.InTransaction -> showProgressDialog()
            is FtueWorkoutUpsellBillingViewModel.State.Error -> showBillingError(state)
            is FtueWorkoutUpsellBillingViewModel.State.PurchasedSuccessful -> showPurchaseConfirmation()
            else -> hideProgressDialog()
        }
    }

    private fun showPurchaseConfirmation() {
        // The progress dialog is closed first so it is not left over the screen when this fragment
        // is shown again.
        hideProgressDialog()
        activity?.let {
            val intent = FTUEWelcomeToProActivity.getIntent(it)
            safedk_FtueWorkoutUpsellFragment_startActivityForResult(this, intent, REQUEST_CODE_PURCHASE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_CODE_PURCHASE)
            navigator.next()
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showProgressDialog() {
        displayPurchaseProgressDialog()
    }

    private fun hideProgressDialog() {
        hideBlockingProgressDialog()
    }

    private fun showBillingError(state: FtueWorkoutUpsellBillingViewModel.State.Error) {
        hideProgressDialog()
        billingErrorViewHandler.handle(state.code)
    }


    /**
     * Dialog logic
     */

    private fun displayConnectivityDialog() {
        // parentFragmentManager throws when the fragment is not attached, so calls that arrive
        // after detach are dropped.
        if (isAdded) {
            // Clears any earlier dialog first so that only one blocking dialog is shown at a time.
            hideBlockingProgressDialog()
            val args = Bundle()
            args.putInt("loadingMessage", R.string.waiting_for_connection_message)
            args.putBoolean("showCloseBtn", true)
            progressDialog = SHRLoadingDialog()
            // Kept in the field so hideBlockingProgressDialog can dismiss it directly.
            progressDialog!!.arguments = args
            progressDialog!!.isCancelable = false
            progressDialog!!.show(parentFragmentManager, "waiting_for_connection")
        }
    }

    private fun displayPurchaseProgressDialog() {
        if (!isAdded)
            return

        hideBlockingProgressDialog()

        val googleProgressDialogMessage = getString(R.string.google_progress_dialog_message)
        // This local shadows the progressDialog field, so this dialog is not stored and can be
        // found again only through PURCHASE_PROGRESS_TAG.
        val progressDialog = ProgressDialog()
        val progressDialogBundle = Bundle()
        progressDialogBundle.putString(PROGRESS_DIALOG_MESSAGE_KEY, googleProgressDialogMessage)
        progressDialog.arguments = progressDialogBundle
        progressDialog.isCancelable = false
        progressDialog.show(parentFragmentManager, PURCHASE_PROGRESS_TAG)
    }

    private fun hideBlockingProgressDialog() {
        if (isAdded) {
            if (progressDialog != null && !progressDialog!!.isDetached) {
                // Allowing state loss lets the dismissal run after the state has been saved
                // without throwing.
                progressDialog!!.dismissAllowingStateLoss()
            }
            progressDialog = null
            // The tag lookups also catch dialogs that the fragment manager restored after
            // recreation, when the field is already null.
            val progressDialogFromFm =
                parentFragmentManager.findFragmentByTag("waiting_for_connection") as? SHRLoadingDialog
            progressDialogFromFm?.dismissAllowingStateLoss()

            val purchaseProgressDialogFromFm =
                parentFragmentManager.findFragmentByTag(PURCHASE_PROGRESS_TAG) as? ProgressDialog
            purchaseProgressDialogFromFm?.dismissAllowingStateLoss()
        }
    }

    /**
     * component interaction
     */

    internal fun onSubscribeCta(product: Product) {
        // Passes the hosting activity along with the chosen product; requireActivity throws if the
        // fragment is detached.
        billingViewModel.onSubscribeCtaClick(requireActivity(), product)
    }

    internal fun onUrlTagClicked(urlTag: String) {
        // Opens the tapped link tag through the injected handler; requireContext throws if the
        // fragment is detached.
        urlTagHandler.openUrl(requireContext(), urlTag)
    }

}
