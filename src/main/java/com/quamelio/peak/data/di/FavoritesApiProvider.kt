/*
 * Creates the FavoritesApi proxy from the Retrofit bound under PEAK_GAME_RETROFIT. Favorites calls
 * therefore use the same client, server and converter as the game and user APIs.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.Retrofit

internal class FavoritesApiProvider @Inject constructor(
    @Named(PEAK_GAME_RETROFIT) private val retrofit: Retrofit
) : Provider<FavoritesApi> {

    override fun get(): FavoritesApi {
        return retrofit.create(FavoritesApi::class.java)
    }
}
