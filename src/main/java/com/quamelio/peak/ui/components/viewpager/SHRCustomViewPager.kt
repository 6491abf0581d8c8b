/*
 * A ViewPager whose page-change animation speed can be scaled and whose swiping can be switched
 * off. At construction it uses reflection to replace ViewPager's private scroller with a
 * DurationScaledScroller built on ViewPager's own static interpolator, and scrollDurationFactor
 * reads and writes that scroller's factor. When scrollingEnabled is false, both touch handlers
 * return false, so swipes are neither intercepted nor consumed.
 */
package com.quamelio.peak.ui.components.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator

import androidx.viewpager.widget.ViewPager

import scroller.DurationScaledScroller

class SHRCustomViewPager
@JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    // Assigned only when the reflective swap in init succeeds; until then, reading or setting
    // scrollDurationFactor throws.
    lateinit var mScroller: DurationScaledScroller
    var scrollDurationFactor: Float
        get() = mScroller.durationFactor
        set(value) {
            mScroller.durationFactor = value
        }

    var scrollingEnabled = true

    init {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true

            // If the static interpolator is null, no replacement happens and the default scroller
            // remains.
            interpolatorField.get(null)?.let {
                scrollerField.set(this, DurationScaledScroller(getContext(), it as Interpolator).also {
                    mScroller = it
                })
            }
        } catch (e: Exception) {
            // NoSuchFieldException, IllegalAccessException, IllegalArgumentException
            // are ignored; the default scroller stays in place.
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent) = if (scrollingEnabled) super.onInterceptTouchEvent(ev) else false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = if (scrollingEnabled) super.onTouchEvent(ev) else false

}
