/*
 * Declares a view component that only supplies the fragment_ftue_new_upsell layout and keeps back,
 * purchase-result, URL and continue callbacks plus an index for other code to use.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewcomponents

import androidx.lifecycle.j_2

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent

import purchase.PurchaseResult

internal class FtueNewUpsellViewComponent(lifecycleOwner: j_2, val onBackClick: () -> Unit, val onPurchaseResult: (PurchaseResult) -> Unit, val onUrlClick: (String) -> Unit, val onContinueClick: () -> Unit, val index : Int) :
    ViewComponent(lifecycleOwner) {

    override fun getLayoutId() = R.layout.fragment_ftue_new_upsell
}
