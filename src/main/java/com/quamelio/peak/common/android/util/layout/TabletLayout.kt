package com.quamelio.peak.common.android.util.layout

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import kotlin.math.max
import kotlin.math.min

/** On tablets in landscape, constrains content to a centred column. */
object TabletLayout {

  /** `@Volatile` so reads across threads see the latest value. */
  @JvmStatic
  @Volatile
  var isEnabled: Boolean = false

  /** Smallest-width threshold above which the device counts as a tablet. */
  const val SMALLEST_WIDTH_DP = 600

  /** Content column cap in dp. */
  const val MAX_CONTENT_WIDTH_DP = 450f

  /**
   * Configuration-only tablet landscape check; prefer the Activity overload below where the
   * actual window bounds matter.
   */
  @JvmStatic
  fun isConstrainedLandscape(configuration: Configuration): Boolean =
      isEnabled &&
          configuration.smallestScreenWidthDp >= SMALLEST_WIDTH_DP &&
          configuration.screenWidthDp > configuration.screenHeightDp

  /**
   * True on tablets in landscape, measured in dp from [windowBounds]: the smaller side must be at
   * least [SMALLEST_WIDTH_DP] and the width must exceed the height.
   */
  @JvmStatic
  fun isConstrainedLandscape(activity: Activity): Boolean {
    if (!isEnabled) return false
    val bounds = windowBounds(activity)
    val density = activity.resources.displayMetrics.density
    // Pixels become dp before the threshold check. A 2560x1600 window at density 2 has a smaller
    // side of 800dp, which counts as a tablet.
    val smallestDp = min(bounds.width(), bounds.height()) / density
    // Width must be strictly greater, so a square window is not landscape.
    return smallestDp >= SMALLEST_WIDTH_DP && bounds.width() > bounds.height()
  }

  /** Current window bounds: WindowMetrics on API 30+, display metrics otherwise. */
  @JvmStatic
  fun windowBounds(activity: Activity): Rect {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Copied, so callers may change the returned Rect freely.
      return Rect(activity.windowManager.currentWindowMetrics.bounds)
    }
    val metrics = activity.applicationContext.resources.displayMetrics
    return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
  }

  /** Content column width in px. */
  @JvmStatic
  fun contentWidthPx(activity: Activity): Int =
      (activity.resources.displayMetrics.density * MAX_CONTENT_WIDTH_DP).toInt()

  /**
   * Half the spare width on each side, never negative. At density 2 in a 2560px window, (2560 -
   * 900) / 2 = 830px.
   */
  @JvmStatic
  fun horizontalMarginPx(activity: Activity): Int =
      max(0, (windowBounds(activity).width() - contentWidthPx(activity)) / 2)
}
