/*
 * Treats a billing result as successful only when its response code is OK.
 */
package com.quamelio.peak.data.billing.extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
