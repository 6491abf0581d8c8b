/*
 * Registers the screen-grouping flow's private SharedPreferences file with Toothpick under a
 * binding name.
 */
package com.quamelio.peak.app.ftuegrouping.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import toothpick.config.Module

/**
 * Binds the screen-grouping flow's own preferences store, named "ScreenGroupingPreferences".
 */
class ScreenGroupingDependencyModule(application: Application) : Module() {

    init {
        // The binding name and the preferences file name are the same string, and injection points
        // must request that name.
        bind(SharedPreferences::class.java)
            .withName("ScreenGroupingPreferences")
            .toInstance(application.getSharedPreferences("ScreenGroupingPreferences", Context.MODE_PRIVATE))
    }
}
