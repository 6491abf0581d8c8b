/*
 * Declares a callback that reports, with a Context, that the header animation has finished.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.header;

import android.content.Context;

public interface IWorkoutSummaryHeaderAnimationListener {

    public void headerAnimationFinished(Context context);
}
