/*
 * Shared PBS constants: a maximum value and the BPI category identifier.
 */
package com.quamelio.peak.app.domain.pbs.model

object PbsConstants {
  const val PBS_MAX_VALUE = 1000

  const val BPI_CATEGORY_ID = "BPI"
}
