/*
 * Maps seasonal game ids to their background and theme resources, and checks whether an id names a
 * seasonal game.
 */
@file:JvmName("SeasonalGameModelKt")

package com.quamelio.peak.app.model.seasonal

import com.quamelio.peak.app.R

fun getSeasonalGame(gameId: String): SeasonalGameModel {
    // byId throws for unknown ids, so check with isSeasonalGame first; the when needs no else
    // because it covers every enum constant.
    return when (SeasonalGames.byId(gameId)) {

        SeasonalGames.TUTX -> {
            SeasonalGameModel(
                R.drawable.santa_traffic_illustration,
                R.color.purple_default
            )
        }

        SeasonalGames.MONH -> {
            SeasonalGameModel(
                R.drawable.pregame_header_monh,
                R.color.purple_default
            )
        }
    }
}

fun isSeasonalGame(gameId: String): Boolean {
    return SeasonalGames.exists(gameId)
}
