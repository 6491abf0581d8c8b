/*
 * Stores a user's billing retry status taken from a module billing response.
 */
package com.quamelio.peak.data.billing.repository.datasource.local

import com.quamelio.billing.message.response.UserModuleBillingResponse

interface BillingStatusDataSource {

    fun storeUserBillingRetryStatus(response: UserModuleBillingResponse)
}
