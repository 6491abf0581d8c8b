/*
 * Holds the navigation directions for the upsell screen: one reuses the FTUE graph's global home
 * action, the other builds an argument-free action to the reminders destination.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueNewUpsellProductListFragmentDirections private constructor() {
    companion object {
        fun globalFtueHomeAction(): NavDirections =
            FtueGraphDirections.globalFtueHomeAction()

        fun actionToRemindersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToRemindersFragment)
    }
}
