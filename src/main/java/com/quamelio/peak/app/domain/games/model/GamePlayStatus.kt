/*
 * Possible play states of a game; a new GameItem starts with DEFAULT.
 */
package com.quamelio.peak.app.domain.games.model

enum class GamePlayStatus { DEFAULT, REPLAY, VIDEO, REPLAY_WITH_VIDEO, COMPLETED, LOCKED }
