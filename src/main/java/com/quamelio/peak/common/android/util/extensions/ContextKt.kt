package com.quamelio.peak.common.android.util.extensions

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

/**
 * Helper function that helps to display a given [text].
 * Uses a long duration as default
 */
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, text, duration).show()
}

/**
 * Helper function that helps to display the string resource [resId].
 * Uses a long duration as default
 */
fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, resId, duration).show()
}

/**
 * Gets absolute height of window in which activity sits in pixels.
 */
val Context.windowHeight: Int
    get() {
        val displayMetrics = DisplayMetrics()
        val windowsManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowsManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

/**
 * Gets drawable resource ID.
 *
 * @param drawableName Name of drawable.
 * @return int value of resource ID.
 */
fun Context.getDrawableResId(drawableName: String): Int {
    // getIdentifier returns 0 when no resource of that name and type exists in this package. The
    // same holds for the lookups below, so callers must check for 0.
    return resources.getIdentifier(drawableName, ResourceType.DRAWABLE.value, packageName)
}

/**
 * Gets string resource ID.
 *
 * @param stringName Name of string.
 * @return int value of resource ID.
 */
fun Context.getStringResId(stringName: String): Int {
    return resources.getIdentifier(stringName, ResourceType.STRING.value, packageName)
}

/**
 * Gets raw resource ID.
 *
 * @param rawName Name of raw.
 * @return int value of resource ID.
 */
fun Context.getRawResId(rawName: String): Int {
    return resources.getIdentifier(rawName, ResourceType.RAW.value, packageName)
}

/**
 * Gets style resource ID.
 *
 * @param styleName Name of style.
 * @return int value of resource ID.
 */
fun Context.getStyleResId(styleName: String): Int {
    return resources.getIdentifier(styleName, ResourceType.STYLE.value, packageName)
}

/**
 * Gets color resource ID.
 *
 * @param colorName Name of color.
 * @return int value of resource ID.
 */
fun Context.getColorResId(colorName: String): Int {
    return resources.getIdentifier(colorName, ResourceType.COLOR.value, packageName)
}

/**
 * Gets string from resources by [stringName].
 * @param stringName - resource name
 * @param formatArgs - when it is required parameters for it.
 * @return [String] string from resources.
 */
fun Context.getString(stringName: String, vararg formatArgs: Any): String {
    // An unknown name gives ID 0, which makes getString throw Resources.NotFoundException.
    // formatArgs are spread so each one reaches the format separately, not as a single array
    // argument.
    return getString(getStringResId(stringName), *formatArgs)
}

/**
 * @return resource ID out of [attr].
 */
fun Context.getIntegerResourceId(@AttrRes attr: Int): Int {
    // The attribute is resolved against the current theme. 0 is returned when it is unset or not a
    // reference.
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    val resourceId = typedArray.getResourceId(0, 0)
    // The TypedArray is recycled only after getResourceId, since a recycled array can no longer be
    // read.
    typedArray.recycle()
    return resourceId
}

/**
 * Obtain specific dimension at android platform display metrics.
 *
 * @return [Float] that dimension was retrieval.
 */
fun Context.getScaledDimension(@DimenRes dimenResId: Int): Float {
    val scale = resources.displayMetrics.scaledDensity
    // Converts pixels back to scaled units: 32 px with scaledDensity 2.0 gives 16f.
    // getDimensionPixelSize rounds first, so whole pixels are divided by the scale.
    return resources.getDimensionPixelSize(dimenResId) / scale
}

/**
 * Retrieve inflated view binding
 *
 * @return inflated [VB] with its layout XML successfully inflated with this.
 */
inline fun <VB : ViewBinding> Context.inflateLayout(crossinline bindingInflater: (LayoutInflater) -> VB) = LayoutInflater.from(this).run(bindingInflater)

/**
 * Helper property that retrieves the screen's full width
 *
 * @return The measured full width in pixels
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * Helper property that retrieves the screen's full height
 *
 * @return The measured full height in pixels
 */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * Helper property that retrieves a [Point] which contains the X,Y dimensions in pixels of the full screen
 *
 * @return A [Point] which contains the X,Y dimensions in pixels of the full screen
 */
val Context.screenDimensions: Point
    get() = Point(screenWidth, screenHeight)
