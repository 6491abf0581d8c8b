package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.drawable.Drawable
import android.widget.Button

import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.internal.Ref

/**
 * Glide CustomTarget that stores the loaded left icon of a button and
 * refreshes the button text with the current icons.
 */
internal class DynamicFtueScreenInterpreterLeftDrawableTarget(
    private val leftDrawable: Ref.ObjectRef<Drawable?>,
    private val interpreter: DynamicFtueScreenInterpreter,
    private val row: DynamicRow,
    private val rightDrawable: Ref.ObjectRef<Drawable?>,
    private val button: Button
) : CustomTarget<Drawable>() {
    /**
     * Called whenever the left icon finishes loading. It may finish before or after the right icon
     * does.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        leftDrawable.element = resource
        // Rebuilds the text with both refs, so a right icon that is already stored is kept, or
        // left null if it has not loaded yet.
        interpreter.updateButtonText(row, leftDrawable, rightDrawable, button)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
