/*
 * Fixed error codes used for PayPal failures.
 */
package com.quamelio.peak.domain.billing.remote.paypal.model

object PaypalErrorCodeConstants {

  const val RETRIEVE_TOKEN_FAILURE = 40002
  /**
   * Default code for PaypalResponseFailure.
   */
  const val GENERIC_ERROR_CODE = 40006
}
