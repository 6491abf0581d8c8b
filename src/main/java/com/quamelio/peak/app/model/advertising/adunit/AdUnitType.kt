/*
 * Lists the two ad unit kinds: interstitial and rewarded video.
 */
package com.quamelio.peak.app.model.advertising.adunit

enum class AdUnitType {
    INTERSTITIAL, REWARDED_VIDEO
}
