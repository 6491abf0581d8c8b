package com.quamelio.peak.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Directions of the FTUE graph's global actions (res/xml/ftue_nav_graph.xml). */
class FtueGraphDirections private constructor() {
  companion object {
    fun globalFtueHomeAction(): NavDirections = ActionOnlyNavDirections(R.id.globalFtueHomeAction)
  }
}
