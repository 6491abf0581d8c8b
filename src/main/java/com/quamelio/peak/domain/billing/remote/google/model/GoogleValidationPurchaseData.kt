/*
 * Carries a Google purchase's data, identifier and signature, plus a failure type that maps an
 * optional response code into the Google error-code range.
 */
package com.quamelio.peak.domain.billing.remote.google.model

import com.quamelio.peak.domain.billing.model.BillingStatus

data class GoogleValidationPurchaseData(val purchaseData: String, val purchaseTid: String, val purchaseSignature: String) {

  class Failure(
    val billingStatus: BillingStatus,
    val debugMessage: String,
    responseCode: Int? = null
  ) : Throwable("GoogleValidationPurchaseDataFailure: [$billingStatus] - $debugMessage") {
    /**
     * Response code 7 gives 80007; with no response code the result is 99999.
     */
    val errorCode = responseCode?.let { responseCodeValue -> responseCodeValue + GoogleBillingErrorCodeConstants.BASE_CODE } ?: 99999
  }
}
