/*
 * Holds the sounds for correct, wrong and completed-game feedback, fetches them once from the
 * asset manager at construction, and plays them through SHRGameScene.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.audio.Sound
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.quamelio.peak.games.mam.asset.MAMAssetManager

class MAMSoundManager (assetManager: MAMAssetManager) {

    private val correctSound = assetManager.get("audio/GUICorrect.wav", Sound::class.java)
    private val wrongSound = assetManager.get("audio/GUIWrong.wav", Sound::class.java)
    private val gameCompletedSound = assetManager.get("audio/GUIFinalScoreEndGame.wav", Sound::class.java)

    fun playCorrectSound() {
        SHRGameScene.playSound(correctSound)
    }

    fun playWrongSound() {
        // Only the wrong-answer path also vibrates, and it does so before its sound.
        SHRGameScene.vibrate(15)
        SHRGameScene.playSound(wrongSound)
    }

    fun playGameCompletedSound() {
        SHRGameScene.playSound(gameCompletedSound)
    }
}
