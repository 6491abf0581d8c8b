/*
 * Caches game ratings in an in-memory list that mirrors a JSON array stored under one
 * SharedPreferences key. The list loads once at construction. Each mutating method updates the
 * list and then rewrites the whole array, while getRating reads only memory.
 */
package com.quamelio.peak.data.games.repository.datasource.local

import android.content.SharedPreferences
import com.quamelio.peak.data.games.repository.datasource.GameRatingsLocalDataSource
import com.quamelio.peak.domain.games.model.Rating
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Named

internal class DefaultGameRatingsLocalDataSource @Inject constructor(
        @Named(PREFERENCES_NAME) private val sharedPreferences: SharedPreferences
) : GameRatingsLocalDataSource {

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var ratings: ArrayList<Rating>

    init {
        val ratingsStr = sharedPreferences.getString(KEY_RATINGS, "")!!
        // The TypeToken keeps the ArrayList<Rating> element type past erasure, and a null parse
        // result falls back to an empty list, so ratings is never null.
        ratings = gson.fromJson<ArrayList<Rating>>(
                ratingsStr, object : TypeToken<ArrayList<Rating>>() {}.type
        ) ?: arrayListOf()
    }

    override suspend fun saveRatings(ratings: ArrayList<Rating>) {
        // Keeps the caller's list itself, so later changes to that list also change this cache.
        this.ratings = ratings
        storeRatings(ratings)
    }

    override fun getRating(gameId: String): Rating? {
        return ratings.firstOrNull { it.gameId == gameId }
    }

    override suspend fun saveRating(rating: Rating) {
        // Replaces the entry with the same gameId in place, or appends when none matches.
        val index = ratings.indexOfFirst { it.gameId == rating.gameId }
        if (index >= 0) {
            ratings[index] = rating
        } else {
            ratings.add(rating)
        }

        storeRatings(ratings)
    }

    override suspend fun clearRatings() {
        ratings.clear()
        storeRatings(ratings)
    }

    private fun storeRatings(ratings: ArrayList<Rating>) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_RATINGS, gson.toJson(ratings))
        // commit writes synchronously and blocks the calling thread until the data is stored.
        editor.commit()
    }

    companion object {

        const val PREFERENCES_NAME = "DefaultGameRatingsLocalDataSource.Preferences"

        const val KEY_RATINGS = "ratings"
    }
}
