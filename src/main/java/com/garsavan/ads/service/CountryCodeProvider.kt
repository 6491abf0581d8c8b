/*
 * Calls the supplied lambda to get a country code, possibly null.
 */
package com.garsavan.ads.service

class CountryCodeProvider(private val function: () -> String?) {
    operator fun invoke(): String? {
        return function()
    }

}
