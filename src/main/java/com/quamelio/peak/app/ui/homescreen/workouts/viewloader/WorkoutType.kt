/*
 * Selects which workout list WorkoutListViewDataLoader builds.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.viewloader

enum class WorkoutType {
    ADVANCED, SKILLS, MOST_POPULAR
}
