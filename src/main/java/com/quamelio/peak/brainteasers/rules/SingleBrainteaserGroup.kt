/*
 * Offers one brainteaser as a one-round group: next hands it out only while current is null, so a
 * load with a non-empty list, or any earlier next call, makes later calls return null.
 */
package com.quamelio.peak.brainteasers.rules

import com.quamelio.peak.brainteasers.model.Brainteaser

data class SingleBrainteaserGroup(
  private val identifier: String,
  private val brainteaser: Brainteaser<*>
) : BrainteaserGroup {

  private var current: Brainteaser<*>? = null

  override val id: String = identifier

  override val allBrainteasers: List<Brainteaser<*>>
    get() = listOf(brainteaser)

  override fun load(list: List<Brainteaser<*>>) {
    if (list.isNotEmpty()) {
      current = list.first()
    }
  }

  override fun next(currentBrainteaser: Brainteaser<*>?, isAnsweredCorrectly: Boolean): Brainteaser<*>? {
    return if (current == null) {
      current = brainteaser
      brainteaser
    } else {
      null
    }
  }

  override fun size(): Int = 1
}
