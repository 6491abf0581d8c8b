/*
 * Counts down pending purchase validations and keeps the outcome to report. A success replaces
 * whatever is held, while a failure is kept only if nothing was stored yet.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData

internal data class ValidationTransaction(var countPurchases: Int = 0) {
    var finalValidation: Result<GoogleValidationPurchaseData>? = null

    fun onValidationTransaction(validationData: Result<GoogleValidationPurchaseData>?): Boolean {
        if (countPurchases > 0) countPurchases--

        if (finalValidation == null || validationData?.isSuccess == true) {
            finalValidation = validationData
        }
        return countPurchases <= 0
    }

    val validationPurchaseData get() = (finalValidation as? Result.Success)?.data
    fun isCompleted() = countPurchases <= 0
}
