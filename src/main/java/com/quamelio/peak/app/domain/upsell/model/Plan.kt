/*
 * Describes one upsell plan as a product plus optional display price strings, countdown values and
 * flags, which default to null, zero or false.
 */
package com.quamelio.peak.app.domain.upsell.model

import com.quamelio.peak.domain.product.model.Product

public data class Plan(
  val product: Product,
  val currentPrice: String? = null,
  val originalPrice: String? = null,
  val descriptionPrice: String? = null,
  val discount: String? = null,
  val countdownDays: Int = 0,
  val countdownHours: Int = 0,
  val isFreeTrial: Boolean = false,
  val isHighlighted: Boolean = false
)
