/*
 * Shows the default upsell billing screen and connects its view component to an activity-scoped
 * view model. onCreate reads the bundle arguments, gets the view model and starts loading the
 * product family. onViewCreated sets up the component, gives it the benefits and then binds each
 * UI model the view model emits. Plan, payment, restore and maybe-later actions go to the view
 * model. "See other plans" navigates to a compose upsell screen, and the toolbar home button
 * finishes the activity.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.ComposeDestination
import com.quamelio.peak.app.compose.ComposeFtueFragment
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.benefit.BenefitsFactory
import com.quamelio.peak.app.ui.billingnew.mainscreen.ui.DefaultUpsellViewComponent
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.util.extensions.setNavigationIconColor
import com.quamelio.peak.ui.components.util.extensions.setupToolbar
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import toothpick.Toothpick

class DefaultUpsellFragment : SHRBaseFragment() {

    /**
     * Typed form of the fragment's bundle. toBundle and fromBundle use the same three keys, so
     * values written by one are read back by the other.
     */
    data class Arguments(val productFamilyId: String, val gameSource: String?, val isFtueStep: Boolean = false) {

        companion object {
            private const val EXTRA_PRODUCT_FAMILY_ID = "productFamilyId"
            private const val EXTRA_GAMESOURCE = "gameSource"
            private const val EXTRA_IS_FTUE_STEP = "isFTUEStep"

            /**
             * Throws when the bundle or the product family id is missing, because the screen
             * cannot load without an id.
             */
            fun fromBundle(arguments: Bundle?): Arguments {
                val productFamilyId = arguments?.getString(EXTRA_PRODUCT_FAMILY_ID)
                    ?: throw IllegalStateException("Product family id is not found, please make sure the required extras are passed.")

                // getBoolean returns false when the key is absent, so a bundle without this key
                // still yields isFtueStep = false.
                val isFTUEStep = arguments?.getBoolean(EXTRA_IS_FTUE_STEP, false)
                    ?: throw IllegalStateException("Is FTUE step not found, please make sure the required extras are passed.")

                // Bundle.getString with a default returns "" when the key is absent or mapped to
                // null. A null gameSource written by toBundle therefore comes back as "".
                val gameSource = arguments?.getString(EXTRA_GAMESOURCE, "")

                return Arguments(productFamilyId, gameSource, isFTUEStep)
            }
        }

        fun toBundle() = Bundle().apply {
            putString(EXTRA_PRODUCT_FAMILY_ID, productFamilyId)
            putString(EXTRA_GAMESOURCE, gameSource)
            putBoolean(EXTRA_IS_FTUE_STEP, isFtueStep)
        }
    }

    /**
     * Set by injection. onSeeOtherPlansClick checks isInitialized before using it; benefitsFactory
     * is used in onViewCreated without such a check.
     */
    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var benefitsFactory: BenefitsFactory

    private lateinit var viewModel: DefaultUpsellViewModel
    private lateinit var viewComponent: DefaultUpsellViewComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The callbacks are method references into this fragment. Each one passes the action on to
        // the view model or to navigation.
        viewComponent = DefaultUpsellViewComponent(
            lifecycle = lifecycle,
            onPaymentMethodChanged = ::onPaymentMethodChanged,
            onPlanCardClick = ::onPlanCardClick,
            onSeeOtherPlansClick = ::onSeeOtherPlansClick,
            onRestorePurchaseClick = ::onRestorePurchaseClick,
            onMaybeLaterClick = ::onMaybeLaterClick
        )
        return viewComponent.inflate(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory =
            Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java) as ViewModelProvider.Factory
        // Because the view model is scoped to the activity, every fragment of that activity asking
        // for this class shares one instance, and it outlives this fragment's recreation.
        viewModel = ViewModelProvider(requireActivity(), factory)[DefaultUpsellViewModel::class.java]
        val arguments = Arguments.fromBundle(arguments)
        // Runs on every onCreate, including after the fragment is recreated.
        viewModel.load(productFamilyId = arguments.productFamilyId, isFtueStep = arguments.isFtueStep)
        // Needed so that onOptionsItemSelected receives the toolbar home click.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewComponent.onViewCreated()
        viewComponent.bindBenefits(benefits = benefitsFactory.buildBenefits(view.context, false, false))
        // Starts observing only after the component's views exist, so each emitted UI model can be
        // bound at once.
        observe(viewModel.uiModel, ::onUIModelChange)
        setupToolbar()
    }

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.setupToolbar(viewComponent.toolbar, homeAsUp = true, homeButtonEnabled = true)
        viewComponent.toolbar.setNavigationIconColor(R.color.white)
    }

    private fun onUIModelChange(uiModel: DefaultUpsellUIModel) {
        viewComponent.bind(uiModel)
    }

    private fun onPlanCardClick(sku: String) {
        viewModel.onPlanCardClick(sku)
    }

    private fun onPaymentMethodChanged(selectedPaymentProvider: PaymentProvider) {
        viewModel.onPaymentProviderChanged(selectedPaymentProvider)
    }

    /**
     * The current family is looked up only when the controller is injected and a context exists.
     * Otherwise, or when no family is returned, the fixed fallback id is sent; for example, a null
     * family gives "synaptic_new_user_fallback_plans". The target screen always receives
     * KEY_IS_FTUE_STEP = true, whatever this fragment's own argument says.
     */
    private fun onSeeOtherPlansClick() {
        val currentProductFamily: ProductFamily? =
            if (::billingController.isInitialized && context != null) {
                billingController.getCurrentProductFamily(requireContext())
            } else {
                null
            }
        // Records the click in preferences before navigating away.
        PreferenceHelper.updateSeeOtherPlansClicked(context, true)
        findNavController()
            .navigate(
                R.id.actionMainBillingScreenToUpsellScreen,
                ComposeFtueFragment.getBundle(
                    FtueScreenName.UPSELL,
                    ComposeDestination.UPSELL,
                    bundleOf(
                        "KEY_PRODUCT_FAMILY_ID" to (currentProductFamily?.id
                            ?: "synaptic_new_user_fallback_plans"),
                        "KEY_IS_FTUE_STEP" to true
                    )
                )
            )
    }

    private fun onRestorePurchaseClick() {
        viewModel.restorePurchase()
    }

    private fun onMaybeLaterClick() {
        viewModel.continueFtueIfNeeded(requireActivity())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button ends the whole activity rather than popping one navigation step.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
