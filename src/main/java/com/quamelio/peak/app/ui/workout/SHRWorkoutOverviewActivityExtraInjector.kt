/*
 * After the base injector fills the inherited fields, copies the two boolean extras from source
 * onto the activity; an absent extra leaves its field as it was.
 */
package com.quamelio.peak.app.ui.workout

import com.f2prateek.dart.Dart

object `SHRWorkoutOverviewActivity$$ExtraInjector` {

    @JvmStatic
    fun inject(target: Dart.Finder, activity: SHRWorkoutOverviewActivity, source: Any?) {
        `SHRBaseWorkoutOverviewActivity$$ExtraInjector`.inject(target, activity, source)

        target.getExtra(source, "isNextDayWorkoutPreview")?.let { activity.isNextDayWorkoutPreview = it as Boolean }
        target.getExtra(source, "isFTUEStep")?.let { activity.isFTUEStep = it as Boolean }
    }

}
