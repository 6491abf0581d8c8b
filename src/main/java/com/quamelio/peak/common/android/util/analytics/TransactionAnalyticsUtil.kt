/*
 * Keeps a single transaction id with its creation time as JSON in a private SharedPreferences
 * file. renewTransactionInfoIfExpired checks expiry against the stored record, renews it once it
 * is five minutes old or missing, and returns whatever is stored afterwards. With a null context
 * nothing is read or written, and the getters return null.
 */
package com.quamelio.peak.common.android.util.analytics

import android.content.Context
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson

class TransactionAnalyticsUtil(
  private val context: Context?
) {
  fun resetTransactionInfo() {
    // Gson serializes null as the text null, which getCurrentTransactionInfo parses back to null,
    // so the record then reads as absent.
    saveTransactionInfo(null)

    PeakLog.debug(
      TAG,
      message = "resetTransactionInfo = ${getCurrentTransactionInfo()}"
    )
  }

  fun renewTransactionInfo() {
    // A null context gives a null DeviceInfo, so null is passed on and saveTransactionInfo only
    // logs a warning.
    val deviceInfo = context?.let { DeviceInfo(it) }

    saveTransactionInfo(
      deviceInfo?.generateUniqueUDID()?.let { transactionID ->
        TransactionAnalyticsInfo(
          transactionId = transactionID,
          creationTimeMillis = System.currentTimeMillis()
        )
      }
    )

    PeakLog.debug(
      TAG,
      message = "renewTransactionInfo = ${getCurrentTransactionInfo()}"
    )
  }

  private fun saveTransactionInfo(transactionInfo: TransactionAnalyticsInfo?) {
    context?.let {
      val transactionInfoSerialized = Gson().toJson(transactionInfo)

      context
        .getSharedPreferences(TRANSACTION_ANALYTICS_PREFS, Context.MODE_PRIVATE)
        .edit()
        .putString(TRANSACTION_ANALYTICS_DATA, transactionInfoSerialized)
        .apply()
    } ?: PeakLog.warning(TAG, message = "Context is null in saveTransactionInfo")
  }

  fun getCurrentTransactionInfo(): TransactionAnalyticsInfo? =
    context?.getSharedPreferences(TRANSACTION_ANALYTICS_PREFS, Context.MODE_PRIVATE)
      ?.getString(TRANSACTION_ANALYTICS_DATA, null)
      ?.let {
        Gson().fromJson(it, TransactionAnalyticsInfo::class.java)
      }

  private fun isTransactionExpired(transactionInfo: TransactionAnalyticsInfo): Boolean {
    val currentTimeInMillis = System.currentTimeMillis()
    val transactionExpirationTime =
      transactionInfo.creationTimeMillis + TRANSACTION_EXPIRATION_TIME_MILLIS
    // Example: a record created at time t is still valid at t+299999 ms and expired from t+300000
    // ms on.
    val isExpired = currentTimeInMillis >= transactionExpirationTime

    PeakLog.debug(
      tag = TAG,
      message = "isTransactionExpired = $isExpired. " +
          "\nTransactionInfo = $transactionInfo & " +
          "expirationTimeMillis = $transactionExpirationTime"
    )

    return isExpired
  }

  fun isCurrentTransactionInfoExpired(): Boolean =
    getCurrentTransactionInfo()?.let(::isTransactionExpired) ?: true

  fun renewTransactionInfoIfExpired(): TransactionAnalyticsInfo? {
    // A null context also takes the renew branch, but renewing then stores nothing and the method
    // returns null.
    if (context != null && !isCurrentTransactionInfoExpired()) {
      PeakLog.debug(
        TAG,
        message = "Transaction not expired yet! Current Transaction Info = ${getCurrentTransactionInfo()}"
      )
    } else {
      PeakLog.warning(
        TAG,
        message = "CurrentTransactionInfoExpired & Current Transaction Info = ${getCurrentTransactionInfo()}"
      )

      renewTransactionInfo()
    }

    return getCurrentTransactionInfo()
  }

  data class TransactionAnalyticsInfo(
    val transactionId: String,
    val creationTimeMillis: Long
  )

  companion object {
    const val TAG = "TransactionAnalyticsUtil"

    private const val TRANSACTION_ANALYTICS_PREFS = "transaction_analytics_prefs"
    private const val TRANSACTION_ANALYTICS_DATA = "transaction_analytics_data"

    /**
     * 300000 ms, an Int that widens to Long when added to creationTimeMillis.
     */
    private const val TRANSACTION_EXPIRATION_TIME_MILLIS = 5 * 60 * 1000
  }
}
