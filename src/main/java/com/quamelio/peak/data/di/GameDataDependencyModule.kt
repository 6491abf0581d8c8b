/*
 * Binds the game server Retrofit under PEAK_GAME_RETROFIT, then registers the user and game-rating
 * types. Among these modules, this is the only binding for that named Retrofit. The favorites,
 * game and user API providers all inject it, so they depend on this module being installed.
 */
package com.quamelio.peak.data.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.data.games.repository.DefaultGamesRatingRepository
import com.quamelio.peak.data.games.repository.datasource.GameRatingsLocalDataSource
import com.quamelio.peak.data.games.repository.datasource.GameRatingsRemoteDataSource
import com.quamelio.peak.data.games.repository.datasource.local.DefaultGameRatingsLocalDataSource
import com.quamelio.peak.data.games.repository.datasource.remote.GameApi
import com.quamelio.peak.data.games.repository.datasource.remote.PeakGameRatingsRemoteDataSource
import com.quamelio.peak.data.user.repository.DefaultUserRepository
import com.quamelio.peak.data.user.repository.datasource.UserRemoteDataSource
import com.quamelio.peak.data.user.repository.datasource.remote.PeakUserRemoteDataSource
import com.quamelio.peak.data.user.repository.datasource.remote.UserApi
import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import com.quamelio.peak.domain.user.repository.UserRepository
import retrofit2.Retrofit
import toothpick.config.Module

const val PEAK_GAME_RETROFIT = "PeakGameRetrofit"
class GameDataDependencyModule(private val application: Application) : Module() {

    init {
        // providesSingleton gives the user, game and favorites APIs one shared Retrofit.
        bind(Retrofit::class.java)
            .withName(PEAK_GAME_RETROFIT)
            .toProvider(GameServerRetrofitInstanceProvider::class.java)
            .providesSingleton()

        bindUserDependencies()
        bindGameDependencies()
    }

    /**
     * UserApi is a singleton proxy. The repository and remote data source are bound here without a
     * scope.
     */
    private fun bindUserDependencies() {
        bind(UserApi::class.java).toProvider(UserApiProvider::class.java).providesSingleton()
        bind(UserRepository::class.java).to(DefaultUserRepository::class.java)
        bind(UserRemoteDataSource::class.java).to(PeakUserRemoteDataSource::class.java)
    }

    private fun bindGameDependencies() {
        bind(GameApi::class.java).toProvider(GameApiProvider::class.java).providesSingleton()
        bind(GamesRatingRepository::class.java).to(DefaultGamesRatingRepository::class.java)
        bind(GameRatingsRemoteDataSource::class.java).to(PeakGameRatingsRemoteDataSource::class.java)
        // This local data source is a singleton, unlike the remote one, so every consumer shares
        // one instance.
        bind(GameRatingsLocalDataSource::class.java)
            .to(DefaultGameRatingsLocalDataSource::class.java)
            .singleton()
        // Opened eagerly in MODE_PRIVATE when the module is built. The binding name equals the
        // file name, and a consumer must use that @Named value to get this instance.
        bind(SharedPreferences::class.java)
            .withName("DefaultGameRatingsLocalDataSource.Preferences")
            .toInstance(application.getSharedPreferences("DefaultGameRatingsLocalDataSource.Preferences", Context.MODE_PRIVATE))
    }
}
