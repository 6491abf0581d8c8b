/*
 * Loads the given groups into the repository, then returns every result it holds.
 */
package com.quamelio.peak.brainteasers.domain.usecases

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

import javax.inject.Inject

class FindBrainteaserResultsUseCase @Inject constructor(private val repository: BrainteaserResultRepository) {
    suspend fun execute(groups: List<BrainteaserGroup>):  List<BrainteaserResult> {
        repository.load(groups)

        // The read follows the load, and its list is not filtered down to the requested groups.
        return repository.findAllResults()
    }
}
