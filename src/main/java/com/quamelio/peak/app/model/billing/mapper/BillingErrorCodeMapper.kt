/*
 * Maps a BillingState's error code to a BillingErrorCode: null when the state has no error, and
 * PEAK_99999 when the code matches no entry.
 */
package com.quamelio.peak.app.model.billing.mapper

import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.domain.billing.model.BillingState
import javax.inject.Inject

class BillingErrorCodeMapper @Inject constructor() {

    fun fromBillingState(state: BillingState): BillingErrorCode? {
        return if (!state.hasErrorCode()) {
            null
        } else {
            var error: BillingErrorCode? = null
            BillingErrorCode.values().forEach {
                if (it.code == state.errorCode) {
                    error = it
                    // This only ends the current lambda call, so scanning continues; the result is
                    // still the single match because codes are unique.
                    return@forEach
                }
            }
            error ?: BillingErrorCode.PEAK_99999
        }
    }

}
