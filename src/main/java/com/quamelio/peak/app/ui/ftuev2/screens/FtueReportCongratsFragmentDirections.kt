/*
 * Builds argument-free navigation directions for leaving the report congrats screen, either onward
 * to the report results destination or through the graph's global home action.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueReportCongratsFragmentDirections private constructor() {
    companion object {
        fun actionToReportResultsScreen(): NavDirections =
            ActionOnlyNavDirections(
                R.id.actionToReportResultsScreen,
            )

        /**
         * Delegates to FtueGraphDirections rather than declaring its own action, keeping the home
         * target in one place.
         */
        fun globalFtueHomeAction() = FtueGraphDirections.globalFtueHomeAction()
    }
}
