/*
 * One-method callback interface; implementers react when reachedRecyclerViewBottom is invoked.
 */
package com.quamelio.peak.app.ui.workoutsummary;

public interface IWorkoutSummaryScrollListener {
    void reachedRecyclerViewBottom();
}
