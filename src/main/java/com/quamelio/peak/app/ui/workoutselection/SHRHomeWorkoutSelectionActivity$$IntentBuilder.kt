/*
 * Builds the launch Intent for SHRHomeWorkoutSelectionActivity. Callers may fill the public
 * bundler before calling build(), which copies the bundler's extras into the intent and returns
 * it.
 */
package com.quamelio.peak.app.ui.workoutselection

import android.content.Context
import android.content.Intent

import dart.henson.Bundler

open class `SHRHomeWorkoutSelectionActivity$$IntentBuilder`(context: Context) {

    @JvmField var intent: Intent = Intent(context, SHRHomeWorkoutSelectionActivity::class.java)
    @JvmField var bundler: Bundler = Bundler.create()

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
