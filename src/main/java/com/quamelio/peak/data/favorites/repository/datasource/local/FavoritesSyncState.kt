/*
 * Gives each sync state a stored integer. getSyncState maps an integer back, and unknown values
 * become NOT_INITIALISED.
 */
package com.quamelio.peak.data.favorites.repository.datasource.local

enum class FavoritesSyncState( val state : Int )
{
  NOT_INITIALISED( 0 ),

  OUT_OF_SYNC( 1 ),

  IN_SYNC( 2 );

  companion object
  {
    fun getSyncState( state : Int ) : FavoritesSyncState
    {
      val syncState = values().firstOrNull {
        it.state == state
      }

      return syncState ?: NOT_INITIALISED
    }
  }
}
