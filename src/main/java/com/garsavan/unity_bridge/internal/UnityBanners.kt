/*
 * Keeps one ad view per ad unit id and displays banners inside a full-screen overlay layered over
 * the Activity's content. createBanner positions a view, starts its load and attaches it to the
 * overlay. show and hide switch that view's visibility, and destroy detaches and releases it. All
 * view changes are posted with runOnUiThread, while the map is also touched from the caller's
 * thread.
 */
package com.garsavan.unity_bridge.internal

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.concurrent.ConcurrentHashMap
import com.garsavan.ads.GarsavanAds
import com.garsavan.ads.GarsavanAdsBannerCallback
import com.garsavan.ads.adapter.applovin.banner.GarsavanAdView
import com.garsavan.ads.util.GarsavanLogger

internal class UnityBanners(
    private val activity: Activity,
) {
    /**
     * A concurrent map, because createBanner writes on the caller's thread while show, hide and
     * destroy read on the UI thread.
     */
    private val bannerMap: MutableMap<String, GarsavanAdView> = ConcurrentHashMap()


    companion object {
        // For example, yPosition 120 gives top gravity with a 120 px top margin, and -5 leaves the
        // gravity unchanged.
        private const val POSITION_BOTTOM = -1
        private const val POSITION_TOP = 0
        private const val TAG = "UnityBanners"
    }

    /**
     * Stays GONE until a banner is attached, and is not clickable, so empty overlay area does not
     * take taps.
     */
    private val rootView: FrameLayout by lazy {
        FrameLayout(activity).apply {
            visibility = View.GONE
            isClickable = false
        }
    }

    init {
        activity.runOnUiThread {
            // Full-size params place the overlay above the existing content.
            activity.addContentView(
                rootView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    fun createBanner(
        adUnitId: String,
        yPosition: Int,
        callback: GarsavanAdsBannerCallback,
    ) {
        // A repeated id reuses its existing view and just reloads it.
        val currentBanner: GarsavanAdView =
            bannerMap.getOrPut(adUnitId) {
                GarsavanAds.createBannerAdView()
            }

        GarsavanLogger.info("UnityBanners", "createBanner called with yPosition: $yPosition")

        // The cast throws if the view's params are null or of another type.
        val params = currentBanner.layoutParams as FrameLayout.LayoutParams

        // Bottom, top, or a pixel offset from the top; other negative values keep the current gravity
        if (yPosition == POSITION_BOTTOM) params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        else if (yPosition == POSITION_TOP) {
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Clears any offset left over from an earlier positive yPosition.
            params.topMargin = 0
        }
        else if (yPosition > 0) {
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.topMargin = yPosition
        }

        currentBanner.layoutParams = params

        GarsavanAds.loadBannerAd(adUnitId, callback)

        activity.runOnUiThread {
            // Clearing first means only one banner is on screen at a time; earlier ids stay in the
            // map while detached.
            rootView.removeAllViews()
            rootView.addView(currentBanner)
            rootView.visibility = View.VISIBLE
        }
    }

    fun show(adUnitId: String) {
        activity.runOnUiThread {
            val bannerView = bannerMap[adUnitId]
            if (bannerView == null) {
                GarsavanLogger.warn(TAG, "Show called but Banner not found for adUnitId: $adUnitId")
                return@runOnUiThread
            }
            // Only the banner's own visibility changes; the overlay's stays as it is.
            bannerView.visibility = View.VISIBLE
        }
    }

    fun hide(adUnitId: String) {
        activity.runOnUiThread {
            val bannerView = bannerMap[adUnitId]
            if (bannerView == null) {
                GarsavanLogger.warn(TAG, "Hide called but Banner not found for adUnitId: $adUnitId")
                return@runOnUiThread
            }
            bannerView.visibility = View.GONE
        }
    }

    fun destroy(adUnitId: String) {
        activity.runOnUiThread {
            // Removed from the map first, so later show or hide calls for this id just log a
            // warning.
            val bannerView = bannerMap.remove(adUnitId)
            bannerView?.let {
                rootView.removeView(it)
                if (rootView.childCount == 0) {
                    // The overlay goes back to GONE once its last banner is gone.
                    rootView.visibility = View.GONE
                }
                it.destroy()
            }
        }
    }
}
