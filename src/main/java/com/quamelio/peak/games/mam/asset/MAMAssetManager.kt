/*
 * Declares where this game's assets live and queues them for loading when the shared base asset
 * manager calls its load hooks. Textures, sounds and the tap particle are queued by path. The font
 * is not queued here; loadFonts only records which of the base manager's font files the score text
 * uses.
 */
package com.quamelio.peak.games.mam.asset

import android.content.Context
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig

class MAMAssetManager(
    context: Context,
    assetLoadingConfig: IAssetLoadingConfig,
    assetPackageResolver: IAssetPackageResolver,
    gameId: String
) : SHRGeneralAssetManager(
    context,
    assetLoadingConfig,
    assetPackageResolver,
    gameId
) {
    companion object {

        /**
         * Paths are relative to the asset root. MAMGameNode looks up the same textures and
         * particle by identical literal strings, so renaming one here means renaming it there too.
         */
        const val PARTICLE_PATH = "particles/"
        const val UNI_TAP_PARTICLE = "${PARTICLE_PATH}WhiteExplode.p"

        /**
         * Companion-level and mutable, so every instance shares it. It stays null until loadFonts
         * runs, and MAMDebugButton dereferences it with !!.
         */
        var SCORE_FONT: String? = null

        private const val drawablePath = "drawable/"
        const val DISC_TEXTURE = "${drawablePath}mam_disc.png"
        const val DONUT_TEXTURE = "${drawablePath}mam_donut.png"
        const val CIRCLE_TEXTURE = "${drawablePath}mam_circle.png"

        private const val soundPath = "audio/"
        const val MAM_SOUND_CORRECT = "${soundPath}GUICorrect.wav"
        const val MAM_SOUND_WRONG = "${soundPath}GUIWrong.wav"
        const val MAM_SOUND_GAME_COMPLETED = "${soundPath}GUIFinalScoreEndGame.wav"
    }

    override fun loadTextures() {
        load(CIRCLE_TEXTURE, Texture::class.java)
        load(DISC_TEXTURE, Texture::class.java)
        load(DONUT_TEXTURE, Texture::class.java)
    }

    override fun loadFonts() {
        // Only stores the base manager's font file name; fetching the font at a given size is left
        // to getFont on the base class.
        SCORE_FONT = SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE
    }

    override fun loadSounds() {
        load(MAM_SOUND_CORRECT, Sound::class.java)
        load(MAM_SOUND_WRONG, Sound::class.java)
        load(MAM_SOUND_GAME_COMPLETED, Sound::class.java)
    }

    override fun loadParticles() {
        load(UNI_TAP_PARTICLE, ParticleEffect::class.java)
    }
}
