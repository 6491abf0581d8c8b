/*
 * Ad-units reply wrapping the AppLovin ad units and the holdout flag.
 */
package com.garsavan.ads.backend.model

data class ConfigResponse(
    val adunitsApplovin: AdUnitsResponse = AdUnitsResponse(),
)
