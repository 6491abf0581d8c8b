/*
 * Defines this game's asset paths and queues its atlases, loot texture, sounds and particle effect
 * for loading through the inherited load(path, type) call, one overridden method per asset group.
 * loadFonts loads nothing; it only copies the inherited font file names into this class's static
 * font fields, so those fields stay null until it has run. The static helper roundedRectTexture
 * builds textures in code instead of from files. The name constants without a folder or file
 * extension are separate from the load paths, and none of these methods queues them.
 */
package com.quamelio.peak.games.wiz.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class WIZAssetManager extends SHRGeneralAssetManager
{
    /**
     * Not final and unset at class load; loadFonts assigns all three, so reading them earlier
     * gives null.
     */
    public static String GOTHAM_MEDIUM_FONT;
    public static String GOTHAM_BOOK_FONT;
    public static String BERRYROTUNDA_FONT;
    /**
     * Atlas paths, relative to the asset root, that loadTextures passes to load as TextureAtlas.
     */
    public static final String WIZ_DUNGEONS_ATLAS = "drawable/WIZDungeons/WIZDungeons.atlas";
    public static final String WIZ_PLAYERS_ATLAS = "drawable/WIZPlayers/WIZPlayers.atlas";
    public static final String WIZ_SYMBOLS_ATLAS = "drawable/WIZSymbols/WIZSymbols.atlas";
    public static final String WIZ_ASSETS_ATLAS = "drawable/WIZAssets/WIZAssets.atlas";
    public static final String WIZ_LOOT_STARS_ANIM = "drawable/WIZLootStarsAnim.png";
    public static final String WIZ_PARTICLE = "particles/WIZParticle.p";

    public final static String PARTICLE_PATH = "particles/";
    private static final String AUDIO_PATH = "audio/";
    /* Sound */
    public static final String WIZ_SOUND_ATTACK_CRITICAL = AUDIO_PATH + "sfx_wizard_memory_attack_critical.m4a";
    /**
     * Each sound path is AUDIO_PATH plus a file name, so "audio/" is its only folder, and each one
     * must match a real file. The mix of .m4a and .wav extensions is kept exactly as written.
     */
    public static final String WIZ_SOUND_ATTACK_MOVEMENT = AUDIO_PATH + "sfx_wizard_memory_attack_movement.m4a";
    public static final String WIZ_SOUND_ATTACK_STANDARD_01 = AUDIO_PATH + "sfx_wizard_memory_attack_standard01.m4a";
    public static final String WIZ_SOUND_ATTACK_STANDARD_02 = AUDIO_PATH + "sfx_wizard_memory_attack_standard02.m4a";
    public static final String WIZ_SOUND_ATTACK_STANDARD_03 = AUDIO_PATH + "sfx_wizard_memory_attack_standard03.m4a";
    public static final String WIZ_SOUND_SPELL_ENERGY = AUDIO_PATH + "sfx_wizard_memory_spell_energy.m4a";
    public static final String WIZ_SOUND_SPELL_HIT_STANDARD_01 = AUDIO_PATH + "sfx_wizard_memory_spell_hit_standard01.m4a";
    public static final String WIZ_SOUND_SPELL_HIT_STANDARD_02 = AUDIO_PATH + "sfx_wizard_memory_spell_hit_standard02.m4a";
    public static final String WIZ_SOUND_SPELL_HIT_STANDARD_03 = AUDIO_PATH + "sfx_wizard_memory_spell_hit_standard03.m4a";
    public static final String WIZ_SOUND_SPELL_STANDARD_01 = AUDIO_PATH + "sfx_wizard_memory_spell_standard01.m4a";
    public static final String WIZ_SOUND_SPELL_STANDARD_02 = AUDIO_PATH + "sfx_wizard_memory_spell_standard02.m4a";
    public static final String WIZ_SOUND_SPELL_STANDARD_03 = AUDIO_PATH + "sfx_wizard_memory_spell_standard03.m4a";
    public static final String WIZ_SOUND_SPELL_CRITICAL = AUDIO_PATH + "sfx_wizard_memory_spell_critical.m4a";
    public static final String WIZ_SOUND_CARD_ENERGY = AUDIO_PATH + "sfx_wizard_memory_card_energy.m4a";
    public static final String WIZ_SOUND_DUNGEON_AMBIENT = AUDIO_PATH + "amb_wizard_memory_lp.m4a";
    public static final String WIZ_SOUND_CARD_APPEAR = AUDIO_PATH + "wiz_card_appear.wav";
    public static final String WIZ_SOUND_CARD_FLIP = AUDIO_PATH + "wiz_card_flip.wav";
    public static final String WIZ_SOUND_CHANGE_PHASE = AUDIO_PATH + "wiz_phase_change.m4a";
    public static final String WIZ_SOUND_RESULT_VICTORY = AUDIO_PATH + "wiz_result_victory.m4a";
    public static final String WIZ_SOUND_RESULT_FAILURE = AUDIO_PATH + "wiz_result_failure.m4a";
    public static final String WIZ_SOUND_SYMBOLS_APPEAR = AUDIO_PATH + "wiz_symbols_appear.m4a";
    public static final String WIZ_SOUND_CORRECT_ROUND = AUDIO_PATH + "wiz_correct_round.wav";
    public static final String WIZ_SOUND_INCORRECT_ROUND = AUDIO_PATH + "wiz_incorrect_round.wav";
    public static final String WIZ_SOUND_INCORRECT_SYMBOL = AUDIO_PATH + "wiz_incorrect_symbol.m4a";
    public static final String WIZ_SOUND_RELEASE_SYMBOL = AUDIO_PATH + "wiz_release_symbol.m4a";
    public static final String WIZ_SOUND_SYMBOL_RELEASE_BOX = AUDIO_PATH + "wiz_symbol_release_box.m4a";
    public static final String WIZ_SOUND_SYMBOL_TOUCH_BOX = AUDIO_PATH + "wiz_symbol_touch_box.m4a";
    public static final String WIZ_SOUND_SYMBOL_TOUCH = AUDIO_PATH + "wiz_symbol_touch.m4a";
    /**
     * Bare names with no folder or extension, unlike the path constants above, and none of the
     * load methods here passes them to load.
     */
    public static final String WIZ_DUNGEON_SHADOW = "WIZDungeonShadow";
    public static final String WIZ_CARD_BACK = "WIZCardBack";
    public static final String WIZ_CARD_FRONT = "WIZCardFront";
    public static final String WIZ_SPARK = "WIZspark";
    public static final String WIZ_BACKGROUND = "WIZBackground";
    public static final String WIZ_BANNER_VICTORY = "WIZBannerVictory";
    public static final String WIZ_GAME_TICKMARK = "WIZGameTickmark";
    public static final String WIZ_GAME_RED_CROSS = "WIZGameRedCross";
    public static final String WIZ_TICKMARK = "WIZTickmark";
    public static final String WIZ_TICKMARK_BLUE = "WIZTickmarkBlue";

    /**
     * Only forwards to the parent constructor; all loading happens in the overridden load methods.
     */
    public WIZAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String downloadPath) {
        super(context, assetLoadingConfig, assetPackageResolver, downloadPath);
    }

    /**
     * Draws a filled rectangle of the given colour, with corners rounded to radius, into a new
     * RGBA8888 Pixmap and turns it into a Texture. The caller owns the returned texture and must
     * dispose it.
     */
    public static Texture roundedRectTexture(Color clr, float width, float height, int radius) {
        // The float sizes are cut to whole pixels by the int cast, for example 99.7 becomes 99.
        Pixmap px = new Pixmap((int) width, (int) height, Pixmap.Format.RGBA8888);
        px.setColor(clr);
        // Two overlapping bands plus four corner circles make the rounded shape. With 100x40 and
        // radius 10, the first band is (0,10,100,20), full width and minus the top and bottom
        // strips. The second is (10,0,80,40), full height and minus the side strips. The circles
        // sit at (10,10), (10,30), (90,10) and (90,30) and fill the corner gaps.
        if (radius > 0) {
            px.fillRectangle(0, radius, px.getWidth(), px.getHeight() - (2 * radius));
            px.fillRectangle(radius, 0, px.getWidth() - (2 * radius), px.getHeight());
            px.fillCircle(radius, radius, radius);
            px.fillCircle(radius, px.getHeight() - radius, radius);
            px.fillCircle(px.getWidth() - radius, radius, radius);
            px.fillCircle(px.getWidth() - radius, px.getHeight() - radius, radius);
        }
        else
        {
            // A radius of zero or less gives plain square corners over the whole pixmap.
            px.fillRectangle(0, 0, px.getWidth(), px.getHeight());
        }
        // The Texture constructor copies the pixel data, so the Pixmap's native memory can be
        // freed right after without affecting the returned texture.
        Texture texture = new Texture(px);
        px.dispose();
        return texture;
    }

    @Override
    public void loadTextures() {
        // Each call queues one atlas by path and type, then loadLootTextures adds the single loot
        // star texture.
        this.load(WIZ_ASSETS_ATLAS, TextureAtlas.class);
        this.load(WIZ_DUNGEONS_ATLAS, TextureAtlas.class);
        this.load(WIZ_PLAYERS_ATLAS, TextureAtlas.class);
        this.load(WIZ_SYMBOLS_ATLAS, TextureAtlas.class);
        this.loadLootTextures();
    }

    private void loadLootTextures() {
        this.load(WIZ_LOOT_STARS_ANIM, Texture.class);
    }

    @Override
    public void loadFonts() {
        // Copies the inherited *_FILE constants into the static fields declared above, so other
        // code can read the font names through this class.
        GOTHAM_MEDIUM_FONT = GOTHAM_MEDIUM_FONT_FILE;
        GOTHAM_BOOK_FONT = GOTHAM_BOOK_FONT_FILE;
        BERRYROTUNDA_FONT = BERRYROTUNDA_FONT_FILE;
    }

    @Override
    public void loadSounds() {
        // Queues every sound by path as a Sound, including the looping-named ambient track, so all
        // of them go through the same loader type.
        this.load(WIZ_SOUND_CARD_APPEAR, Sound.class);
        this.load(WIZ_SOUND_CARD_FLIP, Sound.class);
        this.load(WIZ_SOUND_SYMBOLS_APPEAR, Sound.class);
        this.load(WIZ_SOUND_CARD_APPEAR, Sound.class);
        this.load(WIZ_SOUND_CORRECT_ROUND, Sound.class);
        this.load(WIZ_SOUND_INCORRECT_ROUND, Sound.class);
        this.load(WIZ_SOUND_INCORRECT_SYMBOL, Sound.class);
        this.load(WIZ_SOUND_CHANGE_PHASE, Sound.class);
        this.load(WIZ_SOUND_RELEASE_SYMBOL, Sound.class);
        this.load(WIZ_SOUND_SYMBOL_RELEASE_BOX, Sound.class);
        this.load(WIZ_SOUND_SYMBOL_TOUCH_BOX, Sound.class);
        this.load(WIZ_SOUND_SYMBOL_TOUCH, Sound.class);
        this.load(WIZ_SOUND_ATTACK_CRITICAL, Sound.class);
        this.load(WIZ_SOUND_SPELL_ENERGY, Sound.class);
        this.load(WIZ_SOUND_CARD_ENERGY, Sound.class);
        this.load(WIZ_SOUND_DUNGEON_AMBIENT, Sound.class);
        this.load(WIZ_SOUND_RESULT_VICTORY, Sound.class);
        this.load(WIZ_SOUND_RESULT_FAILURE, Sound.class);
        this.load(WIZ_SOUND_SPELL_HIT_STANDARD_01, Sound.class);
        this.load(WIZ_SOUND_SPELL_HIT_STANDARD_02, Sound.class);
        this.load(WIZ_SOUND_SPELL_HIT_STANDARD_03, Sound.class);
        this.load(WIZ_SOUND_SPELL_STANDARD_01, Sound.class);
        this.load(WIZ_SOUND_SPELL_STANDARD_02, Sound.class);
        this.load(WIZ_SOUND_SPELL_STANDARD_03, Sound.class);
        this.load(WIZ_SOUND_ATTACK_STANDARD_01, Sound.class);
        this.load(WIZ_SOUND_ATTACK_STANDARD_02, Sound.class);
        this.load(WIZ_SOUND_ATTACK_STANDARD_03, Sound.class);
        this.load(WIZ_SOUND_ATTACK_MOVEMENT, Sound.class);
        this.load(WIZ_SOUND_SPELL_CRITICAL, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Queues the single particle effect file from the particles folder.
        this.load(WIZ_PARTICLE, ParticleEffect.class);
    }
}
