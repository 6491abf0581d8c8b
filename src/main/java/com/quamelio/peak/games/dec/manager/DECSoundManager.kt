/*
 * Loads five sound effects from the asset manager and plays, stops, pauses or resumes them through
 * SHRGameScene's static helpers. Each play method returns the id from playSound. The codes sound
 * is the only one started as a loop, and it is stopped later through codesLoopStop.
 */
package com.quamelio.peak.games.dec.manager

import com.badlogic.gdx.audio.Sound
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene

class DECSoundManager(assetManager: SHRBaseAssetManager) : IDECSoundManager {

    /**
     * Assets are fetched once, when the object is built, so they must already be loaded, and each
     * must be a Sound or the cast throws.
     */
    private val correct = assetManager["audio/sfx_mustSort_appear.wav"] as Sound
    private val incorrect = assetManager["audio/WALIncorrectWord.wav"] as Sound
    private val buildingDigit = assetManager["audio/sfx_slider_touch.wav"] as Sound
    private val codes = assetManager["audio/sfx_RoboChat_6Ltr.wav"] as Sound
    private val phoneFlash = assetManager["audio/sfx_gridShape.wav"] as Sound

    override fun correctAnswer(): Long {
        return SHRGameScene.playSound(correct)
    }

    override fun wrongAnswer(): Long {
        return SHRGameScene.playSound(incorrect)
    }

    override fun sequenceItemUpdated(): Long {
        return SHRGameScene.playSound(buildingDigit)
    }

    /**
     * The true argument makes this sound loop until codesLoopStop is called.
     */
    override fun codesLoopStart(): Long {
        return SHRGameScene.playSound(codes, true)
    }

    /**
     * A soundId of -1 is the interface's default and stops every instance of the codes sound,
     * while any other id stops only that one instance.
     */
    override fun codesLoopStop(soundId: Long) {
        if (soundId == -1L) {
            SHRGameScene.stopSound(codes)
        } else {
            SHRGameScene.stopSound(codes, soundId)
        }
    }

    override fun phoneFlash(): Long {
        return SHRGameScene.playSound(phoneFlash)
    }

    /**
     * Pauses all five sounds, whether or not they are playing, and resumeAllSounds resumes the
     * same five.
     */
    override fun pauseAllSounds() {
        SHRGameScene.pauseSound(codes)
        SHRGameScene.pauseSound(phoneFlash)
        SHRGameScene.pauseSound(buildingDigit)
        SHRGameScene.pauseSound(correct)
        SHRGameScene.pauseSound(incorrect)
    }

    override fun resumeAllSounds() {
        SHRGameScene.resumeSound(codes)
        SHRGameScene.resumeSound(phoneFlash)
        SHRGameScene.resumeSound(buildingDigit)
        SHRGameScene.resumeSound(correct)
        SHRGameScene.resumeSound(incorrect)
    }

}
