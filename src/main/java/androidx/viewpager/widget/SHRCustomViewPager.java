/*
 * Pages like a standard ViewPager but can ignore touch paging and can carry a fixed scroll
 * velocity for programmatic page changes. Touch handling checks scrollingEnabled on each event,
 * while setCurrentItemInternal reads velocity on each page change. Either constructor starts them
 * at true and -1.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;


public class SHRCustomViewPager extends ViewPager {
    
    public boolean scrollingEnabled;
    
    public int velocity;

    public SHRCustomViewPager(Context context) {
        super(context);
        scrollingEnabled = true;
        velocity = -1;
    }

    public SHRCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollingEnabled = true;
        velocity = -1;
    }

    public int getVelocity() {
        return velocity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: while scrolling is disabled the base pager never sees the event and false
        // is returned, so drags neither start nor continue.
        boolean handled = scrollingEnabled && super.onInterceptTouchEvent(event);

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scrollingEnabled && super.onTouchEvent(event);

        return handled;
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    // A negative velocity keeps the pager's default scroll; otherwise the set velocity is passed on.
    @Override
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        int velocity = this.velocity;
        if(velocity < 0) {
            super.setCurrentItemInternal(item, smoothScroll, always);
        }
        else {
            // Calls the base pager's four-argument overload, which takes the velocity; a velocity
            // of 0 also takes this branch.
            this.setCurrentItemInternal(item, smoothScroll, always, velocity);

        }
    }

}
