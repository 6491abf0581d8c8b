/*
 * Declares storage for a visited flag per first-time screen, which the use cases read, set and
 * wipe.
 */
package com.quamelio.peak.app.domain.ftuev2.repository

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName

interface FtueNavigationRepository {
  fun isVisited(screen: FtueScreenName): Boolean

  fun storeVisited(
      screen: FtueScreenName,
      visited: Boolean
  )

  fun clearData()
}
