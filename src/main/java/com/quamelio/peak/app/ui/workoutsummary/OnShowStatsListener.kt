/*
 * Callback for a request to open the stats screen.
 */
package com.quamelio.peak.app.ui.workoutsummary

interface OnShowStatsListener {
    fun onShowStatsClick()
}
