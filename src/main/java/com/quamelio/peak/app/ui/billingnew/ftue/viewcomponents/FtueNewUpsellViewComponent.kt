package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent

class FtueNewUpsellViewComponent(
    lifecycle: Lifecycle,
    private val onSkipCta: () -> Unit,
    private val onSubscribeCta: (Product) -> Unit,
    private val onUrlTagClicked: (String) -> Unit,
    private val onSeeOtherPlansClick: () -> Unit,
    private val testingDispatcher: IABTestingDispatcher,
    private val dynamicDefinition: DynamicScreenDefinition?
) : ViewComponent(lifecycle) {

    private var dynamicInterpreter: DynamicFtueScreenInterpreter? = null

    override fun onViewCreated() {
        // rootView is read here, so the layout from getLayoutId must contain main_container.
        val container = rootView.findViewById<ConstraintLayout>(R.id.main_container)
        // A null definition renders nothing and leaves changeProductInformation a no-op.
        dynamicInterpreter = dynamicDefinition?.let {
            DynamicFtueScreenInterpreter(
                root = container,
                definition = it,
                onDismiss = onSkipCta,
                onPurchase = onSubscribeCta,
                onNavigatePlans = onSeeOtherPlansClick,
                onLinkClick = onUrlTagClicked,
                testingDispatcher = testingDispatcher
            ).apply {
                render()
            }
        }
    }

    fun changeProductInformation(product: Product) {
        // A product passed before onViewCreated, or without a definition, is dropped rather than
        // kept for later.
        dynamicInterpreter?.onProduct(product)
    }

    fun setSkipLoadingVisible(visible: Boolean) {
        // The overlay is looked up from the inflated layout on every call, so it works even when
        // no interpreter exists.
        rootView.findViewById<View>(R.id.ftue_skip_loading_overlay).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override val layoutId: Int = R.layout.fragment_ftue_new_upsell
}
