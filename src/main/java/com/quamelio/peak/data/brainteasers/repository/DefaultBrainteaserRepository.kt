/*
 * Implements the domain result repository by forwarding every call unchanged to the injected local
 * data source, so loading groups, reading, saving and clearing results all go to that one store.
 */
package com.quamelio.peak.data.brainteasers.repository

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.data.brainteasers.repository.datasource.local.LocalBrainteaserDataSource
import javax.inject.Inject

/**
 * Holds no state of its own; its behaviour depends entirely on which LocalBrainteaserDataSource is
 * injected.
 */
class DefaultBrainteaserRepository @Inject constructor(
    private val localDataSource: LocalBrainteaserDataSource
) : BrainteaserResultRepository {

    override suspend fun load(groups: List<BrainteaserGroup>) = localDataSource.load(groups)

    override suspend fun findAllResults() = localDataSource.findAllResults()

    override suspend fun insertOrUpdate(brainteaserResult: BrainteaserResult) =
        localDataSource.insertOrUpdate(brainteaserResult)

    override suspend fun deleteAll() = localDataSource.deleteAll()

}
