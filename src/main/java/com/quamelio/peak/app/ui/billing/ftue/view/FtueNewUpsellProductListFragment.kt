/*
 * Runs a first-run upsell screen that lists plans, passes plan-card, payment-method and restore
 * taps to a view model, and reacts to that view model's state stream. onCreate must build the view
 * component and view model first, because onCreateView and onViewCreated use both. The view model
 * comes from the host activity, so it is shared with other fragments of that activity. The state
 * observer shows or hides a progress dialog, starts the purchase, shows billing errors, and on
 * completion opens a welcome screen whose return moves onboarding forward.
 */
package com.quamelio.peak.app.ui.billing.ftue.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import billing.BillingSource
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billingnew.productlist.ui.ProductListViewComponent
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import dialog.ResultDialog
import extensions.observe
import extensions.setupToolbar
import ftue.PaymentFlow
import progress.ProgressDialogFragment
import toothpick.Toothpick
import viewextensions.setColor

class FtueNewUpsellProductListFragment : BaseFtueFragment(), ResultDialog.DialogResultListener {

    lateinit var viewModel: DefaultUpsellViewModel
    lateinit var productListViewComponent: ProductListViewComponent

    lateinit var billingErrorViewHandler: BillingErrorViewHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambdas read viewModel only when a tap arrives, so it can be assigned below without
        // breaking them.
        productListViewComponent = ProductListViewComponent(
                lifecycle,
                { source -> viewModel.onPlanCardClick(source) },
                { provider -> viewModel.onPaymentMethodChanged(provider) },
                { viewModel.onRestorePurchaseClick() }
        )

        val activity = requireActivity()
        // Scoping to requireActivity() instead of this keeps one DefaultUpsellViewModel per
        // activity, built by the factory from the application's Toothpick scope.
        viewModel = ViewModelProviders
                .of(activity, Toothpick.openScope(activity.application).getInstance(PeakViewModelFactory::class.java))[DefaultUpsellViewModel::class.java]

        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = productListViewComponent.createView(inflater, container)

        mainView.setBackgroundResource(R.drawable.gradient_peak_blue_vertical)
        // The toolbar is made transparent so the gradient set just above shows through behind it.
        mainView.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(requireContext().getColor(R.color.transparent))
        mainView.findViewById<TextView>(R.id.tv_restore_purchases).setTextColor(requireContext().getColor(R.color.white))
        return mainView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productListViewComponent.onViewCreated()

        // This runs on every view creation, so returning to this screen from the back stack
        // requests the products again.
        viewModel.loadProducts("yearly_trial_std", false)


        setHasOptionsMenu(true)
        val toolbar = productListViewComponent.getToolbar()
        (requireActivity() as AppCompatActivity).setupToolbar(
                toolbar = toolbar,
                homeIndicatorEnabled = true,
                upEnabled = true
        )
        toolbar.setColor(R.color.white)

        // Each new UI model is handed to the component whole, which redraws the plan list from it.
        observe(viewModel.uiModel) { model ->
            productListViewComponent.render(model)
        }

        observe(viewModel.uiState) { uiState ->
            when (uiState) {
                is DefaultUpsellViewModel.UiState.ShowProgress -> {
                    val message = getString(R.string.google_progress_dialog_message)
                    val progressDialog = ProgressDialogFragment()
                    // The message goes in under the argument key ProgressDialogFragment reads, and
                    // the tag must match the one dismissProgressDialog looks up.
                    progressDialog.arguments = Bundle().apply { putString("ProgressDialogMessageKey", message) }
                    progressDialog.show(childFragmentManager, "ProgressDialogTag")
                }
                is DefaultUpsellViewModel.UiState.ShowPurchase -> {
                    // The purchase needs the hosting activity, so it starts here in the fragment
                    // rather than inside the view model.
                    viewModel.startPurchase(
                            requireActivity() as AppCompatActivity,
                            uiState.product,
                            BillingSource.SHRBillingSourceFTUE
                    )
                }
                is DefaultUpsellViewModel.UiState.Completed -> {
                    dismissProgressDialog()
                    // If the fragment is detached, activity is null, the welcome screen is not
                    // opened and onActivityResult never moves onboarding forward.
                    activity?.let {
                        startActivityForResult(
                                FTUEWelcomeToProActivity.createIntent(it),
                                REQUEST_CODE_WELCOME_TO_PRO
                        )
                    }
                }
                is DefaultUpsellViewModel.UiState.ShowError -> {
                    dismissProgressDialog()
                    billingErrorViewHandler.showError(uiState.error)
                }
                else -> {
                    // Any other state only hides a progress dialog that may still be open.
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun onDialogResult(requestKey: String, result: Intent) {

    }

    override fun onBillingErrorResult(requestKey: String, result: Intent) {
        // Only the "billingError" request key triggers a retry; results under other keys are
        // ignored.
        if (requestKey == "billingError") {
            viewModel.onBillingErrorRetry()
        }
    }

    override fun getBillingSource(): PaymentFlow = PaymentFlow.UPSELL

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // resultCode and data are not checked, so however the welcome screen closes, the
            // navigator moves to the next step.
            REQUEST_CODE_WELCOME_TO_PRO -> {
                getFtueNavigator().navigateToNext()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private companion object {
        private const val REQUEST_CODE_WELCOME_TO_PRO = 1130
    }

    fun dismissProgressDialog() {
        val fragmentManager = childFragmentManager
        // With no dialog under the tag, nothing happens, so this can run in every state branch;
        // commit() applies the removal later, not at once.
        fragmentManager.findFragmentByTag("ProgressDialogTag")?.let { dialog ->
            with(fragmentManager.beginTransaction()) {
                remove(dialog)
                commit()
            }
        }
    }

}
