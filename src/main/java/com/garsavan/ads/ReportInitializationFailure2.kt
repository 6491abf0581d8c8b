package com.garsavan.ads

/**
 * Logs an SDK initialization failure to the events repository.
 */
internal suspend fun reportInitializationFailure2(message: String) {
    // Suspends until the repository has recorded the failure message.
    GarsavanAds.eventsRepository.trackSdkInitializeFailed(message)
}
