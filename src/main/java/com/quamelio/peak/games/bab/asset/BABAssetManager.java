/*
 * Declares the asset paths for the robot atlases, the key and tickmark textures and the sound
 * effects, and queues them through the inherited load method in the overridden texture, sound and
 * font hooks. Every path is relative and starts with one of two prefixes, "drawable/" for images
 * and "audio/" for sounds. Robot parts are queued as TextureAtlas, the three key images as plain
 * Texture, and all audio as Sound. The public path constants are also the keys under which each
 * asset is queued, and other code can use them to refer to the same asset.
 */
package com.quamelio.peak.games.bab.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

public class BABAssetManager extends SHRGeneralAssetManager {

    /**
     * Prefix shared by every texture and atlas path in this class.
     */
    private static final String DRAWABLE_FOLDER = "drawable/";
    /**
     * Prefix shared by every sound path in this class.
     */
    private static final String AUDIO_PATH = "audio/";
    public static final String BAB_LETTER_ADDED_SOUND = AUDIO_PATH + "sfx_wordPath_placeTile.wav";
    public static final String BAB_LETTER_REMOVED_SOUND = AUDIO_PATH + "sfx_wordPath_returnTile.wav";
    public static final String BAB_CORRECT_WORD_SOUND = AUDIO_PATH + "WALCorrectWord.wav";
    public static final String BAB_WRONG_WORD_SOUND = AUDIO_PATH + "WALIncorrectWord.wav";
    public static final String BAB_SHUFFLE_SOUND = AUDIO_PATH + "WOFTileLand.wav";


    public BABAssetManager(Context context, IAssetLoadingConfig assetsLoadingConfig, IAssetPackageResolver assetsPackageResolver, String gamePackageName) {
        super(context, assetsLoadingConfig, assetsPackageResolver, gamePackageName);
    }

    @Override
    public void loadTextures() {
        // The seven robot part sheets are atlases, so each key here names an .atlas file rather
        // than a single image.
        load(BAB_ROBOT_BODY_BOTTOM, TextureAtlas.class);
        load(BAB_ROBOT_BODY_TOP, TextureAtlas.class);
        load(BAB_ROBOT_HEAD_BOTTOM, TextureAtlas.class);
        load(BAB_ROBOT_HEAD_TOP, TextureAtlas.class);
        load(BAB_ROBOT_EYE, TextureAtlas.class);
        load(BAB_ROBOT_DETAILS, TextureAtlas.class);
        load(BAB_ROBOT_MOUTH, TextureAtlas.class);
        // Shuffle, erase and tickmark images are single textures, not atlases.
        load(BAB_KEY_SHUFFLE, Texture.class);
        load(BAB_KEY_ERASE, Texture.class);
        load(BAB_KEY_TICKMARK, Texture.class);
    }

    @Override
    public void loadSounds() {
        // The four chat sounds are queued along with the five gameplay effects below, nine sounds
        // in all.
        load(BAB_SOUND_CHAT3, Sound.class);
        load(BAB_SOUND_CHAT4, Sound.class);
        load(BAB_SOUND_CHAT5, Sound.class);
        load(BAB_SOUND_CHAT6, Sound.class);
        load(BAB_SHUFFLE_SOUND, Sound.class);
        load(BAB_CORRECT_WORD_SOUND, Sound.class);
        load(BAB_LETTER_REMOVED_SOUND, Sound.class);
        load(BAB_LETTER_ADDED_SOUND, Sound.class);
        load(BAB_WRONG_WORD_SOUND, Sound.class);
    }

    /**
     * Left empty, so this manager queues no fonts of its own.
     */
    @Override
    public void loadFonts() {

    }

    public static final String BAB_KEY_SHUFFLE = DRAWABLE_FOLDER + "BABKeyShuffle.png";
    public static final String BAB_KEY_ERASE = DRAWABLE_FOLDER + "BABKeyErase.png";
    public static final String BAB_KEY_TICKMARK = DRAWABLE_FOLDER + "BABEndScreenTickmark.png";

    public static final String BAB_SOUND_CHAT3 = AUDIO_PATH + "sfx_RoboChat_3Ltr.wav";
    public static final String BAB_SOUND_CHAT4 = AUDIO_PATH + "sfx_RoboChat_4Ltr.wav";
    public static final String BAB_SOUND_CHAT5 = AUDIO_PATH + "sfx_RoboChat_5Ltr.wav";
    public static final String BAB_SOUND_CHAT6 = AUDIO_PATH + "sfx_RoboChat_6Ltr.wav";

    /**
     * Each atlas path names the .atlas file inside a folder of the same name, for example
     * "drawable/BABRobotEye.atlas/BABRobotEye.atlas".
     */
    public static final String BAB_ROBOT_BODY_BOTTOM = DRAWABLE_FOLDER + "BABRobotBodyBottom.atlas/BABRobotBodyBottom.atlas";
    public static final String BAB_ROBOT_BODY_TOP = DRAWABLE_FOLDER + "BABRobotBodyTop.atlas/BABRobotBodyTop.atlas";
    public static final String BAB_ROBOT_HEAD_BOTTOM = DRAWABLE_FOLDER + "BABRobotHeadBottom.atlas/BABRobotHeadBottom.atlas";
    public static final String BAB_ROBOT_HEAD_TOP = DRAWABLE_FOLDER + "BABRobotHeadTop.atlas/BABRobotHeadTop.atlas";
    public static final String BAB_ROBOT_EYE = DRAWABLE_FOLDER + "BABRobotEye.atlas/BABRobotEye.atlas";
    public static final String BAB_ROBOT_DETAILS = DRAWABLE_FOLDER + "BABRobotDetails.atlas/BABRobotDetails.atlas";
    public static final String BAB_ROBOT_MOUTH = DRAWABLE_FOLDER + "BABRobotMouth.atlas/BABRobotMouth.atlas";

}
