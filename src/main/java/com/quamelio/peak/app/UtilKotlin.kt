/*
 * Gathers stateless helpers for the app's sign-in and subscription screens: locale checks that
 * choose the password flow, launchers for the email verification screen, an OTP request, a device
 * timestamp, and price conversions over BigDecimal. sendOTPToVerify ties several of them together:
 * it sends the email to the server on an IO coroutine, saves it to SharedPreferences, then on the
 * main thread opens the verification screen through showEmailValidationPopUp or its for-result
 * variant. The pricing helpers work on the domain Product and Price types. queryProductDetails
 * reports its result through a callback rather than a return value.
 */
package com.quamelio.peak.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.login.registrationflow.EmailVerifyActivity
import com.quamelio.peak.common.android.util.extensions.format
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import com.safedk.android.utils.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object UtilKotlin {
  const val TAG = "UtilKotlin"
  const val REQUEST_CODE_EMAIL_VERIFICATION = 15697
  const val REQUEST_CODE_LINK_WEB_EMAIL = 14257
  /**
   * Appended directly to the user's email by buildStandardisedPasswordForWebUsers.
   */
  const val STANDARDISED_WEBUSER_PASSWORD_POSTFIX = "<PASSWORD_POSTFIX>"

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an Int.
   */
  const val millisInDay = 24 * 60 * 60 * 1000
  const val ANDROID_FORCE_PASSWORD_FLOW_FOR_REGISTER_FIREBASE_KEY =
    "android_force_password_register_flow"
  const val ANDROID_FORCE_PASSWORD_FLOW_FOR_LOGIN_FIREBASE_KEY =
    "android_force_password_login_flow"

  /**
   * Checks only the country part of the default locale, not the language, so a zh locale with
   * country TW or an empty country returns false.
   */
  private fun isDeviceLocaleChinese(): Boolean {
    val locale = Locale.getDefault()
    val countryCode = locale.country
    PeakLog.debug("AuthTag", message = "Device Locale: $locale, Local Country: $countryCode")
    return locale.country == "CN"
  }

  fun shouldForcePasswordFlowForRegister(): Boolean {
    return isDeviceLocaleChinese()
  }

  /**
   * Forces the password flow when the device country is CN or the caller's flag is true; the flag
   * defaults to false, so the locale alone decides.
   */
  fun shouldForcePasswordFlowForLogin(forcePasswordFlowUserData: Boolean = false): Boolean {
    return isDeviceLocaleChinese() || forcePasswordFlowUserData
  }

  /**
   * Starts the verification screen with no request code, so the caller gets no result back.
   */
  fun showEmailValidationPopUp(context: Context) {
    safedk_Context_startActivity(
      context,
      Intent(context, EmailVerifyActivity::class.java)
    )
  }

  /**
   * The context only builds the Intent; the activity launches it and receives the result under
   * requestCode.
   */
  fun showEmailValidationPopUpWithResult(context: Context, activity: Activity, requestCode: Int) {
    safedk_Activity_startActivityForResult(
      activity,
      Intent(context, EmailVerifyActivity::class.java),
      requestCode
    )
  }

  /**
   * Logs the call, then starts the activity; a null intent is ignored after the log line rather
   * than raising an error.
   */
  @JvmStatic
  fun safedk_Context_startActivity(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) return
    context.startActivity(intent)
  }

  /**
   * Same pattern as the plain start: log first, skip a null intent, otherwise start for result
   * with requestCode.
   */
  @JvmStatic
  fun safedk_Activity_startActivityForResult(
    activity: Activity,
    intent: Intent?,
    requestCode: Int
  ) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
    if (intent == null) return
    activity.startActivityForResult(intent, requestCode)
  }

  /**
   * Both branches format the current time in the device's default zone with the same pattern, so
   * the output matches on every API level: date, 'T', time with milliseconds, then an offset such
   * as +05:30, or Z at zero offset.
   */
  fun getCurrentDeviceTime(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getCurrentTimeApi26AndAbove()
    } else {
      getCurrentTimeBelowApi26()
    }
  }

  /**
   * java.time is available only from API 26, hence the annotation and the version check in the
   * caller.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun getCurrentTimeApi26AndAbove(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
    return ZonedDateTime.now().format(formatter)
  }

  private fun getCurrentTimeBelowApi26(): String {
    val currentDate = Date()
    // SimpleDateFormat is not thread-safe, so a new instance is built on every call instead of
    // being shared.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(currentDate)
  }

  /**
   * When needActivityResult is true, activity must be non-null, because the success path
   * dereferences it with !!. The callbacks run on the main thread, success before the screen opens
   * and failure before the error dialog.
   */
  fun sendOTPToVerify(
    supportFragmentManager: FragmentManager,
    context: Context,
    email: String, // Pass the email explicitly
    needActivityResult: Boolean = false,
    activity: Activity? = null,
    onSuccess: (() -> Unit)? = null, // Optional success callback
    onFailure: ((Throwable) -> Unit)? = null // Optional failure callback
  ) {
    // Create Retrofit instance for network calls
    val retrofit = Retrofit.Builder()
      .baseUrl("https://api.backend.example/service/")
      .addConverterFactory(JacksonConverterFactory.create())
    // A new Retrofit client is built on every call, with logging added by the
    // addLoggingInterceptor extension.
    val client = retrofit.addLoggingInterceptor().build()
    val apiService = client.create(GameServerApi::class.java)

    // Launch a coroutine for asynchronous API requests
    CoroutineScope(Dispatchers.IO).launch {
      try {
        // Send the OTP request using the email provided
        apiService.sendOTP(email)

        // Save email to SharedPreferences
        val firebaseAuthPreferences =
          context.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
        // The email is stored only after sendOTP returns without throwing, so a failed request
        // leaves the saved email unchanged.
        firebaseAuthPreferences.edit {
          putString("email", email)
        }

        // Switch to Main thread for UI-related updates
        withContext(Dispatchers.Main) {
          onSuccess?.invoke() // Call success callback if provided

          // onSuccess has already run at this point, so it fires before the verification screen is
          // started.
          if (!needActivityResult) {
            showEmailValidationPopUp(context)
          } else {
            showEmailValidationPopUpWithResult(
              context,
              activity!!,
              REQUEST_CODE_EMAIL_VERIFICATION
            )
          }
        }

      } catch (e: HttpException) {
        // Catch order matters: the specific network exceptions come before the generic Exception
        // so each one gets its own log message, while the user sees the same dialog in every case.
        withContext(Dispatchers.Main) { // Switch to Main thread to show dialog
          onFailure?.invoke(e) // Call failure callback if provided
          val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp()
          // DialogFragment.show throws once the host's state is saved, so the dialog is skipped
          // when the fragment manager has saved state or is destroyed. onFailure still runs either
          // way.
          if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) popUpDialog.show(supportFragmentManager, "connectionOrNetworkError")
          PeakLog.debug(
            "AuthTag",
            message = "HTTP error: ${e.code()} - ${e.message()}"
          )
        }
      } catch (e: SocketTimeoutException) {
        // Capture and handle timeout exception
        withContext(Dispatchers.Main) { // Switch to Main thread to show dialog
          onFailure?.invoke(e) // Call failure callback if provided
          val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp()
          if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) popUpDialog.show(supportFragmentManager, "connectionOrNetworkError")
          PeakLog.debug(
            "AuthTag",
            message = "Timeout error: ${e.localizedMessage}"
          )
        }
      } catch (e: UnknownHostException) {
        // Capture and handle network (host unreachable) exception
        withContext(Dispatchers.Main) { // Switch to Main thread to show dialog
          onFailure?.invoke(e) // Call failure callback if provided
          val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp()
          if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) popUpDialog.show(supportFragmentManager, "connectionOrNetworkError")
          PeakLog.debug(
            "AuthTag",
            message = "Network error: ${e.localizedMessage}"
          )
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) { // Switch to Main thread to show dialog
          onFailure?.invoke(e) // Call failure callback if provided
          val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp()
          if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) popUpDialog.show(supportFragmentManager, "connectionOrNetworkError")
          PeakLog.debug(
            "AuthTag",
            message = "Unknown error: ${e.localizedMessage}"
          )
        }
      }
    }
  }

  fun getPercentOff(
    yearlyAmount: BigDecimal,
    weeklyAmount: BigDecimal?,
    monthlyAmount: BigDecimal?,
    isCurrentActiveSubscriptionWeekly: Boolean,
    isCurrentActiveSubscriptionMonthly: Boolean
  ): Int {
    // Annualises the current plan for comparison, with weekly checked first if both flags are set.
    // Example: monthly 10 gives 10 × 12 = 120.
    val comparisonAmount = when {
      isCurrentActiveSubscriptionWeekly && weeklyAmount != null ->
        weeklyAmount.multiply(BigDecimal(52))

      isCurrentActiveSubscriptionMonthly && monthlyAmount != null ->
        monthlyAmount.multiply(BigDecimal(12))

      else -> null
    }

    // Returns -1 when there is no comparable plan or the yearly price is not cheaper.
    if (comparisonAmount != null && comparisonAmount > yearlyAmount) {
      val savings = comparisonAmount - yearlyAmount
      // Example: yearly 90 against 120 gives savings 30, and 30 / 120 = 0.2500 at four decimals,
      // times 100 = 25.00.
      val percentOff =
        (savings.divide(comparisonAmount, 4, RoundingMode.HALF_UP) * BigDecimal(100))
      // Integer division floors the value, so 28 becomes 25 and 25 stays 25.
      return (percentOff.toInt() / 5) * 5 // Round down to a multiple of 5
    }

    return -1
  }

  fun queryProductDetails(
    billingClient: BillingClient,
    currentActiveSubscriptionProductId: String,
    currentActiveSubscriptionBasePlanId: String,
    onResult: (ProductDetails.PricingPhase?) -> Unit
  ) {
    // An empty product id skips the billing query and reports null right away.
    if (currentActiveSubscriptionProductId.length == 0) {
      onResult(null)
      return
    }

    val productList = listOf(
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(currentActiveSubscriptionProductId)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    )

    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
      .setProductList(productList)
      .build()

    // onResult is called exactly once: with the last pricing phase of the first offer whose
    // basePlanId matches, or with null on a non-OK response, no match, or a matching offer with no
    // phases.
    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        for (productDetails in productDetailsList) {
          val offerDetailsList = productDetails.subscriptionOfferDetails
          offerDetailsList?.forEach { offerDetails ->
            if (offerDetails.basePlanId == currentActiveSubscriptionBasePlanId) {
              // Return the last pricing phase
              onResult(offerDetails.pricingPhases.pricingPhaseList.lastOrNull())
              // Leaves the whole callback lambda, which skips the final onResult(null).
              return@queryProductDetailsAsync
            }
          }
        }
      }
      onResult(null)
    }
  }

  fun getProductPricePerWeek(product: Product?): Price? {
    if (product == null) {
      return null
    }
    if (!product.isPlanTypeSubscription) {
      return null
    }
    // Only monthly plans divide by 4; every other subscription is divided by 52, as if it were
    // yearly.
    val divideByFactor = if (product.isMonthly) {
      BigDecimal.valueOf(4)
    } else {
      BigDecimal.valueOf(52)
    }

    val price = product.price ?: return null
    // A zero or negative amount falls back to the non-discounted product's price. Example: 51.99 /
    // 52 = 0.99980… which rounds HALF_UP to 1.00.
    val priceAmount: BigDecimal = if (price.amount > BigDecimal.ZERO) {
      price.amount.divide(
        divideByFactor,
        2,
        RoundingMode.HALF_UP,
      )
    } else {
      val nonDiscountedPrice = product.nonDiscountedProduct?.price?.amount
      if (nonDiscountedPrice != null) {
        nonDiscountedPrice.divide(
          divideByFactor,
          2,
          RoundingMode.HALF_UP,
        ) ?: BigDecimal.ZERO
      } else {
        BigDecimal.ZERO
      }
    }

    // The price is formatted in the original price's currency code, and the introductory price is
    // carried over unchanged.
    val formattedPrice = priceAmount.format(price.currencyCode)

    return Price(
      priceAmount,
      formattedPrice,
      price.currencyCode,
      introductoryPrice = price.introductoryPrice
    )
  }

  fun getProductPricePerMonth(product: Product?): Price? {
    if (product == null) {
      return null
    }
    if (!product.isPlanTypeSubscription) {
      return null
    }
    // Always divides by 12, whatever the plan's period, so the product's price is treated as a
    // yearly amount.
    val divideByFactor = 12

    val price = product.price ?: return null
    // Example: 59.99 / 12 = 4.99916… which rounds to 5.00. A zero amount with no non-discounted
    // price gives 0.00.
    val priceAmount: BigDecimal =
      if (price.amount > BigDecimal.ZERO) price.amount else (product.nonDiscountedProduct?.price?.amount
        ?: BigDecimal.ZERO)
    val pricePerMonth = priceAmount.divide(
      BigDecimal.valueOf(divideByFactor.toLong()),
      2,
      RoundingMode.HALF_UP,
    )

    val formattedPrice = pricePerMonth.format(price.currencyCode)

    return Price(
      pricePerMonth,
      formattedPrice,
      price.currencyCode,
      introductoryPrice = price.introductoryPrice,
    )
  }

  /**
   * Returns 0 when basePriceAmount is null, zero or negative. Example: base 10 and amount 7.5 give
   * (10 − 7.5) × 100 / 10 = 25. An amount above the base gives a negative result.
   */
  fun getDiscountPercent(price: Price): Int {
    val basePriceAmount = price.basePriceAmount?.takeIf { it > BigDecimal.ZERO }

    return basePriceAmount?.let {
      val discountAmount = it.subtract(price.amount)
      val discountPercent = discountAmount.multiply(BigDecimal(100))
        .divide(it, 0, RoundingMode.HALF_UP)
      discountPercent.toInt()
    } ?: 0
  }

  fun getTrialPeriodText(price: Price): String {
    val type = "free trial"
    try {
      // Any non-zero amount means a paid phase, so there is no trial text.
      if (price.amount.compareTo(BigDecimal.ZERO) != 0) {
        return ""
      }
      val billingPeriod = price.billingPeriod ?: return type
      // The period is multiplied by the cycle count, with a missing count treated as 1. Example:
      // P1W with 2 cycles gives "2 weeks".
      val periodCount = price.billingCycleCount ?: 1

      // Extract the period number and unit from the ISO 8601 duration
      val regex = Regex("""P(?:(\d+)Y)?(?:(\d+)M)?(?:(\d+)W)?(?:(\d+)D)?""")
      // The pattern accepts only years, months, weeks and days, so a time part like PT12H fails
      // the match and falls back to "free trial".
      val match = regex.matchEntire(billingPeriod) ?: return type

      val years = (match.groupValues[1].toIntOrNull() ?: 0) * periodCount
      val months = (match.groupValues[2].toIntOrNull() ?: 0) * periodCount
      val weeks = (match.groupValues[3].toIntOrNull() ?: 0) * periodCount
      val days = (match.groupValues[4].toIntOrNull() ?: 0) * periodCount

      val components = mutableListOf<String>()

      if (years > 0) {
        components.add("$years year${if (years > 1) "s" else ""}")
      }
      if (months > 0) {
        components.add("$months month${if (months > 1) "s" else ""}")
      }
      if (weeks > 0) {
        components.add("$weeks week${if (weeks > 1) "s" else ""}")
      }
      if (days > 0) {
        components.add("$days day${if (days > 1) "s" else ""}")
      }

      // A period with all parts zero or absent, such as P or P0D, leaves the list empty and
      // returns "free trial". Mixed parts are joined in year, month, week, day order, e.g. "1
      // month 2 weeks".
      if (components.isNotEmpty()) {
        return components.joinToString(" ")
      }
    } catch (e: Exception) {
      // toIntOrNull returns null instead of throwing on overflow, so this catch only guards
      // against unexpected failures.
      return type
    }

    return type
  }

  /**
   * No separator is added between the email and the postfix.
   */
  fun buildStandardisedPasswordForWebUsers(email: String) =
    email + STANDARDISED_WEBUSER_PASSWORD_POSTFIX

}
