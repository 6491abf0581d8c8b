/*
 * Registers the favorites feature: the API proxy from FavoritesApiProvider, one shared repository,
 * unscoped local and remote data sources, and a named SharedPreferences. The Application is needed
 * only to open those preferences.
 */
package com.quamelio.peak.data.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.data.favorites.DefaultFavoritesRepository
import com.quamelio.peak.data.favorites.repository.datasource.local.DefaultFavoritesLocalDataSource
import com.quamelio.peak.data.favorites.repository.datasource.local.FavoritesLocalDataSource
import com.quamelio.peak.data.favorites.repository.datasource.remote.DefaultFavoritesRemoteDataSource
import com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesApi
import com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesRemoteDataSource
import com.quamelio.peak.domain.favorites.repository.FavoritesRepository
import toothpick.config.Module

class FavoritesDependencyModule(private val application: Application) : Module() {
    init {
        bind(FavoritesApi::class.java).toProvider(FavoritesApiProvider::class.java).providesSingleton()
        bind(FavoritesRepository::class.java).to(DefaultFavoritesRepository::class.java).singleton()
        bind(FavoritesLocalDataSource::class.java).to(DefaultFavoritesLocalDataSource::class.java)
        bind(FavoritesRemoteDataSource::class.java).to(DefaultFavoritesRemoteDataSource::class.java)
        // The preferences file is opened eagerly when the module is built, in MODE_PRIVATE so it
        // is private to the app. The binding name and the file name are the same text, and a
        // consumer must request SharedPreferences with exactly that @Named value to receive this
        // instance.
        bind(SharedPreferences::class.java)
            .withName("DefaultFavoritesLocalDataSource.Preferences")
            .toInstance(application.getSharedPreferences("DefaultFavoritesLocalDataSource.Preferences", Context.MODE_PRIVATE))
    }
}
