/*
 * Fetches five sound effects from the asset manager when the object is built. It exposes one play
 * method per game event: a correct or incorrect equation, picking a card up, dropping it, and
 * returning it to the tray. Each method forwards its sound to SHRGameScene.playSound.
 */
package com.quamelio.peak.games.mov.view

import com.badlogic.gdx.audio.Sound
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.quamelio.peak.games.mov.asset.MOVAssetManager

class MOVSoundManager(assetManager: MOVAssetManager) {

    private val correctSound: Sound = assetManager.getSound("audio/sfx_wordFresh_correct_3letter.m4a")
    private val incorrectSound: Sound = assetManager.getSound("audio/WOFIncorrect.wav")
    private val pickUpCardSound: Sound = assetManager.getSound("audio/sfx_wordPath_pickUp.wav")
    private val dropCardSound: Sound = assetManager.getSound("audio/sfx_wordPath_placeTile.wav")
    private val returnToTraySound: Sound = assetManager.getSound("audio/sfx_wordPath_returnTile.wav")


    /**
     * Each play method returns whatever SHRGameScene.playSound returns for that sound.
     */
    fun playCorrectEquationSound() = SHRGameScene.playSound(correctSound)

    fun playIncorrectEquationSound() = SHRGameScene.playSound(incorrectSound)

    fun playPickupCardSound() = SHRGameScene.playSound(pickUpCardSound)

    fun playDropCardSound() = SHRGameScene.playSound(dropCardSound)

    fun playReturnToTraySound() = SHRGameScene.playSound(returnToTraySound)
}
