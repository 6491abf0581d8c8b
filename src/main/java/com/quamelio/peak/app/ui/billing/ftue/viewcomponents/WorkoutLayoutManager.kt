package com.quamelio.peak.app.ui.billing.ftue.viewcomponents

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Vertical layout manager that keeps the list from scrolling on its own.
internal class WorkoutLayoutManager(view: RecyclerView, context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * Always false, so RecyclerView ignores vertical drags and flings on this list.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
