/*
 * Creates the GameApi proxy from the Retrofit named PEAK_GAME_RETROFIT. GameDataDependencyModule
 * keeps the result as a singleton.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.games.repository.datasource.remote.GameApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.Retrofit

internal class GameApiProvider @Inject constructor(
    @Named(PEAK_GAME_RETROFIT) private val retrofit: Retrofit
) : Provider<GameApi> {

    override fun get(): GameApi {
        return retrofit.create(GameApi::class.java)
    }
}
