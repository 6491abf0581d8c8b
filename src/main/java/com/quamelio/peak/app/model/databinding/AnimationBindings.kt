/*
 * Lets layouts drive animations from a boolean: expandAnimation expands or collapses a view, and
 * rotateAnimation rotates one, each by delegating to ExpandAnimation or RotateAnimation.
 */
package com.quamelio.peak.app.model.databinding

import android.view.View
import androidx.databinding.BindingAdapter
import com.quamelio.peak.app.util.animation.ExpandAnimation
import com.quamelio.peak.app.util.animation.RotateAnimation
import kotlin.jvm.JvmStatic

object AnimationBindings {

    @JvmStatic
    @BindingAdapter("expandAnimation")
    fun setExpandAnimation(view: View, expand: Boolean) {
        // Data binding calls this whenever the bound value changes, so false collapses the view.
        if (expand) {
            ExpandAnimation.expand(view)
        } else {
            ExpandAnimation.collapse(view)
        }
    }

    @JvmStatic
    @BindingAdapter("rotateAnimation")
    fun setRotateAnimation(view: View, expand: Boolean) {
        RotateAnimation.rotate(view, expand)
    }

}
