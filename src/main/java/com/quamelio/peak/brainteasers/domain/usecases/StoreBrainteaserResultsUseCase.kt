/*
 * Upserts each result through the repository in list order and returns the same list.
 */
package com.quamelio.peak.brainteasers.domain.usecases

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository
import com.quamelio.peak.brainteasers.model.BrainteaserResult

import javax.inject.Inject

class StoreBrainteaserResultsUseCase @Inject constructor(private val repository: BrainteaserResultRepository) {
    suspend fun execute(results: List<BrainteaserResult>):  List<BrainteaserResult> {
        for (result in results) {
            // Each write is awaited before the next, so a failure stops the loop with earlier
            // results already stored.
            repository.insertOrUpdate(result)
        }

        return results
    }
}
