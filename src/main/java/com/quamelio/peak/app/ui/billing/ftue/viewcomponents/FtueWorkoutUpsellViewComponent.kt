/*
 * Declares a view component that supplies the fragment_ftue_workout_upsell layout, keeps back,
 * purchase-result and URL callbacks, and exposes two nullable adapter slots, one for workouts and
 * one for calls to action.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewcomponents

import androidx.lifecycle.j_2

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent

import purchase.PurchaseResult

import upsell.UpsellAdapter

internal class FtueWorkoutUpsellViewComponent(lifecycleOwner: j_2, val onBackClick: () -> Unit, val onPurchaseResult: (PurchaseResult) -> Unit, val onUrlClick: (String) -> Unit) :
    ViewComponent(lifecycleOwner) {

    override fun getLayoutId() = R.layout.fragment_ftue_workout_upsell

    var workoutsAdapter: UpsellAdapter? = null
    var ctaAdapter: UpsellAdapter? = null
}
