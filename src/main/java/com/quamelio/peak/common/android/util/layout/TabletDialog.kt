package com.quamelio.peak.common.android.util.layout

import android.app.Activity
import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** Shared [android.app.Dialog] sizing: pins width to a fraction of [TabletLayout] content width in constrained landscape, else theme default. */
object TabletDialog {

  /**
   * Share of the content column a dialog takes. At density 2 the column is 900px, so the dialog is
   * 810px wide.
   */
  private const val CONTENT_WIDTH_FRACTION = 0.9f

  @JvmStatic
  fun applyWidth(dialog: Dialog, activity: Activity) {
    val window = dialog.window ?: return
    // Only the width is pinned; the window keeps its current height attribute.
    window.setLayout(widthPx(window, activity), window.attributes.height)
  }

  /** One-time setup per dialog: sizes now and re-sizes while onscreen on configuration changes. */
  @JvmStatic
  fun applyWidthAndFollowRotation(dialog: Dialog, activity: Activity) {
    applyWidth(dialog, activity)
    val decorView = dialog.window?.decorView ?: return
    // Non-recreating rotations update the Activity Resources without re-running onShow/onCreate.
    val callbacks = object : ComponentCallbacks {
      override fun onConfigurationChanged(newConfig: Configuration) {
        // Defer until the new size is applied; the post also no-ops if already torn down.
        decorView.post { if (dialog.isShowing) applyWidth(dialog, activity) }
      }
      override fun onLowMemory() {}
    }
    activity.registerComponentCallbacks(callbacks)
    // Detach ends the dialog's window, so the listener removes itself and unregisters the
    // callbacks. Nothing registered here outlives the dialog.
    decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {}
      override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        activity.unregisterComponentCallbacks(callbacks)
      }
    })
  }

  @JvmStatic
  fun widthPx(window: Window, activity: Activity): Int =
    if (TabletLayout.isConstrainedLandscape(activity)) {
      (TabletLayout.contentWidthPx(activity) * CONTENT_WIDTH_FRACTION).toInt()
    } else {
      themeWidthPx(window, activity)
    }

  private fun themeWidthPx(window: Window, activity: Activity): Int {
    val window_bounds = TabletLayout.windowBounds(activity)
    // Portrait windows read the minor min-width attribute and landscape windows the major one.
    val attr = if (window_bounds.width() < window_bounds.height())
      android.R.attr.windowMinWidthMinor
    else
      android.R.attr.windowMinWidthMajor
    val out = TypedValue()
    // With no theme value, the dialog wraps its content.
    if (!window.context.theme.resolveAttribute(attr, out, true)) {
      return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    val base = window_bounds.width().toFloat()
    return when (out.type) {
      TypedValue.TYPE_DIMENSION ->
        out.getDimension(activity.resources.displayMetrics).toInt()
      // Base and parent base are the same, so "%" and "%p" fractions give the same result. For
      // example, 65% of a 1200px window is 780px.
      TypedValue.TYPE_FRACTION -> out.getFraction(base, base).toInt()
      else -> ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }
}
