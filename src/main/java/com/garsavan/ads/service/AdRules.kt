/*
 * Contract for gating ad display by format and recording shown ads.
 */
package com.garsavan.ads.service

import com.garsavan.ads.GarsavanAdFormatType

interface AdRules {
    fun canShowAd(adFormat: GarsavanAdFormatType): Boolean
    fun logAdShown(adFormat: GarsavanAdFormatType)
}
