/*
 * Builds navigation directions away from the default upsell screen; its one action carries only a
 * destination id, with no arguments.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.R

class DefaultUpsellFragmentDirections private constructor() {
    companion object {
        fun actionMainBillingScreenToProductListScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.actionMainBillingScreenToProductListScreen)
    }
}
