/*
 * Exposes the navigation graph's global FTUE home action for this screen; the class cannot be
 * instantiated.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import androidx.navigation.NavDirections

import com.quamelio.peak.app.FtueGraphDirections

class FtueWorkoutUpsellFragmentDirections private constructor() {
    companion object {
        fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
    }

}
