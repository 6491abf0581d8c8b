/*
 * Picks brainteasers adaptively by difficulty: the first call yields one at the default level,
 * then a correct answer moves to the nearest harder unshown level and a wrong one to the nearest
 * easier. Shown items build up in an insertion-ordered set, whose last entry sets the current
 * difficulty and whose size caps the rounds.
 */
package com.quamelio.peak.brainteasers.rules

import com.quamelio.peak.brainteasers.model.Brainteaser

private const val NUMBER_OF_ITEMS_TO_SHOW = 3

data class BrainteaserLevelGroup(
  private val identifier: String,
  private val brainteasers: List<Brainteaser<*>>,
  private val defaultLevel: Brainteaser.Level,
  private val totalRounds: Int = NUMBER_OF_ITEMS_TO_SHOW
) : BrainteaserGroup {

  /**
   * Not a constructor property, so data-class equals and copy ignore it, and a copy starts empty.
   */
  private val shownBrainteasers: MutableSet<Brainteaser<*>> = mutableSetOf()

  override val id: String = identifier

  override val allBrainteasers: List<Brainteaser<*>>
    get() = brainteasers

  override fun load(list: List<Brainteaser<*>>) {
    shownBrainteasers.addAll(list)
  }

  override fun next(currentBrainteaser: Brainteaser<*>?, isAnsweredCorrectly: Boolean): Brainteaser<*>? {
    val currentPosition: Int = brainteasers.indexOf(currentBrainteaser)
    val currentDifficultyLevel: Int? = shownBrainteasers.lastOrNull()?.level?.difficulty

    return if (currentPosition < 0 || currentDifficultyLevel == null) {
      // Throws if no brainteaser has the default level.
      brainteasers.first { it.level == defaultLevel }.also {
        shownBrainteasers.add(it)
      }
    } else {
      when {
        shownBrainteasers.size >= totalRounds -> return null
        isAnsweredCorrectly -> {
          // Example: difficulties 1, 2 and 3 with 2 last shown; a correct answer returns the
          // difficulty 3 item, or null if its level was already shown.
          brainteasers.sortedBy { it.level.difficulty }.firstOrNull { it.level.difficulty > currentDifficultyLevel && !it.isLevelShown() }.storeAndReturn()
        }
        else -> {
          brainteasers.sortedBy { it.level.difficulty }
            .lastOrNull { it.level.difficulty < currentDifficultyLevel && !it.isLevelShown() }
            .storeAndReturn()
        }
      }
    }
  }

  override fun size(): Int = totalRounds

  private fun Brainteaser<*>?.storeAndReturn(): Brainteaser<*>? {
    if (this != null) {
      shownBrainteasers.add(this)
    }
    return this
  }

  private fun Brainteaser<*>.isLevelShown(): Boolean {
    return when {
      shownBrainteasers.isEmpty() -> false
      else -> shownBrainteasers.any { this.level == it.level }
    }
  }
}
