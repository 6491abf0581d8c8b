package com.quamelio.peak.data.favorites.repository.datasource.local

/**
 * Local Data Source used to store and retrieve the favorites
 */
interface FavoritesLocalDataSource
{
  /**
   * Returns the favorites
   * @return The current favorites
   */
  fun getFavorites() : List<String>

  /**
   * Returns true if the given gameId exists in the favorite list
   * @param gameId : The game identifier to lookup
   * @return True where the game identifier exists on the favorite list else false
   */
  fun isFavorite( gameId : String ) : Boolean

  /**
   * Adds a favorite with the given id to the favorites gameIds
   * @param gameId : The game identifier to add to the favorites gameId list
   */
  suspend fun addFavorite( gameId : String )

  /**
   * Removes a favorite with the given id from the favorites gameIds
   * @param gameId : The game identifier to removed from the favorites list
   */
  suspend fun removeFavorite( gameId : String )

  /**
   * Updates the favorites with the given game identifiers
   * @param gameIds : The favorites
   */
  suspend fun updateFavorites( gameIds : List<String> )

  /**
   * Clears the favorites
   */
  fun clearFavorites()

  /**
   * Returns the synchronisation state of the favorites
   * @return The stored favorites synchronisation state
   */
  fun getFavoritesSyncState() : FavoritesSyncState

  /**
   * Sets the synchronisation state of the favorites
   * @param value : The favorites synchronisation state to set
   */
  fun setFavoritesSyncState( value : FavoritesSyncState )
}
