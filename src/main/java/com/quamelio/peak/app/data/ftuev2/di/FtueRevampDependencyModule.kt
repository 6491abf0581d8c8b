/*
 * Wires the revamped first-run navigation. The repository interface resolves to its default
 * implementation and the datasource interface to a local one. A private SharedPreferences file is
 * bound under a name, so only injection points that ask for that name receive it.
 */
package com.quamelio.peak.app.data.ftuev2.di

import android.app.Application

import com.quamelio.peak.app.data.ftuev2.repository.DefaultFtueNavigationRepository
import com.quamelio.peak.app.data.ftuev2.repository.datasource.FtueNavigationDatasource
import com.quamelio.peak.app.data.ftuev2.repository.datasource.LocalFtueNavigationDatasource
import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository
import toothpick.config.Module

import android.content.Context
import android.content.SharedPreferences

class FtueRevampDependencyModule(application: Application) : Module() {

    init {
        bind(FtueNavigationRepository::class.java)
            .to(DefaultFtueNavigationRepository::class.java)
        bind(FtueNavigationDatasource::class.java)
            .to(LocalFtueNavigationDatasource::class.java)
        // The preferences are opened once, when the module is built, from the application, and
        // toInstance hands out that same instance every time.
        bind(SharedPreferences::class.java).withName("FtueNavigationDataSource.Preferences")
            .toInstance(application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    }

    private companion object {
        const val PREFERENCES = "FtueNavigationPreferences"
    }
}
