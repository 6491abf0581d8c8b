package com.garsavan

/** Told on the main thread how the SDK's initialisation ended. */
interface GarsavanInitCallback {
    /** @param adsEnabled false when the user is in the holdout group, so no ads are set up. */
    fun onInitialized(adsEnabled: Boolean)

    fun onFailed(error: String)
}
