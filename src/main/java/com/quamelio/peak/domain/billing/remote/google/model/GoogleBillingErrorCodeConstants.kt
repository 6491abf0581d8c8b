/*
 * Holds the offset added to Google Play response codes to form error codes.
 */
package com.quamelio.peak.domain.billing.remote.google.model

object GoogleBillingErrorCodeConstants {

  const val BASE_CODE = 80000

}
