/*
 * Suspending storage for brainteaser results: wipe all, upsert one, read all, and load for a list
 * of groups.
 */
package com.quamelio.peak.brainteasers.domain.repository

import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

interface BrainteaserResultRepository {
    suspend fun deleteAll()

    suspend fun insertOrUpdate(brainteaserResult: BrainteaserResult)

    suspend fun findAllResults():  List<BrainteaserResult>

    suspend fun load(groups: List<BrainteaserGroup>)
}
