/*
 * View helpers for the guest login screens. They restyle a button as active or dimmed, run a
 * callback on text edits, focus a field with the soft keyboard and take a blurred snapshot of a
 * view. The helpers share no state; only the blur reads BLUR_RADIUS.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.ui.blur.BlurKit
import com.quamelio.peak.ui.components.R

/**
 * When enabled, the white_button background is set at full alpha. Otherwise the current background
 * is kept at alpha 128 of 255, roughly half opacity, with the text dimmed to match.
 */
fun Button.showAsDisabledIfNeeded(context: Context, shouldEnable: Boolean) {
    when {
        shouldEnable -> {
            setBackgroundResource(R.drawable.white_button)
            setTextColor(ContextCompat.getColor(context, com.quamelio.peak.app.R.color.peak_blue_3))
            // mutate() gives this button its own drawable state, so the alpha change does not
            // spread to other views sharing that drawable.
            background.mutate().alpha = 255
        }
        else -> {
            setTextColor(ContextCompat.getColor(context, com.quamelio.peak.app.R.color.peak_blue_1))
            background.mutate().alpha = 128
            // Takes the peak_blue_1 list set just above and reapplies it at alpha 128.
            setTextColor(textColors.withAlpha(128))
        }
    }
}

/**
 * The action is crossinline because it runs inside the anonymous TextWatcher. It fires on every
 * change and receives no text.
 */
inline fun TextView.addOnTextChangedListener(crossinline action: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action()
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    })
}

fun setFocusOn(field: EditText) {
    field.requestFocus()
    val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Both setFocusOn functions compile to static setFocusOn(EditText), so this name keeps their JVM
 * signatures apart.
 */
@JvmName("setFocusOnThis")
fun EditText.setFocusOn() = setFocusOn(this)

/** A blurred copy of what the view shows now, to lay over it (the view must have been laid out). */
fun View.toBlurredBitmap(): Bitmap {
    // Before layout, width or height is 0, and createBitmap then throws IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    BlurKit.init(context)
    return BlurKit.getInstance().blur(bitmap, BLUR_RADIUS)
}

private const val BLUR_RADIUS = 16
