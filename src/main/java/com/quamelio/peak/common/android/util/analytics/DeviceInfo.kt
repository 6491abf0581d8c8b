/*
 * Gathers device, locale, display, notification and time facts for analytics. It reads system
 * services, Build fields and the PeakLocalePreferences file on every call rather than caching
 * results. Locale getters prefer stored values and fall back to the system locale through
 * LocationUtils. Device type comes from hardware features and screen size checked in a fixed
 * order.
 */
package com.quamelio.peak.common.android.util.analytics

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.quamelio.peak.common.android.util.location.LocationUtils
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DeviceInfo(private val context: Context) {

  private val packageManager: PackageManager = context.packageManager

  private val preferences = context.getSharedPreferences(
    LOCALE_PREFERENCES,
    Context.MODE_PRIVATE
  )

  fun getDisplayResolution(): String {
    // From API 30 the maximum window bounds are used, and older versions read the default display
    // metrics. Either way the result looks like (1080,2400), with width first.
    val deviceDisplay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowMetrics =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).maximumWindowMetrics
      Pair(windowMetrics.bounds.width(), windowMetrics.bounds.height())
    } else {
      val display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
      val metrics = DisplayMetrics()
      display.getMetrics(metrics)
      Pair(metrics.widthPixels, metrics.heightPixels)
    }
    return "(${deviceDisplay.first},${deviceDisplay.second})"
  }

  /**
   * A stored language wins. With none stored, the system locale language is the default, and if
   * that is null too, the default locale's language is returned.
   */
  fun getGameLanguage(): String =
    preferences?.getString(LOCALE_LANGUAGE_PREFERENCES_KEY, LocationUtils.getSystemLocale()?.language)
      ?: LocationUtils.getDefaultLocale().language

  /**
   * Returns null when nothing is stored and the system locale is null.
   */
  fun getCurrentCountryCode(): String? {
    return preferences?.getString(
      LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY,
      LocationUtils.getSystemLocale()?.country
    )
  }

  fun getDeviceLanguage(): String =
    Resources.getSystem().configuration.locales[0].language

  fun getDeviceManufacturer(): String = Build.MANUFACTURER

  fun getDeviceModel(): String = Build.MODEL

  fun getOSVersion(): String = Build.VERSION.RELEASE

  fun getOSName(): String = OS_NAME

  @Throws(PackageManager.NameNotFoundException::class)
  fun getCurrentAppVersion() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    packageManager.getPackageInfo(
      context.packageName,
      PackageManager.PackageInfoFlags.of(0L)
    ).versionName
  } else {
    @Suppress("DEPRECATION")
    packageManager.getPackageInfo(context.packageName, 0).versionName
  }

  /**
   * Checks run in this order and the first match wins. For example, a foldable with a large screen
   * reports FOLDABLE and a large-screen TV reports TABLET.
   */
  fun getDeviceType(): String =
    when {
      isFoldable() -> DeviceType.FOLDABLE.toString()
      isTablet() -> DeviceType.TABLET.toString()
      isWearable() -> DeviceType.WEARABLE.toString()
      isTV() -> DeviceType.TV.toString()
      isAutomotive() -> DeviceType.AUTOMOTIVE.toString()
      else -> DeviceType.PHONE.toString()
    }

  fun getLocalDeviceIpAddress(): String {
    val wifiMgr =
      context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Formatter turns the int IPv4 value of the current Wi-Fi connection into dotted form.
    return Formatter.formatIpAddress(wifiMgr.connectionInfo.ipAddress)
  }

  fun isPushNotificationEnabled(): Boolean {
    val notificationManager = NotificationManagerCompat.from(context)

    if (!notificationManager.areNotificationsEnabled()) {
      return false
    }

    // From API 26, a single channel with IMPORTANCE_NONE is enough to report false, and with no
    // channels at all the result is true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channels = notificationManager.notificationChannels
      val importance = channels.firstOrNull { channel ->
        channel.importance == NotificationManagerCompat.IMPORTANCE_NONE
      }
      return importance == null
    }

    return true
  }

  fun getCurrentDeviceTime(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getCurrentTimeApi26AndAbove()
    } else {
      getCurrentTimeBelowApi26()
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun getCurrentTimeApi26AndAbove(): String {
    // XXX prints the zone offset as +02:00, or as Z at offset zero. Both branches use this same
    // pattern, so callers see one format.
    val outputFormatter = DateTimeFormatter.ofPattern(
      "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
      Locale.ENGLISH
    )
    val zonedDateTime = ZonedDateTime.now()
    return zonedDateTime.format(outputFormatter)
  }

  private fun getCurrentTimeBelowApi26(): String {
    val currentTime = Date()
    val sdf = SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
      Locale.ENGLISH
    )
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(currentTime)
  }

  fun getLocalUTCTime(): String {
    // Unlike getCurrentDeviceTime, this has no milliseconds and always ends in a literal Z after
    // converting to UTC.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(Date())
  }

  fun generateUniqueUDID(): String {
    // Joins the millisecond timestamp and a random UUID with a dash, so two ids made in the same
    // millisecond still differ.
    val currentTimeMillisFormatted = System.currentTimeMillis().toString()
    val uuid = UUID.randomUUID().toString()
    return "$currentTimeMillisFormatted-$uuid"
  }

  fun getDeviceMemory(): Long {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.totalMem
  }

  private fun isFoldable(): Boolean {
    packageManager.systemAvailableFeatures.forEach {
      // Substring match on each available feature name; features with a null name are skipped.
      if (it.name != null && it.name.contains("android.hardware.type.foldable")) {
        return true
      }
    }
    return false
  }

  private fun isTablet(): Boolean {
    // True for the LARGE and XLARGE size buckets, since the masked value is compared with >=.
    return (context.resources.configuration.screenLayout
        and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
  }

  private fun isWearable(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)

  private fun isTV(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
        packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

  private fun isAutomotive(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)

  companion object {
    const val LOCALE_PREFERENCES = "PeakLocalePreferences"
    const val LOCALE_LANGUAGE_PREFERENCES_KEY = "language"
    const val LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY = "systemCountry"

    // Device Info Parameters
    const val OS_NAME = "android"

    // User agent shared by all instances
    @Volatile
    var userAgent: String = ""
  }
}
