/*
 * Registers the assets for this game on top of the shared asset manager: each load override queues
 * files (one texture atlas, two fonts, a particle effect and five sounds), and the accessors then
 * fetch them. The base class drives the load hooks, and the getters work only after loading has
 * finished, since libGDX asset lookups throw for assets that are not yet loaded. Region names in
 * the companion are looked up inside the single atlas, not loaded as separate files.
 */
package com.quamelio.peak.games.mov.asset

import android.content.Context
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.utils.GdxRuntimeException
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.games.utils.asset.font.GameTypeface
import ktx.assets.load

class MOVAssetManager(context: Context, assetsLoadingConfig: IAssetLoadingConfig, assetPackageResolver: IAssetPackageResolver, gameId: String) : SHRGeneralAssetManager(context, assetsLoadingConfig, assetPackageResolver, gameId) {

    override fun loadTextures() {
        // Every image is packed in this one atlas, and getAsset finds regions within it by the
        // name constants below.
        load<TextureAtlas>(ASSETS)
    }

    override fun loadFonts() {
        // Only load the fonts the general asset manager doesn't already provide
        if (SHRGeneralAssetManager.GOTHAM_BOLD_FONT_FILE != GOTHAM_BOLD_FONT_FILE) {
            // Fonts are queued at size 32 only.
            loadFont(GameTypeface(GOTHAM_BOLD_FONT_FILE), *floatArrayOf(32f))
        }
        if (SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE != GOTHAM_MEDIUM_FONT_FILE) {
            loadFont(GameTypeface(GOTHAM_MEDIUM_FONT_FILE), *floatArrayOf(32f))
        }
    }


    override fun loadParticles() {
        // The base particles are queued first, so this adds the game's own effect to them.
        super.loadParticles()
        load<ParticleEffect>(PARTICLE)
    }


    override fun loadSounds() {
        load<Sound>(CORRECT_SOUND)
        load<Sound>(INCORRECT_SOUND)
        load<Sound>(PICKUP_CARD_SOUND)
        load<Sound>(DROP_CARD_SOUND)
        load<Sound>(RETURN_TO_TRAY_SOUND)
    }

    fun getAsset(path: String): TextureRegion {
        // findRegion returns null for an unknown name, so a misspelled region constant fails here
        // with the name and atlas path.
        return get<TextureAtlas>(ASSETS).findRegion(path) ?: throw GdxRuntimeException("Asset not loaded: $path in $ASSETS")
    }

    /**
     * The path must be one of the sound constants queued in loadSounds, or the lookup throws.
     */
    fun getSound(path: String): Sound {
        return get<Sound>(path)
    }

    fun getParticle(): ParticleEffect {
        return get<ParticleEffect>(PARTICLE)
    }


    companion object {
        //Assets
        private const val ASSETS = "drawable/MOVAssets.atlas"

        const val BUTTON_ROUND_ASSET = "MOVButtonRound"
        const val BUTTON_SQUARE_ASSET = "MOVButtonSquare"
        const val DOT_ASSET = "MOVDot"

        //number assets
        const val TILE_EMPTY_ROUND_ASSET = "MOVTileEmptyRound"
        const val TILE_EMPTY_SQUARE_ASSET = "MOVTileEmptySquare"
        const val DOT_ROUND_ASSET = "MOVDotRound"

        //operator assets
        const val SYMBOL_ADD_ASSET = "MOVSymbolAdd"
        const val SYMBOL_SUB_ASSET = "MOVSymbolSub"
        const val SYMBOL_DIV_ASSET = "MOVSymbolDiv"
        const val SYMBOL_MUL_ASSET = "MOVSymbolMul"
        const val SYMBOL_EQUAL_ASSET = "MOVSymbolEqual"
        const val PARENTHESIS_ASSET = "MOVParenthesis"

        //Fonts
        const val GOTHAM_BOLD_FONT_FILE = "font/gothamssm-bold.ttf"
        const val GOTHAM_MEDIUM_FONT_FILE = "font/gothamssm-medium.ttf"

        //Particle
        const val PARTICLE = "particles/MOVParticle.p"

        //Sounds
        const val CORRECT_SOUND = "audio/sfx_wordFresh_correct_3letter.m4a"
        const val INCORRECT_SOUND = "audio/WOFIncorrect.wav"
        const val PICKUP_CARD_SOUND = "audio/sfx_wordPath_pickUp.wav"
        const val DROP_CARD_SOUND = "audio/sfx_wordPath_placeTile.wav"
        const val RETURN_TO_TRAY_SOUND = "audio/sfx_wordPath_returnTile.wav"
    }
}
