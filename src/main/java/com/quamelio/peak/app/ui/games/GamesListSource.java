package com.quamelio.peak.app.ui.games;

/**
 * Each constant names where the user came from when the games list was opened.
 */
@SuppressWarnings("JavaDoc")
public enum GamesListSource {
    //From the game summary info view
    GAME_SUMMARY,
    //From the workout summary screen
    WORKOUT_SUMMARY,
    //When the user taps the games tab item
    BOTTOM_NAV_BAR,
    //From the games list
    GAMES_LIST,
    //From the advanced game upsell dialog
    ADV_GAME_UPSELL
};
