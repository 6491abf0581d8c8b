/*
 * A ConstraintLayout that intercepts every touch event from the first one on, so its children
 * never receive touches and the layout's own touch handling gets them all.
 */
package com.quamelio.peak.app.util.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
