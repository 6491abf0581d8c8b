/*
 * Names the two sources a game can come from: the list or favorites.
 */
package com.quamelio.peak.ui.feature.allgames.model

enum class GameSource {
    GAME_LIST,
    FAVORITES
}
