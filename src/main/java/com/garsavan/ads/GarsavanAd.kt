package com.garsavan.ads

/**
 * Read-only view of one shown ad's paid event. Revenue and latency are required, while network,
 * placement and creative may be null.
 */
interface GarsavanAd {

    /**
     * Returns the ad unit that generated this paid event.
     * */
    val adUnitId: String

    /**
     * Returns the revenue of this paid event.
     * */
    val revenue: Double

    /**
     * Returns the mediation network that generated the ad.
     * */
    val networkName: String?

    /**
     * Returns the placement the ad was shown in
     * */
    val placementTag: String?

    /**
     * Returns the adFormat of this ad
     * */
    val adFormat: String
    
    /**
     * Returns the creative id
     * */
    val creativeId: String?

    /**
     * Returns the request latency in milliseconds.
     * */
    val latency: Long

    companion object {

        /**
         * Creates an instance of GarsavanAd.
         *
         * @param adUnitId - Returns the ad unit that generated this paid event.
         * @param revenue - Returns the revenue of this paid event.
         * @param networkName - Returns the mediation network that generated the ad.
         * @param placementTag - Returns the placement the ad was shown in
         * @param adFormat -Returns the adFormat of this ad that was shown.
         * @param creativeId - Returns the creative id
         * @param requestLatencyMillis - Returns the request latency in milliseconds.
         *
         * @return Garsavan Ad Object containing the relevant fields.
         * **/
        fun createGarsavanAd(
            adUnitId: String,
            revenue: Double,
            networkName: String?,
            placementTag: String?,
            adFormat: String,
            creativeId: String?,
            requestLatencyMillis: Long,
        ): GarsavanAd {
            // Values are captured once at creation, so the returned ad is an immutable snapshot of
            // the arguments.
            return object : GarsavanAd {
                override val adUnitId: String = adUnitId
                override val revenue: Double = revenue
                override val networkName: String? = networkName
                override val placementTag: String? = placementTag
                override val adFormat: String = adFormat
                override val creativeId: String? = creativeId
                /**
                 * The parameter is named requestLatencyMillis but is exposed as latency, keeping
                 * the same millisecond unit.
                 */
                override val latency: Long = requestLatencyMillis
            }
        }
    }
}
