/*
 * Wraps NestedScrollView so that touch scrolling can be switched off. While the flag is false,
 * both touch hooks return false without ever calling the parent, so drags are neither intercepted
 * nor consumed here and fall through to children or to the views behind.
 */
package com.quamelio.peak.ui.components.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A custom Nested Scroll View that allows us to disable scrolling
 */
public class SHRCustomNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view behaves like a plain NestedScrollView until
     * setScrollingEnabled(false) is called.
     */
    private boolean scrollingEnabled = true;

    public SHRCustomNestedScrollView(Context context) {
        super(context);
    }

    public SHRCustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHRCustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when disabled the parent never sees the event and keeps no
        // drag state from it.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }
}
