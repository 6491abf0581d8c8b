/*
 * Deletes every stored brainteaser result through the repository; execute must run inside a
 * coroutine.
 */
package com.quamelio.peak.brainteasers.domain.usecases

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository

import javax.inject.Inject

class ClearAllBrainteaserResultsUseCase @Inject constructor(private val repository: BrainteaserResultRepository) {
    suspend fun execute() {
        repository.deleteAll()
    }
}
