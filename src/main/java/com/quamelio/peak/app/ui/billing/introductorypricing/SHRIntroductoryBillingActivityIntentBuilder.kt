/*
 * Builds an explicit Intent that targets the introductory billing activity. A product family id
 * passed in is stored through the bundler under the key "productFamilyId".
 */
package com.quamelio.peak.app.ui.billing.introductorypricing

import android.content.Context
import android.content.Intent

import com.b.a.a.a_2

class `SHRIntroductoryBillingActivity$$IntentBuilder`(context : Context) {

    private val bundler : a_2
    private val intent : Intent

    init {
        bundler = a_2.a()
        intent = Intent(context, SHRIntroductoryBillingActivity::class.java)
    }

    /**
     * build passes bundler.a to putExtras and returns the same Intent object on every call.
     */
    fun build() : Intent {
        intent.putExtras(bundler.a)
        return intent
    }

    fun productFamilyId(value : String?) : `SHRIntroductoryBillingActivity$$IntentBuilder` {
        bundler.a("productFamilyId", value)
        return this
    }

}
