package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import androidx.constraintlayout.widget.ConstraintLayout

import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.domain.product.model.Product

/**
 * Minimal host that uses the existing [DynamicFtueScreenInterpreter] for rendering, passing
 * [onDismiss] as its continue action.
 */
class UpsellSduiHost(
    root: ConstraintLayout,
    definition: DynamicScreenDefinition,
    onDismiss: () -> Unit,
    onPurchase: (Product) -> Unit,
    onLinkClick: (String) -> Unit,
    testingDispatcher: IABTestingDispatcher
) {
    /**
     * The interpreter is built once, when the host is constructed. Only onDismiss ends the screen.
     */
    private val interpreter = DynamicFtueScreenInterpreter(
        root = root,
        definition = definition,
        onDismiss = onDismiss,
        onPurchase = onPurchase,
        onLinkClick = onLinkClick,
        testingDispatcher = testingDispatcher
    )

    /**
     * The result is the interpreter's own render result, passed through unchanged.
     */
    fun render(): Boolean = interpreter.render()

    fun onPlans(plans: List<Plan>) = interpreter.onPlans(plans)

    fun showCtaLoading(loading: Boolean) = interpreter.showCtaLoading(loading)

    fun resetTilePurchaseGuard() = interpreter.resetTilePurchaseGuard()
}
