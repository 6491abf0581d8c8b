/*
 * Fetches the four game sounds once from the asset manager and plays them by asset path, mapping
 * each path to its cached sound with a per-sound volume and a caller-given pitch.
 */
package com.quamelio.peak.games.whu.asset;

import com.badlogic.gdx.audio.Sound;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

public class WHUSoundManager {
    public static float GRID_APPEARANCE_SOUND_DURATION = 0.761f;

    protected com.badlogic.gdx.audio.Sound correctSound;
    private com.badlogic.gdx.audio.Sound incorrectSound;
    private com.badlogic.gdx.audio.Sound selectSound;
    private com.badlogic.gdx.audio.Sound gridAppearanceSound;

    /**
     * Each sound is fetched at once, so all four must have finished loading through
     * WHUAssetManager.loadSounds before this runs.
     */
    public WHUSoundManager(WHUAssetManager assetManager) {
        correctSound = assetManager.get(WHUAssetManager.CORRECT_SOUND, com.badlogic.gdx.audio.Sound.class);
        incorrectSound = assetManager.get(WHUAssetManager.INCORRECT_SOUND, com.badlogic.gdx.audio.Sound.class);
        selectSound = assetManager.get(WHUAssetManager.SELECT_SOUND, com.badlogic.gdx.audio.Sound.class);
        gridAppearanceSound = assetManager.get(WHUAssetManager.GRID_APPEARANCE_SOUND, com.badlogic.gdx.audio.Sound.class);
    }

    public void playSound(String path) {
        playSound(path, 1.0f);
    }

    /**
     * A path matching no case plays nothing. The select sound plays at half volume and the rest at
     * full; pitch is set on the instance id returned by the play call, so only that playback is
     * affected.
     */
    public void playSound(String path, float pitch) {
        float volume = 1.0f;
        com.badlogic.gdx.audio.Sound sound = null;

        switch(path) {
            case WHUAssetManager.CORRECT_SOUND:
                sound = correctSound;
                break;

            case WHUAssetManager.INCORRECT_SOUND:
                sound = incorrectSound;
                break;

            case WHUAssetManager.SELECT_SOUND:
                sound = selectSound;
                volume = 0.5f;
                break;

            case WHUAssetManager.GRID_APPEARANCE_SOUND:
                sound = gridAppearanceSound;
                break;
        }

        if (sound != null) {
            long id = SHRGameScene.playSound(sound, volume);
            sound.setPitch(id, pitch);
        }
    }
}
