/*
 * Lets a screen draw behind the system bars and then moves a chosen view out from under them by
 * adding the window's system insets to its padding or margins. Each helper records the view's
 * starting values, installs an insets listener that sets each edge to its starting value plus the
 * inset, and then requests a dispatch. Because every edge is rebuilt from the recorded start,
 * repeated dispatches do not stack. The Fragment and Activity entry points also set window flags,
 * system UI visibility and a tinted status bar color.
 */
package com.quamelio.peak.ui.components.util.extensions

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntegerRes
import androidx.core.graphics.ColorUtils.setAlphaComponent
import androidx.fragment.app.Fragment
import com.quamelio.peak.ui.components.R

/**
 * Base flags that lay content out under the status and navigation bars; nullableOr adds any extra
 * flags on top.
 */
private const val SYSTEM_UI_VISIBILITY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

/**
 * Light-bar flags used only by the Fragment helper: API 26 and later set both bars to light,
 * earlier versions only the status bar. The Activity helpers shadow this name with their own
 * parameter.
 */
private val systemUiVisibility: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
} else {
	View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

private fun View.recordInitialPaddingForView() = InitialMeasures(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * A view whose layout params carry no margins starts from zero on every edge.
 */
private fun View.recordInitialMarginForView() = InitialMeasures(
		(layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
		(layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
		(layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
		(layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
)

fun View.applySystemInsetsAsMargins(onApplyInsets: (WindowInsets) -> Unit = {}) {
	val initialMeasures = recordInitialMarginForView()

	// The view's layoutParams must be MarginLayoutParams, or the cast throws. For example, a
	// starting top margin of 8 and a top inset of 24 give 32, and a repeat dispatch still gives
	// 32.
	setOnApplyWindowInsetsListener { _, insets ->
		val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
		layoutParams.setMargins(
				initialMeasures.left + insets.systemWindowInsetLeft,
				initialMeasures.top + insets.systemWindowInsetTop,
				initialMeasures.right + insets.systemWindowInsetRight,
				initialMeasures.bottom + insets.systemWindowInsetBottom
		)
		// Reassigning layoutParams requests a new layout so the changed margins take effect.
		this.layoutParams = layoutParams

		onApplyInsets(insets)
		// The returned insets have zero system window insets, so views reached later in the
		// dispatch do not apply them again.
		insets.consumeSystemWindowInsets()
	}
	// Triggers a dispatch so the new listener runs even if insets were delivered before it was
	// set.
	requestApplyInsets()
}

/**
 * Same flow as the margin variant but applied to padding, with no callback and no requirement on
 * the layout params type.
 */
fun View.applySystemInsetsAsPaddings() {
	val initialMeasures = recordInitialPaddingForView()

	setOnApplyWindowInsetsListener { _, insets ->
		setPadding(
				initialMeasures.left + insets.systemWindowInsetLeft,
				initialMeasures.top + insets.systemWindowInsetTop,
				initialMeasures.right + insets.systemWindowInsetRight,
				initialMeasures.bottom + insets.systemWindowInsetBottom
		)

		insets.consumeSystemWindowInsets()
	}
	requestApplyInsets()
}

/**
 * Works on the host activity's window, so requireActivity throws if the fragment is detached. It
 * takes a color int and always adds the light-bar flags.
 */
fun Fragment.drawBehindStatusBarAndApplyInsetsAsPaddings(
		view: View,
		@IntegerRes alpha: Int = R.integer.alpha_10_percent,
		@ColorInt color: Int = Color.BLACK
) = with(requireActivity()) {
	window.apply {
		clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		// systemUiVisibility here is the non-null file property, so the light-bar flags are always
		// added.
		decorView.systemUiVisibility = SYSTEM_UI_VISIBILITY nullableOr systemUiVisibility
		// alpha is an integer resource id whose value (0–255) replaces the color's alpha; for
		// example, 128 over 0xFF000000 gives 0x80000000.
		statusBarColor = setAlphaComponent(color, this@drawBehindStatusBarAndApplyInsetsAsPaddings.resources.getInteger(alpha))
	}

	view.applySystemInsetsAsPaddings()

	// Gives the expression body a Unit result.
	Unit
}

/**
 * The status bar is always black tinted by alpha, and light-bar flags are added only when the
 * caller passes them.
 */
fun Activity.drawBehindStatusBarAndApplyInsetsAsPaddings(
		view: View,
		@IntegerRes alpha: Int = R.integer.alpha_10_percent,
		systemUiVisibility: Int? = null
) {
	window.apply {
		clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		// A null systemUiVisibility leaves only the base layout flags.
		this@drawBehindStatusBarAndApplyInsetsAsPaddings.window.decorView.systemUiVisibility = SYSTEM_UI_VISIBILITY nullableOr systemUiVisibility
		statusBarColor = setAlphaComponent(Color.BLACK, this@drawBehindStatusBarAndApplyInsetsAsPaddings.resources.getInteger(alpha))
	}

	view.applySystemInsetsAsPaddings()
}

fun Activity.drawBehindStatusBarAndApplyInsetsAsMargins(
		view: View,
		@IntegerRes alpha: Int = R.integer.alpha_10_percent,
		@ColorRes statusBarResColor: Int = R.color.black,
		systemUiVisibility: Int? = null,
		onApplyInsets: (WindowInsets) -> Unit = {}
) {
	window.apply {
		// Like the padding variants, this one clears translucent status so statusBarColor applies.
		clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		this@drawBehindStatusBarAndApplyInsetsAsMargins.window.decorView.systemUiVisibility = SYSTEM_UI_VISIBILITY nullableOr systemUiVisibility
		// Passing Resources.ID_NULL as the color leaves statusBarColor untouched, and passing
		// ID_NULL as alpha keeps the color's own alpha.
		if (statusBarResColor != Resources.ID_NULL) {
			val color = this@drawBehindStatusBarAndApplyInsetsAsMargins.getColor(statusBarResColor)
			statusBarColor = if (alpha != Resources.ID_NULL) {
				setAlphaComponent(color, this@drawBehindStatusBarAndApplyInsetsAsMargins.resources.getInteger(alpha))
			} else {
				color
			}
		}
	}

	// The same callback is forwarded and runs after each margin update.
	view.applySystemInsetsAsMargins(onApplyInsets)
}

/**
 * ORs value into the receiver, or returns the receiver unchanged when value is null; for example,
 * 0b0101 nullableOr 0b0010 gives 0b0111.
 */
private infix fun Int.nullableOr(value: Int?) = value?.let { this or value } ?: this
