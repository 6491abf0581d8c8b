/*
 * Keeps favourite game ids in a memory list, loaded once from shared preferences as a JSON array
 * when the instance is built. Every change rewrites the whole array. Reads use only this list and
 * never touch storage. The same preferences also hold an integer sync state, which clearFavorites
 * wipes along with the list.
 */
package com.quamelio.peak.data.favorites.repository.datasource.local

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named

/**
 * {@inheritDoc}
 */
class DefaultFavoritesLocalDataSource @Inject constructor(
  @Named( PREFERENCES_NAME )
  private val sharedPreferences : SharedPreferences
) : FavoritesLocalDataSource
{
  private val gson = Gson()

  private var favorites = ArrayList<String>()

  companion object
  {
    const val PREFERENCES_NAME : String = "DefaultFavoritesLocalDataSource.Preferences"

    const val KEY_FAVORITES = "favorites"

    const val KEY_FAVORITES_STATE = "favoritesState"
  }

  init
  {
    // With no stored key this is an empty string, for which Gson returns null, so the fallback
    // below yields an empty list.
    val jsonString = sharedPreferences.getString( KEY_FAVORITES, "" ) ?: ""

    // The anonymous TypeToken keeps the ArrayList<String> element type, which erasure would
    // otherwise drop.
    val type : Type = object : TypeToken<ArrayList<String>>()
    {}.type

    val currentFavorites : ArrayList<String>? = gson.fromJson( jsonString, type )

    favorites = currentFavorites ?: ArrayList()
  }

  /**
   * {@inheritDoc}
   */
  override fun getFavorites(): List<String>
  {
    return favorites
  }

  /**
   * {@inheritDoc}
   */
  override fun isFavorite( gameId : String ): Boolean = favorites.contains( gameId )

  /**
   * {@inheritDoc}
   */
  override suspend fun addFavorite( gameId : String )
  {
    // This check keeps ids unique here and skips the write when the id is already present.
    if ( favorites.contains( gameId ) == false )
    {
      favorites.add( gameId )

      storeFavorites()
    }
  }

  /**
   * {@inheritDoc}
   */
  override suspend fun removeFavorite( gameId : String )
  {
    if ( favorites.contains( gameId ) )
    {
      favorites.remove( gameId )

      storeFavorites()
    }
  }

  /**
   * {@inheritDoc}
   */
  override suspend fun updateFavorites( gameIds : List<String> )
  {
    this.favorites.clear()

    this.favorites.addAll( gameIds )

    storeFavorites()
  }

  /**
   * {@inheritDoc}
   */
  override fun clearFavorites()
  {
    favorites.clear()

    // clear removes every key in this preferences file, so the sync state also reads as
    // NOT_INITIALISED afterwards.
    sharedPreferences.edit().let {
      it.clear()
      it.commit()
    }
  }

  /**
   * {@inheritDoc}
   */
  override fun getFavoritesSyncState(): FavoritesSyncState
  {
    // Missing or unknown numbers both map to NOT_INITIALISED.
    val state = sharedPreferences.getInt( KEY_FAVORITES_STATE, FavoritesSyncState.NOT_INITIALISED.state )

    return FavoritesSyncState.getSyncState( state )
  }

  /**
   * {@inheritDoc}
   */
  override fun setFavoritesSyncState( value : FavoritesSyncState )
  {
    sharedPreferences.edit().let {
      it.putInt( KEY_FAVORITES_STATE, value.state )
      it.commit()
    }
  }

  private fun storeFavorites()
  {
    // commit writes synchronously on the calling thread.
    sharedPreferences.edit().let {
      it.putString( KEY_FAVORITES, gson.toJson( favorites ) )
      it.commit()
    }
  }
}
