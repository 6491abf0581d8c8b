package com.quamelio.peak.ui.feature.allgames.dailygames

import com.quamelio.peak.app.domain.games.model.GameItem

const val FAVORITES_MAX_LIMIT = 8

/** Returns a copy of the list where the game with the given id is marked as favorite. */
fun List<GameItem>.addFavorite(gameId: String): List<GameItem> =
    map { item ->
        if (item.gameId == gameId) {
            // Every item with a matching id is changed, so duplicate ids are all marked; an
            // unknown id changes nothing.
            item.setIsFavorite(true)
        } else {
            item
        }
    }

/** Returns a copy of the list where the game with the given id is no longer marked as favorite. */
fun List<GameItem>.removeFavorite(gameId: String): List<GameItem> =
    map { item ->
        if (item.gameId == gameId) {
            // An id that matches no item returns the same items in the same order.
            item.setIsFavorite(false)
        } else {
            item
        }
    }
