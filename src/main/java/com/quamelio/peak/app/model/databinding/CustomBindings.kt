/*
 * Static data binding adapters that set tints, image sources, remote images, a width relative to
 * the screen, and a text width based on a character count, all from layout attributes. Each
 * adapter acts on the view when binding sets its value, and none keeps state between calls.
 */
package com.quamelio.peak.app.model.databinding

import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.quamelio.peak.ui.components.util.image.base.load
import kotlin.jvm.JvmStatic

object CustomBindings {

    @JvmStatic
    @BindingAdapter("backgroundTint")
    fun setBackgroundTint(view: View, colorResource: Int) {
        // The int goes straight to the filter as a color value, and SRC_ATOP tints only the
        // drawable's non-transparent pixels.
        val porterDuffColorFilter = PorterDuffColorFilter(colorResource, PorterDuff.Mode.SRC_ATOP)
        // mutate() gives this view its own drawable state, so the filter does not spread to other
        // views sharing it.
        view.background.mutate().colorFilter = porterDuffColorFilter
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageViewResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @JvmStatic
    @BindingAdapter("imageTint")
    fun setImageTint(imageView: ImageView, colorResource: Int) {
        // If no drawable is set yet, the tint is skipped.
        if (imageView.drawable != null) {
            val porterDuffColorFilter = PorterDuffColorFilter(colorResource, PorterDuff.Mode.SRC_ATOP)
            imageView.drawable.mutate().colorFilter = porterDuffColorFilter
        }
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        imageView.load(imageUrl)
    }

    @JvmStatic
    @BindingAdapter("widthPercentage")
    fun setWidthPercentage(view: View, percentage: Float) {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Width becomes a share of the display width; for example, 1080 px times 0.4 gives 432 px.
        view.layoutParams.width = (size.x * percentage).toInt()
    }

    @JvmStatic
    @BindingAdapter("textEllipsize")
    fun setTextEllipsize(textView: TextView, maxLength: Int) {
        val mString = textView.text.toString()
        // Text no longer than maxLength is left as it is.
        if (mString.length > maxLength) {
            // Width is set to the measured width of the first maxLength characters
            val text = mString.substring(0, maxLength)
            val bounds = Rect()
            val paint = textView.paint
            paint.getTextBounds(text, 0, text.length, bounds)
            textView.layoutParams.width = bounds.width()
            // The full text now overflows that width, so END shows an ellipsis in place of the
            // rest.
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

}
