/*
 * Draws a bitmap of the sticky item for the topmost visible row over the top of a RecyclerView,
 * and turns taps on that band into clicks on the sticky view. Each onDrawOver pass first clears
 * stickyView and currentStickyViewHeight. It then asks the manager for the sticky position of the
 * first child, gets or rebuilds its Transformation, and either pins it at the top or shifts it up
 * when the next sticky row reaches its bottom edge. The touch callbacks read the two fields left
 * by the last draw, so tap handling follows whatever was drawn most recently.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView

internal class StickyItemDecoration(recyclerView: RecyclerView, private val manager: StickyComponentManager) :
    RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener {

    private val rect: Rect = Rect()

    private var stickyView: View? = null
    /**
     * Height of the top band that counts as the sticky area for touches. It is the bitmap height,
     * shrinks while the next sticky row pushes the bitmap up, and is 0 when nothing is drawn.
     */
    private var currentStickyViewHeight: Int = 0

    init {
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        stickyView = null
        currentStickyViewHeight = 0

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val stickyViewPosition =
            findPositionForChildAtPosition(topChildPosition, parent) ?: return

        var currentSticky = manager.getViewAt(parent, stickyViewPosition)

        // With no cached transformation, resetSticky builds one. A null result leaves both fields
        // cleared, so nothing is drawn and no taps are taken.
        if (currentSticky == null) {
            currentSticky = manager.resetSticky(parent, topChildPosition, stickyViewPosition)
            stickyView = null
        }
        currentSticky?.let {
            currentStickyViewHeight = it.bitmapToDrawOverCanvas.height
            stickyView = it.view

            // Finds the row lying under the sticky view's bottom edge, which decides whether the
            // bitmap stays pinned or is pushed up.
            val nextSticky = getChildInContact(parent, it.view.bottom)
            nextSticky ?: run {
                drawSticky(canvas, it)
                return
            }

            val nextStickyPosition = parent.getChildAdapterPosition(nextSticky)
            if (manager.isSticky(nextStickyPosition)) {
                // Example: bitmap and view height 40, next sticky top at 25 gives 25 - 40 + 40 =
                // 25, the part still on screen after the -15 shift.
                currentStickyViewHeight = nextSticky.top - it.view.height + it.bitmapToDrawOverCanvas.height
                moveSticky(canvas, it, nextSticky)
            } else {
                drawSticky(canvas, it)
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
        // A press inside the drawn band is consumed only while a sticky view is set; performClick
        // fires when it is released inside the band.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN && motionEvent.y <= currentStickyViewHeight) {
            return stickyView != null
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Clicks whatever view the last draw stored. When stickyView is null this does nothing.
        if (e.actionMasked == MotionEvent.ACTION_UP && e.y <= currentStickyViewHeight) {
            stickyView?.performClick()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // ignore this method
    }

    private fun drawSticky(canvas: Canvas, sticky: StickyListViewComponent.Transformation) {
        canvas.withSave {
            translate(0.0f, 0.0f)
            drawItemOnCanvas(canvas, sticky.bitmapToDrawOverCanvas, canvas.width)
        }
    }

    private fun moveSticky(canvas: Canvas, currentSticky: StickyListViewComponent.Transformation, nextSticky: View) {
        canvas.withSave {
            // Moves the bitmap up by the overlap so its bottom meets the next sticky row's top,
            // e.g. top 25 and height 40 give a translation of -15.
            translate(0.0f, nextSticky.top.toFloat() - currentSticky.view.height.toFloat())
            drawItemOnCanvas(canvas, currentSticky.bitmapToDrawOverCanvas, canvas.width)
        }
    }

    private fun drawItemOnCanvas(canvas: Canvas, bitmap: Bitmap, width: Int) {
        rect.set(0, 0, width, bitmap.height)
        // The clip keeps drawing inside the band. withSave restores the canvas clip after the
        // block.
        canvas.clipRect(rect)
        canvas.drawBitmap(bitmap, null, rect, null)
    }

    /**
     * A null return tells onDrawOver to stop, so nothing is drawn for rows without a sticky item.
     */
    private fun findPositionForChildAtPosition(topChildPosition: Int, parent: RecyclerView): Int? {
        val stickyViewPosition = manager.getStickyViewPositionForItemInPosition(parent, topChildPosition)
        if (stickyViewPosition == RecyclerView.NO_POSITION) {
            return null
        }
        return if (stickyViewPosition == RecyclerView.NO_POSITION) {
            null
        } else stickyViewPosition
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child contains the point when top <= point < bottom. The first match in child
            // order wins, and the result is null when the point falls in a gap or past the last
            // child.
            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    interface StickyComponentManager {

        fun resetSticky(
            parent: RecyclerView,
            currentPosition: Int,
            stickyItemPosition: Int
        ): StickyListViewComponent.Transformation?

        fun getViewAt(parent: RecyclerView, position: Int): StickyListViewComponent.Transformation?

        fun getStickyViewPositionForItemInPosition(parent: RecyclerView, position: Int): Int

        fun isSticky(position: Int): Boolean
    }
}
