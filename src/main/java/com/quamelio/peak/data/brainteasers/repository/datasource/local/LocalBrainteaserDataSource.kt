/*
 * Describes local storage for brainteaser results; in the Room implementation, groups must be
 * loaded before results can be read back.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local

import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

interface LocalBrainteaserDataSource {

    suspend fun load(groups: List<BrainteaserGroup>)

    suspend fun findAllResults(): List<BrainteaserResult>

    suspend fun insertOrUpdate(brainteaserResult: BrainteaserResult)

    suspend fun deleteAll()

}
