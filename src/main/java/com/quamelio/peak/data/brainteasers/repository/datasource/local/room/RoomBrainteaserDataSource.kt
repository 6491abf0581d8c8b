/*
 * Room-backed local data source that turns domain results into entity rows through the mapper and
 * back. load must run before findAllResults, because the mapper resolves stored rows only against
 * groups it has been given, and rows with no matching group or level are dropped.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room

import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.data.brainteasers.repository.datasource.local.LocalBrainteaserDataSource
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.mapper.BrainteaserEntityMapper
import javax.inject.Inject

class RoomBrainteaserDataSource @Inject constructor(
    private val dao: BrainteaserResultDao,
    private val mapper: BrainteaserEntityMapper
) : LocalBrainteaserDataSource {

    override suspend fun load(groups: List<BrainteaserGroup>) {
        mapper.load(groups)
    }

    override suspend fun findAllResults(): List<BrainteaserResult> {
        // A null list from the DAO becomes an empty list, and rows the mapper cannot resolve are
        // skipped by mapNotNull.
        return dao.selectAll()?.mapNotNull { mapper.mapFromEntity(it) } ?: emptyList()
    }

    override suspend fun insertOrUpdate(brainteaserResult: BrainteaserResult) {
        val entity = mapper.mapToEntity(brainteaserResult)
        val existingEntity =
            dao.findResultWithQuestion(entity.groupId, entity.level)
        if (existingEntity == null) {
            dao.insert(entity)
        } else {
            // Keep the stored row's id so the existing result gets overwritten
            dao.update(entity.copy(id = existingEntity.id))
        }
    }

    override suspend fun deleteAll() = dao.deleteAll()

}
