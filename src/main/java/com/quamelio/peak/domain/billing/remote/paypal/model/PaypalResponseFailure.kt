/*
 * A PayPal error carrying a message and code, both echoed in its Throwable message.
 */
package com.quamelio.peak.domain.billing.remote.paypal.model

class PaypalResponseFailure(val debugMessage: String, val errorCode: Int = PaypalErrorCodeConstants.GENERIC_ERROR_CODE)
  : Throwable("Failure with Paypal - errorCode: $errorCode, debugMessage: $debugMessage")
