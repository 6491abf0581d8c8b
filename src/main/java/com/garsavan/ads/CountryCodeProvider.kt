/*
 * Reads the AppLovin SDK configuration's country code on each invocation.
 */
package com.garsavan.ads

import com.garsavan.ads.service_locator.SdkServiceLocator

internal object CountryCodeProvider : () -> String {
    override fun invoke(): String = SdkServiceLocator.applovinSdk.configuration.countryCode
}
