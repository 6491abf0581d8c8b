/*
 * Contract for groups that hand out brainteasers one at a time, choosing each from the previous
 * answer.
 */
package com.quamelio.peak.brainteasers.rules

import com.quamelio.peak.brainteasers.model.Brainteaser

interface BrainteaserGroup {
  val id: String

  val allBrainteasers: List<Brainteaser<*>>
  fun load(list: List<Brainteaser<*>>)
  fun next(currentBrainteaser: Brainteaser<*>?, isAnsweredCorrectly: Boolean): Brainteaser<*>?
  fun size(): Int
}
