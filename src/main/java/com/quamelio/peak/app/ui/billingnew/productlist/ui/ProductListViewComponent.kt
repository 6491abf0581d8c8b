/*
 * Builds the upsell product list screen: it finds a toolbar, a restore-purchases link, a
 * family-plans header and a RecyclerView in the inflated layout, then turns a DefaultUpsellUIModel
 * into a list of row components. Plan-card clicks, payment-method changes and restore-link taps go
 * straight to the constructor callbacks. onViewCreated must run before bind, because bind submits
 * to the adapter that setupProductList creates.
 */
package com.quamelio.peak.app.ui.billingnew.productlist.ui

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellUIModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.ProductUIModel
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.BottomMarginItemDecoration
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.TopMarginItemDecoration

class ProductListViewComponent(
    lifecycle: Lifecycle,
    private val onPlanCardClick: (sku: String) -> Unit,
    private val onPaymentMethodChanged: (PaymentProvider) -> Unit,
    private val onRestorePurchaseClick: () -> Unit
) : ViewComponent(lifecycle) {

    override val layoutId: Int = R.layout.fragment_upsell_product_list

    /**
     * Public so the host screen can configure it; it is looked up in rootView on first access, not
     * at construction.
     */
    val toolbar: Toolbar by lazy { rootView.findViewById<Toolbar>(R.id.toolbar) }
    private val restorePurchaseCta by lazy { rootView.findViewById<TextView>(R.id.tv_restore_purchases) }
    private val header by lazy { rootView.findViewById<TextView>(R.id.family_plans_header) }
    /**
     * Assigned only in setupProductList, so calling bind before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productListAdapter: RecyclerViewComponentAdapter

    override fun onViewCreated() {
        setupProductList()
        setupRestorePurchaseCta()
    }

    private fun setupProductList() {
        with(rootView.findViewById<RecyclerView>(R.id.rv_product_list)) {
            layoutManager = LinearLayoutManager(this.context)
            productListAdapter =
                RecyclerViewComponentAdapter()
            adapter = productListAdapter
            // Add spacing between the items vertically
            addItemDecoration(TopMarginItemDecoration(R.dimen.upsell_product_list_cards_margin))
            // Both decorations use the same dimension, so each card gets equal space above and
            // below.
            addItemDecoration(BottomMarginItemDecoration(R.dimen.upsell_product_list_cards_margin))
        }
    }

    private fun setupRestorePurchaseCta() {
        restorePurchaseCta.setOnClickListener {
            onRestorePurchaseClick.invoke()
        }
    }

    /**
     * Rebuilds every row from the model on each call, so the adapter always reflects the latest
     * model as a whole.
     */
    fun bind(uiModel: DefaultUpsellUIModel) {
        val itemsList = mutableListOf<ListViewComponent<*, *>>()
        // Family plans hide the toolbar but keep its space, remove the restore link from the
        // layout entirely, and show the header instead.
        toolbar.isInvisible = uiModel.isFamilyPlan
        restorePurchaseCta.isGone = uiModel.isFamilyPlan
        header.isInvisible = !uiModel.isFamilyPlan
        // The text is set even while the header is hidden; the add-on subtitle is used whenever
        // isFamilyAddon is true, whatever isFamilyPlan says.
        header.text = if(uiModel.isFamilyAddon) getString(R.string.pro_plans_family_addon_subtitle) else getString(R.string.pro_plans_family_subtitle)
        // The payment selector appears only when there is a choice, and then it is the first row;
        // with one or zero providers the list holds product cards alone.
        if (uiModel.paymentProviders.size > 1) {
            val paymentMethodsViewComponent = PaymentMethodsViewComponent(
                state = PaymentMethodsViewComponent.State(uiModel.selectedPaymentProvider),
                onPaymentMethodChanged = onPaymentMethodChanged
            )
            itemsList.add(paymentMethodsViewComponent)
        }
        // Every card shares the screen-wide discount, free-trial flag and best-value amount; only
        // the product differs. For example, three products with two providers give four rows.
        uiModel.products.forEach { productUIModel ->
            itemsList.add(
                ProductListItemViewComponent(
                    state = ProductListItemViewComponent.State(
                        product = productUIModel,
                        discount = uiModel.discountValue,
                        isFreeTrial = uiModel.isFreeTrialActive,
                        bestValueAmount = uiModel.bestValueAmount
                    ),
                    onPlanCardClick = onPlanCardClick
                )
            )
        }
        productListAdapter.submitList(itemsList)
    }

}
