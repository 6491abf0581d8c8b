/*
 * Shows the product list upsell screen and passes user actions to a DefaultUpsellViewModel scoped
 * to the host activity. onCreate builds the ProductListViewComponent with three callbacks and gets
 * the view model. onViewCreated either loads a product family from the arguments or sets up a
 * toolbar, then binds every UI model the view model emits. A plan click may send an unregistered
 * user to registration, remembering the sku in a field and setting a preference flag. onResume
 * replays the remembered sku when the AWAITING_PURCHASE_FLOW preference is true.
 */
package com.quamelio.peak.app.ui.billingnew.productlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.billingnew.productlist.ui.ProductListViewComponent
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.util.extensions.setupToolbar
import com.quamelio.peak.ui.components.util.extensions.setNavigationIconColor
import javax.inject.Inject
import toothpick.Toothpick

class ProductListUpsellFragment : SHRBaseFragment() {

    private lateinit var productListViewComponent: ProductListViewComponent
    private lateinit var viewModel: DefaultUpsellViewModel

    //persist id when user clicks purchase, because it might be forcing signup if it's enabled
    private var skuIDToPurchase = ""

    /**
     * This is null when the fragment has no context at first access. Callers use safe calls, so
     * without preferences the flags are neither read nor written.
     */
    private val preferences by lazy { context?.let { AppPreferences.getFTUEPreferences(it) } }

    /**
     * Used only by onPlanCardClick to decide whether the user must register before buying.
     */
    @Inject
    lateinit var hasUserRegisteredUseCase: HasUserRegisteredUseCase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bound method references route the component's plan, payment-method and restore
        // events back into this fragment.
        productListViewComponent = ProductListViewComponent(
            lifecycle,
            this::onPlanCardClick,
            this::onPaymentMethodChanged,
            this::onRestorePurchaseClick
        )

        // The activity is the owner, so the view model is shared with other fragments of that
        // activity and outlives this fragment's recreation.
        requireActivity().run {
            viewModel = ViewModelProvider(
                this as ViewModelStoreOwner,
                Toothpick.openScope(application)
                    .getInstance<PeakViewModelFactory>(PeakViewModelFactory::class.java) as ViewModelProvider.Factory
            ).get(DefaultUpsellViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = productListViewComponent.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productListViewComponent.onViewCreated()

        // fromBundle returns null when the key is missing. For example, a bundle with
        // productFamilyId "x" calls load("x") and shows no toolbar, while an empty bundle only
        // sets up the toolbar.
        val arguments = Arguments.fromBundle(arguments)
        arguments?.productFamilyId?.let { productFamilyId ->
            viewModel.load(productFamilyId)
        } ?: setupToolbar()

        // Each emitted UI model rebinds the whole component.
        observe(viewModel.uiModel, this::onUIModelReady)
    }

    private fun setupToolbar() {
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        val toolbar =
            productListViewComponent.toolbar
        (requireActivity() as AppCompatActivity).setupToolbar(
            toolbar,
            true,
            true
        )
        toolbar.setNavigationIconColor(R.color.white)
    }

    private fun onUIModelReady(uiModel: DefaultUpsellUIModel) {
        productListViewComponent.bind(uiModel)
    }

    override fun onResume() {
        super.onResume()

        // The comparison with true also covers preferences being null.
        if (preferences?.getBoolean("AWAITING_PURCHASE_FLOW", false) == true) {
            //clear flag
            preferences?.edit {
                putBoolean("AWAITING_PURCHASE_FLOW", false)
            }
            viewModel.onPlanCardClick(skuIDToPurchase)
        }

        PeakLog.debug(
            "PhoenixAnalyticsProvider",
            null,
            "Product List Upsell Opened!  renewTransactionInfoIfExpired"
        )

        // Runs on every resume, not only the first.
        TransactionAnalyticsUtil(context).renewTransactionInfoIfExpired()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onPaymentMethodChanged(selectedPaymentProvider: PaymentProvider) {
        viewModel.onPaymentProviderChanged(selectedPaymentProvider)
    }

    private fun onPlanCardClick(sku: String) {

        skuIDToPurchase = sku
        // Only the case of an unregistered user with forced signup diverts to registration. A
        // registered user, or one who need not sign up, goes straight to
        // viewModel.onPlanCardClick.
        val registrationRequired = PurchaseSignupConfigProvider.shouldForceSignup()

        if (!hasUserRegisteredUseCase.execute() && registrationRequired) {

            //register intent
            preferences?.edit() { putBoolean("REGISTERING_FOR_PURCHASE_FLOW", true) }

            Toast.makeText(
                context,
                resources.getString(R.string.billing_purchase_requires_registration),
                Toast.LENGTH_LONG
            ).show()

            //send to registration
            context?.startActivity(Intent(context, RegistrationFlowActivity::class.java))
            // Returning here means no purchase starts now. The sku stays in skuIDToPurchase for
            // onResume.
            return
        }

        viewModel.onPlanCardClick(sku)
    }

    private fun onRestorePurchaseClick() {
        viewModel.restorePurchase()
    }

    data class Arguments(
        val productFamilyId: String
    ) {
        companion object {

            private const val EXTRA_PRODUCT_FAMILY_ID = "productFamilyId"

            /**
             * Returns null when the bundle is null or has no productFamilyId string.
             */
            fun fromBundle(arguments: Bundle?): Arguments? {
                return arguments?.run {
                    getString(
                        EXTRA_PRODUCT_FAMILY_ID
                    )?.let { productFamilyId ->
                        Arguments(
                            productFamilyId
                        )
                    }
                }
            }
        }

        /**
         * Writes the same key that fromBundle reads, so toBundle followed by fromBundle gives back
         * an equal Arguments.
         */
        fun toBundle(): Bundle {
            return Bundle().apply {
                putString(
                    EXTRA_PRODUCT_FAMILY_ID,
                    productFamilyId
                )
            }
        }
    }

    companion object {
        const val TAG = "ProductListUpsellFragment"

        /**
         * The instance has no arguments, so onViewCreated takes the toolbar path instead of
         * loading a family.
         */
        fun newInstance(): ProductListUpsellFragment {
            return ProductListUpsellFragment()
        }
    }


}
