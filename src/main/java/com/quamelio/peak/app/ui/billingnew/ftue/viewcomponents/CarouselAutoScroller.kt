package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Advances a [ViewPager2] by posting [ViewPager2.setCurrentItem] calls on a fixed interval,
 * stopping once the last adapter page is reached.
 */
class CarouselAutoScroller(
    private val pager: ViewPager2,
    private val adapter: CarouselSlideAdapter,
    private val scrollIntervalMs: Long
) {

    /**
     * Posting to the main looper keeps the setCurrentItem call on the UI thread, whichever thread
     * schedules it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var stopped = false

    private val scrollTask = Runnable {
        val next = pager.currentItem + 1
        // On loop carousels itemCount includes the trailing duplicate, so the last automatic step
        // lands on the copy of slide 0.
        if (next < adapter.itemCount) {
            pager.setCurrentItem(next, true)
        } else {
            // End of pages reached; stop until a user drag resets.
            stopped = true
        }
    }

    fun handleScrollStateChange(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // The chain continues through this branch: each programmatic scroll settles to
                // idle, and idle queues the next step.
                if (!stopped) scheduleNextScroll()
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                cancelPendingScroll()
                // A drag cancels the pending step and clears the end-of-pages stop. Auto-scroll
                // resumes once the drag settles to idle.
                stopped = false
            }
        }
    }

    /**
     * Attaches a listener to [hostView] so the auto-scroll pauses when the host is detached from
     * the window and resumes once it's reattached.
     */
    fun bindLifecycle(hostView: View) {
        hostView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!stopped) scheduleNextScroll()
            }

            override fun onViewDetachedFromWindow(v: View) {
                cancelPendingScroll()
            }
        })
    }

    private fun scheduleNextScroll() {
        // Removing first keeps at most one step pending when idle and reattach both schedule.
        mainHandler.removeCallbacks(scrollTask)
        mainHandler.postDelayed(scrollTask, scrollIntervalMs)
    }

    private fun cancelPendingScroll() {
        mainHandler.removeCallbacks(scrollTask)
    }
}
