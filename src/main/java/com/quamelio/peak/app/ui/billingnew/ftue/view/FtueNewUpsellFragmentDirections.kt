/*
 * Navigation actions out of the upsell screen; each returns argument-free NavDirections for an
 * action id, and the global home action comes from the graph-level directions.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueNewUpsellFragmentDirections private constructor() {
  companion object {
    fun actionMainBillingScreenToProductListScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionMainBillingScreenToProductListScreen)

    fun actionToRemindersFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToRemindersFragment)

    fun actionMainBillingScreenToUpsellScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionMainBillingScreenToUpsellScreen)

    /**
     * Delegates so that the global action's id comes from the enclosing graph.
     */
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
