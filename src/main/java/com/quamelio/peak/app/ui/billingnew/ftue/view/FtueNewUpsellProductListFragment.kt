/*
 * Shows a first-run upsell screen with a product list and drives the purchase through a shared
 * DefaultUpsellViewModel. onCreate builds the ProductListViewComponent, whose plan, payment-method
 * and restore callbacks forward to the view model. onViewCreated then loads plans for the current
 * product family and observes two streams: the UI model, which is bound into the component, and
 * the state, which is mapped to a progress dialog, the purchase flow, a confirmation activity or
 * the billing error handler. When the confirmation activity returns, the FTUE navigator moves on
 * to the next screen.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billingnew.productlist.ui.ProductListViewComponent
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.util.extensions.setupToolbar
import com.quamelio.peak.ui.components.util.extensions.setNavigationIconColor

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRBillingSource

import toothpick.Toothpick

/**
 * Implements PopUpDialog.Listener so that billing error dialogs shown by BillingErrorViewHandler
 * can report their button clicks back to this fragment.
 */
class FtueNewUpsellProductListFragment : BaseFtueFragment(), PopUpDialog.Listener {

    companion object {
        const val TAG = "FtueNewUpsellProductListFragment"
    }

    @Inject
    lateinit var billingController: SHRBillingController

    private lateinit var viewModel: DefaultUpsellViewModel

    private lateinit var billingErrorViewHandler: BillingErrorViewHandler

    private lateinit var productListViewComponent: ProductListViewComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist before onCreateView, because onCreateView inflates the layout
        // through it; its callbacks are bound to this fragment's methods here.
        productListViewComponent = ProductListViewComponent(
            lifecycle = lifecycle,
            onPlanCardClick = ::onPlanCardClick,
            onPaymentMethodChanged = ::onPaymentMethodChanged,
            onRestorePurchaseClick = ::onRestorePurchaseClick
        )

        requireActivity().run {
            // The provider is given the activity as owner, so the view model is kept in the
            // activity's ViewModelStore and survives recreation of this fragment.
            val scope = Toothpick.openScope(application)
            viewModel =
                ViewModelProvider(this, scope.getInstance(PeakViewModelFactory::class.java))
                    .get(DefaultUpsellViewModel::class.java)
        }
        // Uses childFragmentManager so that error dialogs are tied to this fragment, the same
        // manager the progress dialog uses.
        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = productListViewComponent.inflate(inflater, container)
        rootView.setBackgroundResource(R.drawable.gradient_peak_blue_vertical)
        // The transparent toolbar and the white restore text let both show on the blue gradient
        // background set just above.
        rootView.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(requireContext().getColor(R.color.transparent))
        rootView.findViewById<TextView>(R.id.tv_restore_purchases)
            .setTextColor(requireContext().getColor(R.color.white))
        return rootView
    }

    override fun getFtueScreenName(): FtueScreenName {
        return FtueScreenName.UPSELL
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productListViewComponent.onViewCreated()
        // billingController may not be injected yet; fall back to the default plans then
        val currentProductFamily: ProductFamily? =
            if (::billingController.isInitialized && context != null) {
                billingController.getCurrentProductFamily(requireContext())
            } else {
                null
            }
        // With no product family, for example when injection has not happened yet or there is no
        // context, the plans load under the fallback id "synaptic_new_user_fallback_plans".
        viewModel.load(currentProductFamily?.id ?: "synaptic_new_user_fallback_plans")
        setHasOptionsMenu(true)
        setupToolbar()

        // Observers are registered after load is requested, and each UI model update rebinds the
        // whole component.
        observe(viewModel.uiModel, ::onUIModelReady)
        observe(viewModel.state) { processState(it) }
    }

    private fun setupToolbar() {
        val toolbar = productListViewComponent.toolbar
        (requireActivity() as AppCompatActivity).setupToolbar(
            toolbar,
            homeAsUp = true,
            homeButtonEnabled = true
        )
        toolbar.setNavigationIconColor(R.color.white)
    }

    private fun onPaymentMethodChanged(selectedPaymentProvider: PaymentProvider) {
        viewModel.onPaymentProviderChanged(selectedPaymentProvider)
    }

    private fun onPlanCardClick(sku: String) {
        // The source name is stored in preferences before the view model handles the click, and
        // only when the fragment still has a context.
        context?.let {
            BillingSourceNamePreferences.setSourceName(it, "ftue_screen_seeOtherPlans")
        }
        viewModel.onPlanCardClick(sku)
    }

    private fun onRestorePurchaseClick() {
        viewModel.restorePurchase()
    }

    private fun onUIModelReady(model: DefaultUpsellUIModel) {
        productListViewComponent.bind(model)
    }

    override fun onResume() {
        super.onResume()
        PeakLog.debug(
            "PhoenixAnalyticsProvider", message = "Ftue New Upsell Screen Opened!  renewTransactionInfoIfExpired"
        )
        // A new TransactionAnalyticsUtil is created on each resume to renew expired transaction
        // info.
        val transactionAnalyticsUtil = TransactionAnalyticsUtil(context)
        transactionAnalyticsUtil.renewTransactionInfoIfExpired()
    }

    private fun processState(it: DefaultUpsellViewModel.State) {
        // StartPurchaseFlow passes an empty game source and the FTUE billing source; any state not
        // matched here hides the progress dialog.
        when (it) {
            is DefaultUpsellViewModel.State.InTransaction -> {
                showProgressDialog()
            }
            is DefaultUpsellViewModel.State.StartPurchaseFlow -> {
                viewModel.startPurchaseFlow(
                    activity = requireActivity() as AppCompatActivity,
                    productToPurchase = it.productToPurchase,
                    gameSource = "",
                    source = SHRBillingSource.SHRBillingSourceFTUE
                )
            }
            is DefaultUpsellViewModel.State.PurchaseSuccessful -> {
                showPurchaseConfirmation()
            }
            is DefaultUpsellViewModel.State.Error -> {
                showBillingError(it)
            }
            else -> {
                hideProgressDialog()
            }
        }
    }

    private fun showPurchaseConfirmation() {
        hideProgressDialog()
        activity?.let {
            // The request code 1130 is checked again in onActivityResult; if the activity is gone,
            // no confirmation is shown.
            startActivityForResult(FTUEWelcomeToProActivity.getIntent(it), 1130)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1130) {
            // resultCode and data are ignored, so any return from the confirmation activity
            // advances the FTUE flow.
            navigator.next()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showProgressDialog() {
        ProgressDialog.show(getString(R.string.google_progress_dialog_message), childFragmentManager)
    }

    private fun hideProgressDialog() {
        ProgressDialog.hide(childFragmentManager)
    }

    private fun showBillingError(it: DefaultUpsellViewModel.State.Error) {
        hideProgressDialog()
        billingErrorViewHandler.handle(it.code)
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        // do nothing.
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the "billingError" tag triggers a reload of the plans, and any other tag is
        // ignored.
        when (dialogTag) {
            "billingError" -> {
                viewModel.reload()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow navigates up in the navigation graph and returns true to consume
        // the event.
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
