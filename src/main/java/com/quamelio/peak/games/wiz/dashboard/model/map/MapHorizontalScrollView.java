package com.quamelio.peak.games.wiz.dashboard.model.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The route map's horizontal scroller; the map scrolls it by code, and with scrolling disabled
 * it ignores the user's swipes.
 */
public class MapHorizontalScrollView extends HorizontalScrollView {

    private boolean scrollingEnabled = true;

    public MapHorizontalScrollView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }
}
