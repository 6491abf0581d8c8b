/*
 * Handles player input for the game manager. Picking up a card clears an element from its
 * equation. Dropping a card onto a cell writes the tile's element into the wave and then checks
 * the equation. A correct equation plays a sound, tells the graphic manager, and adds points for
 * that wave's difficulty; an incorrect one plays a different sound and reports a mistake.
 */
@file:JvmName("MOVGameManagerKt")

package com.quamelio.peak.games.mov.view

import com.quamelio.peak.common.games.model.game.session.scoring.MOVScoringData
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.games.mov.model.MOVConveyorLocation
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVWave
import com.quamelio.peak.games.mov.model.MOVWaveLocation
import com.quamelio.peak.games.mov.model.correct
import com.quamelio.peak.games.mov.model.correspondingWave
import com.quamelio.peak.games.mov.model.displaying
import com.quamelio.peak.games.mov.model.equationAt
import com.quamelio.peak.games.mov.model.incorrect
import com.quamelio.peak.games.mov.model.removingElement
import com.quamelio.peak.games.mov.model.view.MOVMovingTile
import com.quamelio.peak.games.mov.sprites.MOVEquationCellActor
import com.quamelio.peak.games.mov.sprites.MOVTileTargetActor

// Card pick-up and drop

fun MOVGameManager.pickup(): Long {
    // Returns the sound id from playPickupCardSound.
    return soundManager.playPickupCardSound()
}

/**
 * The element is removed only when the target has a known location, otherwise a debug message is
 * logged. The pickup sound plays in both cases.
 */
fun MOVGameManager.pickup(target: MOVTileTargetActor) {
    graphicManager.locationOf(target)?.let {
        removeElement(it)
    } ?: PeakLog.debug("MOV", message = "No location for cell actor")
    soundManager.playPickupCardSound()
}

/**
 * A null cell, or a cell with no location, means no sound and no model change.
 */
fun MOVGameManager.drop(tile: MOVMovingTile, cell: MOVEquationCellActor?) {
    cell?.let {
        graphicManager.locationOf(cell)?.let {
            soundManager.playDropCardSound()
            set(tile.tile.element, it)
        }
    }
}

/**
 * The wave is written back before evaluation, because evaluate reads waves and must see the placed
 * element.
 */
private fun MOVGameManager.set(element: MOVElement, location: MOVConveyorLocation) {
    MOVWaveLocation.init(location, waves)?.let {
        val (index, wave) = location.correspondingWave(waves)

        waves[index] = wave.displaying(element, it)
        evaluate(location)
    }
}

/**
 * Only a location with a target index holds an element, so other locations leave the wave
 * unchanged.
 */
private fun MOVGameManager.removeElement(location: MOVConveyorLocation) {
    val waveLocation = MOVWaveLocation.init(location, waves)

    if (waveLocation?.targetIndex != null) {
        val (index, wave) = location.correspondingWave(waves)
        waves[index] = wave.removingElement(waveLocation)
    }
}

/**
 * A target that is neither correct nor incorrect causes no sound, report or points.
 */
private fun MOVGameManager.evaluate(location: MOVConveyorLocation) {
    val waveLocation = MOVWaveLocation.init(location, waves)
    val wave = location.correspondingWave(waves).second

    waveLocation?.let {
        val target = wave.equationAt(it.equationIndex)

        if (target != null) {
            when {
                target.correct -> {
                    soundManager.playCorrectEquationSound()
                    graphicManager.reportCompleteAt(location)
                    addPointsToRound(wave)
                }
                target.incorrect -> {
                    soundManager.playIncorrectEquationSound()
                    graphicManager.reportMistakeAt(location)
                }
            }
        }
    }
}

// Card dragging

fun MOVGameManager.drag() {
}

fun MOVGameManager.touchImmovable() {
}

/**
 * Each correct equation adds one mid-round point entry tagged with the wave's difficulty.
 */
private fun MOVGameManager.addPointsToRound(wave: MOVWave) {
    MOVScoringData(1, wave.difficulty).let {
        addMidPointsToRound(gameNode.currentRoundIndex, it.toMap())
    }
}
