/*
 * Toothpick module binding ClockRepository to DefaultClockRepository, so any scope installing it
 * injects that implementation wherever ClockRepository is requested.
 */
package com.quamelio.peak.common.android.util.di

import com.quamelio.peak.common.android.util.time.DefaultClockRepository
import com.quamelio.peak.common.util.time.ClockRepository
import toothpick.config.Module

class CommonAndroidDependencyInjectionModule : Module() {
    init {
        bind(ClockRepository::class.java).to(DefaultClockRepository::class.java)
    }
}
