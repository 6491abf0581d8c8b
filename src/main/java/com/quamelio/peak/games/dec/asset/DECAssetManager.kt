/*
 * Queues the DEC game's assets by overriding the per-category load hooks of
 * SHRGeneralAssetManager: three texture atlases, five sounds, one particle effect and, when its
 * path differs, one font. Every path comes from the companion constants, so renaming a file only
 * means changing its constant. The ktx load calls only enqueue assets; they become usable once the
 * underlying asset manager has finished loading.
 */
package com.quamelio.peak.games.dec.asset

import android.content.Context

import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.games.utils.asset.font.GameTypeface

import ktx.assets.load

class DECAssetManager(
    context: Context,
    assetsLoadingConfig: IAssetLoadingConfig,
    assetPackageResolver: IAssetPackageResolver,
    gameId: String
) : SHRGeneralAssetManager(context, assetsLoadingConfig, assetPackageResolver, gameId) {

    override fun loadTextures() {
        load<TextureAtlas>(BUILDING_ATLAS)
        load<TextureAtlas>(HAND_ATLAS)
        load<TextureAtlas>(HAND_FLASH_ATLAS)
    }

    override fun loadFonts() {
        // Compares against the base class constant of the same name. When both paths match,
        // nothing is queued here; only a differing path is loaded, at size 32.
        if (GOTHAM_BOLD_FONT_FILE != SHRGeneralAssetManager.GOTHAM_BOLD_FONT_FILE) {
            loadFont(GameTypeface(GOTHAM_BOLD_FONT_FILE), 32f)
        }
    }

    override fun loadSounds() {
        load<Sound>(CORRECT_SOUND)
        load<Sound>(INCORRECT_SOUND)
        load<Sound>(BUILDING_DIGIT_SOUND)
        load<Sound>(CODES_SOUND)
        load<Sound>(PHONE_FLASH_SOUND)
    }

    override fun loadParticles() {
        load<ParticleEffect>(SPARK_PARTICLE)
    }

    companion object {

        const val BUILDINGS = "DECBuildings"
        const val HAND = "DECHand"
        const val FLASH = "DECHandFlash"

        /**
         * Each atlas sits in a folder named after it, so BUILDING_ATLAS becomes
         * drawable/DECBuildings/DECBuildings.atlas.
         */
        const val BUILDING_ATLAS = "drawable/$BUILDINGS/$BUILDINGS.atlas"
        const val HAND_ATLAS = "drawable/$HAND/$HAND.atlas"
        const val HAND_FLASH_ATLAS = "drawable/$FLASH/$FLASH.atlas"

        const val SPARK_PARTICLE = "particles/DECparticle.p"

        const val CORRECT_SOUND = "audio/sfx_mustSort_appear.wav"
        const val INCORRECT_SOUND  = "audio/WALIncorrectWord.wav"
        const val BUILDING_DIGIT_SOUND = "audio/sfx_slider_touch.wav"
        const val CODES_SOUND = "audio/sfx_RoboChat_6Ltr.wav"
        const val PHONE_FLASH_SOUND = "audio/sfx_gridShape.wav"

        const val GOTHAM_BOLD_FONT_FILE = "font/gothamssm-bold.ttf"

    }

}
