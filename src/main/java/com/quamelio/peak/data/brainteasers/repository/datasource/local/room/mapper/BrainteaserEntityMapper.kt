/*
 * Converts between domain results and Room entities, using an in-memory list of brainteaser groups
 * to rebuild a result from a stored row's group id, level string and answer text. That list is
 * filled by load and shared by all later calls on this instance.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room.mapper

import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity
import javax.inject.Inject

class BrainteaserEntityMapper @Inject constructor() {

    private val brainteaserGroups = mutableListOf<BrainteaserGroup>()

    // Groups are only taken from the first call
    fun load(groups: List<BrainteaserGroup>) {
        // If the first call passes an empty list, the list stays empty, so a later call can still
        // fill it.
        if (brainteaserGroups.isEmpty()) {
            brainteaserGroups += groups
        }
    }

    fun mapFromEntity(entity: BrainteaserResultEntity):
            com.quamelio.peak.brainteasers.model.BrainteaserResult? {
        val group = brainteaserGroups.firstOrNull { it.id == entity.groupId }
        val brainteaser =
            group?.allBrainteasers?.firstOrNull { it.level.getLevelString() == entity.level }
                ?: return null
        // A stored answer text that matches no potential answer gives a null answer, and so a null
        // correctness, rather than dropping the result.
        val answer = brainteaser.answers.firstOrNull { it.potentialAnswer == entity.userAnswer }
        return com.quamelio.peak.brainteasers.model.BrainteaserResult(
            brainteaser, answer, answer?.isCorrect, entity.groupId
        )
    }

    fun mapToEntity(result: BrainteaserResult): BrainteaserResultEntity = BrainteaserResultEntity(
        userAnswer = result.userAnswer?.potentialAnswer ?: "",
        groupId = result.brainteaserGroupId,
        level = result.brainteaser.level.getLevelString(),
        dayId = TimeUtils.getTodayId()
    )

    /**
     * For example, a difficulty that prints as 3 gives "level_3"; saving and reading both use this
     * format, so changing it stops stored rows from matching.
     */
    private fun Brainteaser.Level.getLevelString() = "level_$difficulty"
}
